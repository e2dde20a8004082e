// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.publisher;

import android.util.Log;

/**
 * Passes the app state that b.b observes on to one ad session's measurement (here, the log).
 */
public class AdSessionStatePublisher {

    public void h(boolean state) {
        Log.d("OMID", "app state " + state);
    }
}
