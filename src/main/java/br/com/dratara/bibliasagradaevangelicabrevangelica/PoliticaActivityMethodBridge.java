/*
 * JsMethodMarker built from a MainPoliticaActivity; its body declares nothing beyond that
 * constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainPoliticaActivity.
 */
public class PoliticaActivityMethodBridge implements JsMethodMarker {

    public PoliticaActivityMethodBridge(MainPoliticaActivity activity) {
    }
}
