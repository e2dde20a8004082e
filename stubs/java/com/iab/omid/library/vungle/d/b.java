// Stand-in for a part of the OMID SDK that the fragments b.b and c.d call (the OMID internals are
// not served here).
package com.iab.omid.library.vungle.d;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    /**
     * A rectangle as JSON: x, y, width and height.
     */
    public static JSONObject b(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            // put with a non-null name and an int value does not throw.
        }
        return rect;
    }
}
