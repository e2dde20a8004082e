/*
 * Empty interface that declares no methods, so implementing it adds only the type.
 */
package com.privetra.xwebview.xwebview.jsbridge.method;

public interface JsMethodMarker {
}
