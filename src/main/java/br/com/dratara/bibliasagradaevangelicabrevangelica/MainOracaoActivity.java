/*
 * Shows a bundled HTML page in an XWebView with a JavaScript bridge and places an adaptive AdMob
 * banner in the layout's ad_view_container frame. The banner is created in a task posted to that
 * container, so it is built after layout. The activity forwards pause, resume and destroy to the
 * banner. As in MainBibliaActivity, createBridge runs before setupState, and setupState starts a
 * second page load.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.AuthorizedToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PrivateToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PublicToastMethod;

import java.util.regex.Pattern;

public class MainOracaoActivity extends AppCompatActivity {

    private XWebView webView;
    private String label;
    private Pattern pattern;
    private boolean flag;
    private AdView adView;
    private FrameLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia);

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        XWebView xWebView = XWebView.create(findViewById(R.id.wv), this);

        xWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // createBridge is called while label and pattern are still null, so the config gets
        // neither a rule nor a pattern.
        xWebView.bindJsBridge(createBridge(), new JsBridgeImpl());

        xWebView.registerMethod(new OracaoActivityMethodBridge(this));

        // setupState then also loads www/oracao/index.html.
        xWebView.loadUrl("file:///android_asset/oracao/index.html");

        webView = xWebView;
        setupState();

    }

    /**
     * Works out the banner width in dp. It takes the container's pixel width, or the full screen
     * width if the container still reports 0, and divides it by the screen density.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.625 gives 411.4, which the cast truncates to
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Ad size using the adaptive banner technique.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private JsBridgeConfig createBridge() {
        JsBridgeConfig jsBridgeConfig = JsBridgeConfig.create();

        // 注册JavaMethod
        jsBridgeConfig.putMethod("toast_public", PublicToastMethod.class);
        jsBridgeConfig.putMethod("toast_private", PrivateToastMethod.class);
        jsBridgeConfig.putMethod("toast_authorized", AuthorizedToastMethod.class);

        jsBridgeConfig.setCallback(new OracaoActivityJsBridge(this));

        if (!TextUtils.isEmpty(label)) {
            jsBridgeConfig.addRule(label);
        } else if (pattern != null) {
            jsBridgeConfig.addPattern(pattern);
        }

        return jsBridgeConfig;
    }

    /**
     * Sets label and pattern, leaves flag true and starts the second page load through webView.
     */
    private void setupState() {
        this.label = "ddd";
        this.pattern = Pattern.compile(".*");
        flag = false;
        toggleFlag();
        webView.loadUrl("file:///android_asset/www/oracao/index.html");
    }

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
        // Back goes to the system only when goBack() returns false.
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }





    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so a pause or destroy that comes
        // first skips it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, the reverse of onPause, which pauses the ad before
        // super.onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call and swaps it in for whatever the container held. It then
     * sizes the view and requests an ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Replace ad container with new ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Initiate a generic request to load it with an ad.
        AdSize adSize = getAdSize();
        // The size is set before loadAd, which the Mobile Ads SDK requires.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
