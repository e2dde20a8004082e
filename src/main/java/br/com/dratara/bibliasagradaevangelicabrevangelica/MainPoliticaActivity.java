/*
 * Shows a bundled HTML page in an XWebView with a JavaScript bridge and checks the active network
 * every three seconds. onCreate starts the Timer, binds the bridge built by createBridge and loads
 * politica.html. It then calls setupState, which sets the bridge fields and loads
 * www/politica.html. When the active network has a VPN transport, checkNetwork logs an analytics
 * event and ends the process. onDestroy cancels the timer.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.AuthorizedToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PrivateToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PublicToastMethod;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MainPoliticaActivity extends AppCompatActivity {

    private XWebView webView;
    private String label;
    private Pattern pattern;
    private boolean flag;
    private  FirebaseAnalytics analytics;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_politica);

        analytics = FirebaseAnalytics.getInstance(this);

        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            //aqui vc coloca a funcao que sera chamada
            public void run() {
                checkNetwork();
            }
        };
        // Delay 0 and period 3000 ms: the first check runs at once, then about every three seconds
        // until onDestroy.
        timer.schedule(timerTask, 0, 3000);

        XWebView xWebView = XWebView.create(findViewById(R.id.wv), this);

        xWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // createBridge runs before setupState, so label and pattern are still null and no rule or
        // pattern is added.
        xWebView.bindJsBridge(createBridge(), new JsBridgeImpl());

        xWebView.registerMethod(new PoliticaActivityMethodBridge(this));

        xWebView.loadUrl("file:///android_asset/politica.html");

        // Assigned before setupState, which loads through webView.
        webView = xWebView;
        setupState();
    }
    /**
     * Runs on the Timer's thread. Only the VPN case acts. Cellular, Wi-Fi, Ethernet and the
     * pre-Marshmallow isConnected branch are empty, and VPN wins because it is tested first.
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
                // Null when there is no active network, so that tick does nothing.
                if (networkCapabilities != null){
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                        Bundle bundle = new Bundle();
                        analytics.logEvent("usou_vpn",bundle);

                        // finishAffinity closes this task's activities, then System.exit ends the
                        // process.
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


    /**
     * Maps three toast method names to their Java classes and sets the callback. A non-empty label
     * wins: with "ddd", only addRule runs. The pattern is added only when label is null or empty.
     */
    private JsBridgeConfig createBridge() {
        JsBridgeConfig jsBridgeConfig = JsBridgeConfig.create();

        // 注册JavaMethod
        jsBridgeConfig.putMethod("toast_public", PublicToastMethod.class);
        jsBridgeConfig.putMethod("toast_private", PrivateToastMethod.class);
        jsBridgeConfig.putMethod("toast_authorized", AuthorizedToastMethod.class);

        jsBridgeConfig.setCallback(new PoliticaActivityJsBridge(this));

        if (!TextUtils.isEmpty(label)) {
            jsBridgeConfig.addRule(label);
        } else if (pattern != null) {
            jsBridgeConfig.addPattern(pattern);
        }

        return jsBridgeConfig;
    }

    /**
     * Ends with label "ddd", a match-everything pattern and flag true, since toggleFlag flips the
     * false set just before.
     */
    private void setupState() {
        this.label = "ddd";
        this.pattern = Pattern.compile(".*");
        flag = false;
        toggleFlag();
        webView.loadUrl("file:///android_asset/www/politica.html");
    }

    /**
     * Inverts flag: false becomes true and true becomes false.
     */
    private void toggleFlag() {
        if (!flag) {
            this.flag = true;
        }
        else {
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
