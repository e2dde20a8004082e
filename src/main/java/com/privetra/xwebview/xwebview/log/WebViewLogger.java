/*
 * Writes an exception's toString text to the Android error log under the tag "XWebView".
 */
package com.privetra.xwebview.xwebview.log;

import android.util.Log;

public class WebViewLogger {
    public static void logException(Exception e) {
        Log.e("XWebView", e.toString());
    }
}
