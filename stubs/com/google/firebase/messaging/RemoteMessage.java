// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), which is not served
// here: one message held as a Bundle. Its String entries are the data payload; a nested Bundle
// under "notification" (its text under "body") is the notification payload, absent otherwise.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        Bundle notification = bundle.getBundle("notification");
        return notification != null ? new Notification(notification) : null;
    }

    public static class Notification {

        private final Bundle payload;

        Notification(Bundle payload) {
            this.payload = payload;
        }

        public String getBody() {
            return payload.getString("body");
        }
    }
}
