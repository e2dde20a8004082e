/*
 * JsBridgeConfig.JsBridgeCallback created with a MainDicionarioActivity; its body declares nothing
 * besides that constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

/**
 * Handed to the XWebView of MainDicionarioActivity.
 */
public class DicionarioBridgeCallback implements JsBridgeConfig.JsBridgeCallback {

    public DicionarioBridgeCallback(MainDicionarioActivity activity) {
    }
}
