package br.com.dratara.bibliasagradaevangelicabrevangelica;

import com.privetra.xwebview.xwebview.jsbridge.JsPromptHandler;

/**
 * The prompt handler the screens hand to XWebView.bindJsBridge.
 */
public class JsBridgeImpl implements JsPromptHandler {
}
