/*
 * Holds a bridge configuration and an optional listener; destroy releases the configuration and
 * drops the listener.
 */
package com.privetra.xwebview.xwebview.jsbridge;

import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.exception.JsBridgeException;
import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;
import com.privetra.xwebview.xwebview.log.WebViewLogger;

public class JsBridge {

    private JsBridgeConfig config;
    private JsBridgeListener listener;

    /**
     * The XWebView argument is not kept; only the config is stored, and destroy needs it to be
     * non-null.
     */
    public JsBridge(JsBridgeConfig config, XWebView webView) {
        this.config = config;
    }

    public void destroy() {
        config.release();
        listener = null;
    }

    /**
     * When a listener is already present, logs a JsBridgeException through WebViewLogger instead
     * of throwing.
     */
    public void setPromptHandler(JsPromptHandler promptHandler) {
        if (listener != null) {
            WebViewLogger.logException(new JsBridgeException("already choose onJsPrompt to achieve JSBridge!"));
        }
    }

    public void addMethod(JsMethodMarker method) {

    }

}
