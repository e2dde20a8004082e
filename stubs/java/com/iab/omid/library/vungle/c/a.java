// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.c;

import android.view.View;

import org.json.JSONObject;

/**
 * Reads a view's geometry and walks its children.
 */
public interface a {

    JSONObject a(View view);

    void a(View v, JSONObject info, Visitor visitor, boolean isParentHidden);

    interface Visitor {
        void a(View child, a processor, JSONObject info);
    }
}
