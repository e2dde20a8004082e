/*
 * JsBridgeConfig.JsBridgeCallback built from a MainOracaoActivity; its body declares nothing
 * beyond that constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainOracaoActivity.
 */
public class OracaoActivityJsBridge implements JsBridgeConfig.JsBridgeCallback {

    public OracaoActivityJsBridge(MainOracaoActivity activity) {
    }
}
