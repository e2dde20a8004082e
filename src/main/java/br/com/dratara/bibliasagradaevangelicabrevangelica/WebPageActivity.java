package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.xwebview.XWebView;

/**
 * A screen that shows one page of the app's assets in an XWebView.
 */
public abstract class WebPageActivity extends AppCompatActivity {

    private XWebView webView;

    /**
     * The page's path under www/.
     */
    protected abstract String page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        webView = XWebView.create(findViewById(R.id.wv), this);
        webView.loadUrl("file:///android_asset/www/" + page());
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only when there is none.
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }
}
