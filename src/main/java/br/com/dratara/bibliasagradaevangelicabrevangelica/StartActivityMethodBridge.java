package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainActivityStart.
 */
public class StartActivityMethodBridge implements JsMethodMarker {

    public StartActivityMethodBridge(MainActivityStart activity) {
    }
}
