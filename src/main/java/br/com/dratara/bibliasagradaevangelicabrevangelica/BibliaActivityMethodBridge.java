/*
 * JsMethodMarker built from a MainBibliaActivity; its body declares nothing beyond that
 * constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainBibliaActivity.
 */
public class BibliaActivityMethodBridge implements JsMethodMarker {

    public BibliaActivityMethodBridge(MainBibliaActivity activity) {
    }
}
