/*
 * Abstract base class whose start method does nothing unless a subclass overrides it.
 */
package com.privetra.xwebview.xwebview.jsbridge.method;

public abstract class JsMethodBase {

    public void start() {
    }

}
