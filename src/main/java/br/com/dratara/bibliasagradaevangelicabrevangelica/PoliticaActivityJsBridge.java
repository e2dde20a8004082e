/*
 * JsBridgeConfig.JsBridgeCallback created with a MainPoliticaActivity; its body declares nothing
 * besides that constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainPoliticaActivity.
 */
public class PoliticaActivityJsBridge implements JsBridgeConfig.JsBridgeCallback {

    public PoliticaActivityJsBridge(MainPoliticaActivity activity) {
    }
}
