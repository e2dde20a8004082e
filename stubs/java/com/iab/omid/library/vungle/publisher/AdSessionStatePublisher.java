// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.publisher;

import android.util.Log;

/**
 * Tells one ad session's measurement whether the app is in the background.
 */
public class AdSessionStatePublisher {

    public void h(boolean background) {
        Log.d("OMID", background ? "backgrounded" : "foregrounded");
    }
}
