/*
 * Loads a URL into a WebView through an implementation chosen once, at class load, from the device
 * API level; on KitKat and later, javascript: URLs go through evaluateJavascript. Every failure is
 * swallowed, and a null WebView is a no-op.
 */
package com.privetra.xwebview;

import android.os.Build;
import android.webkit.WebView;

/**
 * Loads URLs into a WebView, evaluating "javascript:" URLs directly where supported.
 */
public class WebViewLoader {

    /**
     * Typed as the legacy class because the modern loader extends it and overrides loadUrl.
     */
    static LegacyWebViewLoader loader;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loader = new ModernWebViewLoader();
        } else {
            loader = new LegacyWebViewLoader();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        loader.loadUrl(webView, url);
    }

    private static class ModernWebViewLoader extends LegacyWebViewLoader {
        @Override
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }

            // Stays false when the URL is null, is not a javascript: URL, or evaluateJavascript
            // threw; each of these falls through to loadUrl.
            boolean evaluated = false;
            if (url != null && url.startsWith("javascript:")) {
                try {
                    // Use faster, but asynchronous calls to JS.
                    webView.evaluateJavascript(url, null);
                    evaluated = true;
                } catch (Throwable throwable) {
                }
            }

            // Fall back to loadUrl when the script was not evaluated.
            if (!evaluated) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable throwable) {
                }
            }
        }
    }

    private static class LegacyWebViewLoader {
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(url);
            } catch (Throwable throwable) {
            }
        }
    }
}
