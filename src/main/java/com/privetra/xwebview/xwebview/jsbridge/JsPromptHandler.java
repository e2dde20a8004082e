/*
 * Marker interface with no methods, accepted by JsBridge's setPromptHandler.
 */
package com.privetra.xwebview.xwebview.jsbridge;

public interface JsPromptHandler {
}
