/*
 * Checks the XWebView wrapper around a shadow WebView: that the owner activity's lifecycle reaches
 * the WebView, how URLs are split between loading and evaluating, the settings it turns on, and
 * when goBack takes a back press.
 */
package com.privetra.xwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;
import com.privetra.xwebview.xwebview.jsbridge.JsPromptHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XWebViewTest {

    /**
     * The owner activity is only created here; each test moves it further, and the wrapper is
     * built against this created activity.
     */
    private final ActivityController<AppCompatActivity> owner = Robolectric.buildActivity(AppCompatActivity.class).create();
    private final WebView webView = new WebView(owner.get());
    private final XWebView xWebView = XWebView.create(webView, owner.get());

    @Test
    public void ownerLifecycleReachesTheWebView() {
        // The bridge is bound with an empty handler before the owner's lifecycle moves on.
        xWebView.bindJsBridge(JsBridgeConfig.create(), new JsPromptHandler() {
        });

        owner.start().resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        owner.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        // Pausing must not destroy the WebView; only destroying the owner does.
        assertFalse(shadowOf(webView).wasDestroyCalled());
        owner.stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void javascriptUrlsAreEvaluatedAndOthersLoaded() {
        // setCacheMode returns the wrapper, so the call chains into loadUrl.
        xWebView.setCacheMode(WebSettings.LOAD_NO_CACHE).loadUrl("file:///android_asset/www/index.html");
        // A javascript: URL is expected to be evaluated, not loaded, so the last loaded URL stays
        // the page from the line above.
        xWebView.loadUrl("javascript:mostrar()");

        assertEquals("javascript:mostrar()", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        // JavaScript and DOM storage are expected to be on, although this test never sets them.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
    }

    @Test
    public void goBackTakesThePressOnlyWithPageHistory() {
        // With no history, goBack returns false and leaves the press to the caller; with history,
        // it returns true and calls WebView.goBack once.
        assertFalse(xWebView.goBack());

        shadowOf(webView).setCanGoBack(true);
        assertTrue(xWebView.goBack());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
