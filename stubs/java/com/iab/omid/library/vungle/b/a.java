// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.b;

import com.iab.omid.library.vungle.adsession.k;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The registry of ad sessions: all of them, and the active ones.
 */
public class a {

    private static final a INSTANCE = new a();

    private final Collection<k> sessions = new ArrayList<>();
    private final Collection<k> activeSessions = new ArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    /** All ad sessions. */
    public Collection<k> c() {
        return sessions;
    }

    /** The active ad sessions. */
    public Collection<k> e() {
        return activeSessions;
    }
}
