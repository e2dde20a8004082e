// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no
// ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
