// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
// here: there is no analytics server, so logged events are recorded nowhere.
package com.google.firebase.analytics;

import android.os.Bundle;

public final class FirebaseAnalytics {

    static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** Drops the event: nothing is sent or kept. */
    public void logEvent(String name, Bundle params) {
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String ACHIEVEMENT_ID = "achievement_id";
        public static final String SCREEN_NAME = "screen_name";
    }
}
