// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no
// ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("Ads", "Mobile Ads started");
    }
}
