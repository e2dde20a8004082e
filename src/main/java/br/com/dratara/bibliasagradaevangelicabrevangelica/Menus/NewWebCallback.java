package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainNewActivity.
 */
public class NewWebCallback implements JsMethodMarker {

    public NewWebCallback(MainNewActivity activity) {
    }
}
