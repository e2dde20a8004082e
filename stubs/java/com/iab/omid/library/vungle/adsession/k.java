// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.adsession;

import android.view.View;

import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

/**
 * An ad session: its ad view, whether it has started, and its state publisher.
 */
public class k {

    private final View adView;
    private final boolean started;
    private final AdSessionStatePublisher statePublisher;

    public k(View adView, boolean started, AdSessionStatePublisher statePublisher) {
        this.adView = adView;
        this.started = started;
        this.statePublisher = statePublisher;
    }

    /** Whether the session has started. */
    public boolean i() {
        return started;
    }

    /** The session's ad view. */
    public View g() {
        return adView;
    }

    /** The session's state publisher. */
    public AdSessionStatePublisher k() {
        return statePublisher;
    }
}
