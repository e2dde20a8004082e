package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDK for the app's screens.
 */
public class AdsInitializer {

    private final Activity activity;

    public AdsInitializer(Activity activity) {
        this.activity = activity;
    }

    /**
     * enableVMOB would add a second ad network, which this app does not ship.
     */
    public void initialize(boolean enableVMOB) {
        MobileAds.initialize(activity);
        Splash.adsEnabled = true;
    }
}
