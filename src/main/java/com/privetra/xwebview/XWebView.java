/*
 * Wraps a WebView, ties its pause, resume and destroy to a LifecycleOwner, and enables JavaScript
 * and DOM storage on creation. Setters return the wrapper for chaining, and URL loading goes
 * through WebViewLoader. An optional JsBridge is created by bindJsBridge and torn down on destroy.
 */
package com.privetra.xwebview;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.privetra.xwebview.xwebview.jsbridge.JsBridge;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;
import com.privetra.xwebview.xwebview.jsbridge.JsPromptHandler;
import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodMarker;

public class XWebView implements LifecycleObserver {

    private WebView webView;

    private JsBridge jsBridge;

    private XWebView(WebView webView, LifecycleOwner lifecycleOwner) {
        this.webView = webView;
        // Registering in the constructor lets the owner's later ON_PAUSE, ON_RESUME and ON_DESTROY
        // events reach the annotated methods below.
        lifecycleOwner.getLifecycle().addObserver(this);

        configure();
    }

    private void configure() {
        setJavaScriptEnabled(true);
        setDomStorageEnabled(true);
    }

    public static XWebView create(WebView webView, LifecycleOwner lifecycleOwner) {
        return new XWebView(webView, lifecycleOwner);
    }

    /**
     * Returns true only when history allowed a step back, so callers can fall back to default back
     * handling otherwise.
     */
    public boolean goBack() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        }
        return false;
    }

    public XWebView loadUrl(String url) {
        WebViewLoader.loadUrl(webView, url);
        return this;
    }

    public XWebView setCacheMode(int mode) {
        getWebView().getSettings().setCacheMode(mode);
        return this;
    }

    public XWebView setDomStorageEnabled(boolean enabled) {
        getWebView().getSettings().setDomStorageEnabled(enabled);
        return this;
    }

    /**
     * jsBridge stays null until bindJsBridge runs, so calling this first throws a
     * NullPointerException.
     */
    public XWebView registerMethod(JsMethodMarker method) {
        jsBridge.addMethod(method);
        return this;
    }

    public XWebView bindJsBridge(JsBridgeConfig config, JsPromptHandler promptHandler) {
        jsBridge = new JsBridge(config, this);
        jsBridge.setPromptHandler(promptHandler);
        return this;
    }

    public XWebView setJavaScriptEnabled(boolean value) {
        getWebView().getSettings().setJavaScriptEnabled(value);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The bridge is destroyed before the view, and removeAllViews runs before destroy. The webView
     * field still points at the destroyed view, so no other method should be called afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (jsBridge != null) {
            jsBridge.destroy();
        }

        getWebView().removeAllViews();
        getWebView().destroy();

        jsBridge = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        getWebView().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        getWebView().onResume();
    }
}
