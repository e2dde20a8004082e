/*
 * Shows a bundled HTML page in an XWebView with a JavaScript bridge, places a banner ad under it
 * and checks the active network every three seconds. onCreate starts the timer and binds the
 * bridge built by createBridge. It then calls setupState, which sets the bridge fields and loads a
 * second asset page. The check runs on the Timer's thread. When the active network carries a VPN
 * transport, it logs an analytics event and ends the process. onDestroy cancels the timer.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.AuthorizedToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PrivateToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PublicToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MainBibliaActivity extends AppCompatActivity {

    private XWebView webView;
    private String label;
    private Pattern pattern;
    private boolean flag;
    private FirebaseAnalytics analytics;
    private Timer timer;



    /**
     * Only a VPN transport leads to an action. The cellular, Wi-Fi and Ethernet branches and the
     * pre-Marshmallow isConnected branch are empty. VPN is tested first, so a network reporting
     * both VPN and Wi-Fi still takes the exit path.
     */
    private void checkNetwork() {
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager
                        .getNetworkCapabilities(network);
                // Null when there is no active network, so nothing happens on that tick.
                if (networkCapabilities != null){
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                        Bundle bundle = new Bundle();
                        analytics.logEvent("usou_vpn",bundle);

                        // finishAffinity closes this task's activities, then System.exit ends the
                        // whole process and the timer with it.
                        finishAffinity();
                        System.exit(0);
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){

                    }
                }
            }else{
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null){
                    if (activeNetwork.isConnected()){

                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            //aqui vc coloca a funcao que sera chamada
            public void run() {
                checkNetwork();
            }
        };
        // Delay 0 and period 3000 ms: the first check runs at once, then about every three seconds
        // until timer.cancel in onDestroy.
        timer.schedule(timerTask, 0, 3000);

        analytics = FirebaseAnalytics.getInstance(this);

        Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        AdController adController = new AdController(this, sdkAtual);
        FrameLayout containerBanner = findViewById(R.id.ad_view_container);
        String appId = RemoteConfigHelper.getReadingBannerId();
        AdConfig configBanner = new AdConfig(appId, "YOUR_BANNER_AD_UNIT_ID", "");
        // The banner goes into the ad_view_container frame, using the id from RemoteConfigHelper.
        adController.showBanner(containerBanner, configBanner,false);


        XWebView xWebView = XWebView.create(findViewById(R.id.wv), this);

        xWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // createBridge runs here, before setupState, so label and pattern are still null and
        // neither a rule nor a pattern is added.
        xWebView.bindJsBridge(createBridge(), new JsBridgeImpl());

        xWebView.registerMethod(new BibliaActivityMethodBridge(this));

        // setupState below issues another loadUrl for www/index.html, so two loads start one after
        // the other.
        xWebView.loadUrl("file:///android_asset/index.html");

        // Must be assigned before setupState, which loads through webView.
        webView = xWebView;
        setupState();

    }



    /**
     * Maps three toast method names to their Java classes and sets the callback. A non-empty label
     * takes precedence: with label "ddd", only addRule("ddd") runs and the pattern is ignored. The
     * pattern is added only when label is null or empty.
     */
    private JsBridgeConfig createBridge() {
        JsBridgeConfig jsBridgeConfig = JsBridgeConfig.create();

        // 注册JavaMethod
        jsBridgeConfig.putMethod("toast_public", PublicToastMethod.class);
        jsBridgeConfig.putMethod("toast_private", PrivateToastMethod.class);
        jsBridgeConfig.putMethod("toast_authorized", AuthorizedToastMethod.class);

        jsBridgeConfig.setCallback(new BibliaActivityJsBridge(this));

        if (!TextUtils.isEmpty(label)) {
            jsBridgeConfig.addRule(label);
        } else if (pattern != null) {
            jsBridgeConfig.addPattern(pattern);
        }

        return jsBridgeConfig;
    }

    /**
     * Leaves label "ddd", a match-everything pattern and flag true, since toggleFlag flips the
     * false set just before.
     */
    private void setupState() {
        this.label = "ddd";
        this.pattern = Pattern.compile(".*");
        flag = false;
        toggleFlag();
        webView.loadUrl("file:///android_asset/www/index.html");
    }

    private void toggleFlag() {
        if (!flag) {
            this.flag = true;
        } else {
            this.flag = false;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when goBack() returns false.
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The network check stops with the screen.
        timer.cancel();
        super.onDestroy();
    }
}
