package br.com.dratara.bibliasagradaevangelicabrevangelica.adController;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows the screens' ads through Google Mobile Ads. sdkVersion is the remote config's
 * "sdk_atual"; with a single ad SDK there is nothing for it to choose.
 */
public class AdController {

    private final Activity activity;
    private AdConfig config;

    public AdController(Activity activity, Long sdkVersion) {
        this.activity = activity;
    }

    /**
     * Keeps the config that showInterstitial uses.
     */
    public void setConfig(AdConfig config) {
        this.config = config;
    }

    /**
     * Puts a banner into the container and asks it to load. A large banner is a medium
     * rectangle (the exit dialog, the quote and the quiz screens), otherwise a standard banner.
     */
    public void showBanner(FrameLayout container, AdConfig config, boolean large) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(config.adUnitId);
        adView.setAdSize(large ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial with the kept config and shows it once it has loaded.
     */
    public void showInterstitial() {
        InterstitialAd.load(activity, config.adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    /**
     * Asks for a native ad; once one loads, the template shows it and its container appears.
     */
    public void showNative(final TemplateView template, final FrameLayout container, AdConfig config) {
        AdLoader adLoader = new AdLoader.Builder(activity, config.adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        template.setNativeAd(nativeAd);
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
