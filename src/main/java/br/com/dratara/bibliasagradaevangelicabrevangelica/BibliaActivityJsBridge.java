/*
 * JsBridgeConfig.JsBridgeCallback built from a MainBibliaActivity; its body declares nothing
 * beyond that constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainBibliaActivity.
 */
public class BibliaActivityJsBridge implements JsBridgeConfig.JsBridgeCallback {

    public BibliaActivityJsBridge(MainBibliaActivity activity) {
    }
}
