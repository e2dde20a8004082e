package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainNewActivity.
 */
public class NewBridgeCallback implements JsBridgeConfig.JsBridgeCallback {

    public NewBridgeCallback(MainNewActivity activity) {
    }
}
