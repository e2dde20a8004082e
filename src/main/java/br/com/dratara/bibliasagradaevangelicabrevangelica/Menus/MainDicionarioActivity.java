package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.firebase.remoteconfig.k;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.d;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Shows the dictionary page in an XWebView under a banner ad.
 */
public class MainDicionarioActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;

    /**
     * Runs on the Timer thread every 3000 ms. On API 23 and up, a VPN transport logs "usou_vpn"
     * and ends the app. Other transports, and the pre-23 branch, change nothing.
     */
    private void checkNetwork() {
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network nw = connMgr.getActiveNetwork();
                NetworkCapabilities actNw = connMgr.getNetworkCapabilities(nw);
                if (actNw != null) {
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        Bundle bundleVpnOn = new Bundle();
                        analytics.logEvent("usou_vpn", bundleVpnOn);
                        finishAffinity();
                        // finishAffinity only closes the task's activities. Exiting also ends the
                        // process, which stops the repeating timer.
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

    private XWebView webView;
    private boolean toggleState;
    private Pattern filterPattern;
    private String filterText;

    /**
     * onCreate calls this before loadDictionary sets filterText and filterPattern, so both are
     * still null here and neither filter branch runs. A non-empty filterText always wins over
     * filterPattern.
     */
    private d createJsBridge() {
        final d config = d.a();
        config.b("toast_public", PublicToastMethod.class);
        config.b("toast_private", PrivateToastMethod.class);
        config.b("toast_authorized", AuthorizedToastMethod.class);

        config.d(new DicionarioBridgeCallback(this));

        if (!TextUtils.isEmpty(filterText)) {
            config.e(filterText);
        } else if (filterPattern != null) {
            config.f(filterPattern);
        }

        return config;
    }

    /**
     * Flips the flag. loadDictionary resets it to false first, so there it always ends true.
     */
    private void toggleState() {
        if (!toggleState) {
            toggleState = true;
        } else {
            toggleState = false;
        }
    }

    /**
     * createJsBridge has already run, so it does not read the filter values set here unless it is
     * called again.
     */
    private void loadDictionary() {
        filterText = "ddd";
        filterPattern = Pattern.compile(".*");
        String define = "file:///android_asset/www/livros/dicionario/dic.html";
        toggleState = false;
        toggleState();
        webView.c(define);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when webView.a() returns false.
        if (!webView.a()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        analytics = FirebaseAnalytics.getInstance(this);

        // The first check runs at once, then every 3 s off the main thread.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                checkNetwork();
            }
        }, 0, 3000);

        // The value stored under "sdk_atual" goes straight to AdController.
        Long isSdkAtual = k.e().g("sdk_atual");

        AdController adController;
        adController = new AdController(this,isSdkAtual);
        AdConfig hbAdConfig;
        hbAdConfig = new AdConfig("ADMOB_BANNER_UNIT_ID", "AD_UNIT_ID_DICIONARIO","");
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        adController.loadBanner(adContainer, hbAdConfig, false);

        WebView originWebView = findViewById(R.id.wv);
        XWebView webView = XWebView.j(originWebView, this);
        webView.d(2);
        //js交互配置，就是设置限制哪些页面可以调用此native里的方法
        webView.g(createJsBridge(), new JsBridgeImpl());

        webView.f(new DicionarioWebCallback(this));
        webView.c("file:///android_asset/index.html");
        // The field must be set before loadDictionary, which reads it.
        this.webView = webView;

        // Runs after index.html is requested, so dic.html is the last page asked for.
        loadDictionary();

    }
}
