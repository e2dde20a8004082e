package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;

import com.privetra.xwebview.XWebView;

/**
 * Shows the Old Testament page in an XWebView.
 */
public class MainOldActivity extends AppCompatActivity {

    private XWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        webView = XWebView.create((WebView) findViewById(R.id.wv), this);
        webView.loadUrl("file:///android_asset/www/livros/antigo.html");
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only when there is none.
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }
}
