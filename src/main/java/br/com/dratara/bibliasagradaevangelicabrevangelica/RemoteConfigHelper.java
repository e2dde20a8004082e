package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the remote config values the screens share. Every key has a default in
 * res/xml/remote_config.xml, so a value is there before any fetch.
 */
public class RemoteConfigHelper {

    public static void initRemoteConfig(Context context) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config);
    }

    public static Long getSdkVersion() {
        return FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
    }

    public static String getInterstitialButtonsAd() {
        return FirebaseRemoteConfig.getInstance().getString("interstitial_botoes");
    }

    public static String getInitialBannerId() {
        return FirebaseRemoteConfig.getInstance().getString("banner_inicial");
    }

    public static String getReadingBannerId() {
        return FirebaseRemoteConfig.getInstance().getString("banner_leitura");
    }
}
