// Stand-in for the Google consent SDK (com.google.android.ads.consent, not served here). With no
// consent server the status stays UNKNOWN; the form reports its steps to its listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
