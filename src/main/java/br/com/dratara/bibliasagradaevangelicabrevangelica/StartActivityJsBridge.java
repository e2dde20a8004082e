package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainActivityStart.
 */
public class StartActivityJsBridge implements JsBridgeConfig.JsBridgeCallback {

    public StartActivityJsBridge(MainActivityStart activity) {
    }
}
