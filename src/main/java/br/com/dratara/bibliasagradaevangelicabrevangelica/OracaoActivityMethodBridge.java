/*
 * JsMethodMarker built from a MainOracaoActivity; its body declares nothing beyond that
 * constructor.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

/**
 * Handed to the XWebView of MainOracaoActivity.
 */
public class OracaoActivityMethodBridge implements JsMethodMarker {

    public OracaoActivityMethodBridge(MainOracaoActivity activity) {
    }
}
