package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Ad state shared by the screens: whether the ad SDK is started, and the click tracking.
 */
public class Splash {

    /**
     * Set by AdsInitializer once the ad SDK is started.
     */
    public static boolean adsEnabled = false;

    public static void trackClick(Activity activity) {
        FirebaseAnalytics.getInstance(activity).logEvent("clique_interstitial", new Bundle());
    }
}
