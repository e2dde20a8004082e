// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): each
// event and its parameters go to the log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static class Param {
        public static final String LEVEL_NAME = "level_name";
        public static final String SCORE = "score";
    }

    public static class Event {
        public static final String LEVEL_END = "level_end";
        public static final String POST_SCORE = "post_score";
    }
}
