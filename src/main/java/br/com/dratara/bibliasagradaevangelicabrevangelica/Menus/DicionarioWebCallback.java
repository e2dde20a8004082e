/*
 * JsMethodMarker created with a MainDicionarioActivity; its body declares nothing besides that
 * constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainDicionarioActivity.
 */
public class DicionarioWebCallback implements JsMethodMarker {

    public DicionarioWebCallback(MainDicionarioActivity activity) {
    }
}
