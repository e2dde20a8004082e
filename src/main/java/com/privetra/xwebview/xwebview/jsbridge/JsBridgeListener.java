/*
 * Marker interface with no methods, held by JsBridge as its listener.
 */
package com.privetra.xwebview.xwebview.jsbridge;

public interface JsBridgeListener {
}
