/*
 * Shows the dictionary page in an XWebView that wraps the layout's WebView, with a banner in the
 * ad container, while a Timer checks the active network every three seconds. onCreate builds the
 * JS bridge config with createJsBridge and binds it. It then loads index.html, stores the view in
 * the webView field and calls loadDictionary, which reads that field. On API 23 or later, a VPN
 * transport found by the check logs an analytics event and ends the app. The back key steps
 * through the web history before leaving the screen.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.AuthorizedToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PrivateToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PublicToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JsBridgeImpl;
import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MainDicionarioActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and again by checkNetwork before each use there.
     */
    private FirebaseAnalytics analytics;
    /**
     * Runs checkNetwork on its own background thread rather than the main thread.
     */
    private Timer timer;

    /**
     * Runs every 3000 ms on the Timer thread. If the active network has no capabilities, every
     * check is skipped.
     */
    private void checkNetwork() {
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network nw = connMgr.getActiveNetwork();
                NetworkCapabilities actNw = connMgr.getNetworkCapabilities(nw);
                if (actNw != null) {
                    // VPN is tested first in the chain, so capabilities that report VPN along with
                    // another transport take this branch.
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        Bundle bundleVpnOn = new Bundle();
                        analytics.logEvent("usou_vpn", bundleVpnOn);
                        // finishAffinity closes this task's activities, then System.exit(0) stops
                        // the process, so nothing after it runs.
                        finishAffinity();
                        System.exit(0);
                    } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // Mobile Data
                    } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // Wi-Fi
                    } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        // Ethernet
                    }
                }
            } else {
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    activeNetwork.isConnected();
                }
            }
        }
    }

    /**
     * Stored near the end of onCreate; onBackPressed and loadDictionary both call through it.
     */
    private XWebView webView;
    /**
     * Only written by loadDictionary and toggleState; after loadDictionary it is true.
     */
    private boolean toggleState;
    /**
     * Read by createJsBridge only when filterText is null or empty.
     */
    private Pattern filterPattern;
    /**
     * When it is non-empty, createJsBridge adds it as a rule and ignores filterPattern.
     */
    private String filterText;

    /**
     * Maps three JS-side names to the toast method classes, attaches the callback and adds at most
     * one page filter. A non-empty filterText becomes a rule; otherwise a non-null filterPattern
     * is added; otherwise neither is added. Example: with "ddd" and ".*", only the rule "ddd" is
     * added.
     */
    private JsBridgeConfig createJsBridge() {
        final JsBridgeConfig config = JsBridgeConfig.create();
        config.putMethod("toast_public", PublicToastMethod.class);
        config.putMethod("toast_private", PrivateToastMethod.class);
        config.putMethod("toast_authorized", AuthorizedToastMethod.class);

        config.setCallback(new DicionarioBridgeCallback(this));

        if (!TextUtils.isEmpty(filterText)) {
            config.addRule(filterText);
        } else if (filterPattern != null) {
            config.addPattern(filterPattern);
        }

        return config;
    }

    /**
     * Inverts the flag: false becomes true and true becomes false.
     */
    private void toggleState() {
        if (!toggleState) {
            toggleState = true;
        } else {
            toggleState = false;
        }
    }

    /**
     * Trace: the flag is set to false and the toggle makes it true. The load replaces the
     * index.html load that onCreate started.
     */
    private void loadDictionary() {
        filterText = "ddd";
        filterPattern = Pattern.compile(".*");
        toggleState = false;
        toggleState();
        webView.loadUrl("file:///android_asset/www/livros/dicionario/dic.html");
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when webView.goBack() returns false.
        if (!webView.goBack()) {
            // The web history had no earlier page, so default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        analytics = FirebaseAnalytics.getInstance(this);

        // With a delay of 0 and a period of 3000 ms, the first check runs at once and then repeats
        // every three seconds until cancel.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkNetwork();
            }
        }, 0, 3000);

        // getLong returns a primitive long, which is boxed into this Long for AdController.
        Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");

        AdController adController;
        adController = new AdController(this,sdkAtual);
        AdConfig hbAdConfig;
        hbAdConfig = new AdConfig("ADMOB_BANNER_UNIT_ID", "AD_UNIT_ID_DICIONARIO","");
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        adController.showBanner(adContainer, hbAdConfig, false);

        WebView originWebView = findViewById(R.id.wv);
        // This local hides the field until it is stored below.
        XWebView webView = XWebView.create(originWebView, this);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //js交互配置，就是设置限制哪些页面可以调用此native里的方法
        webView.bindJsBridge(createJsBridge(), new JsBridgeImpl());

        webView.registerMethod(new DicionarioWebCallback(this));
        webView.loadUrl("file:///android_asset/index.html");
        // Must come before loadDictionary, which calls loadUrl through this field and would find
        // it null otherwise.
        this.webView = webView;

        // This runs after bindJsBridge, so the filter values it assigns are not read by the config
        // that was already bound.
        loadDictionary();

    }

    @Override
    protected void onDestroy() {
        // The network check stops with the screen.
        timer.cancel();
        super.onDestroy();
    }
}
