// Stand-in for Firebase Remote Config, which is not served here: there is no config server, so
// every value is the in-app default that the code sets (setDefaultsAsync with a defaults XML
// resource), and a fetch completes at once without new values.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the defaults XML (defaultsMap / entry / key, value) of the running application.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Application app = ActivityThread.currentApplication();
        if (app != null) {
            try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                        event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName())) {
                            if (key != null) {
                                defaults.put(key, value != null ? value : "");
                            }
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // A broken defaults file leaves the entries read so far.
            }
        }
        return Tasks.forResult(null);
    }

    /** Sets defaults from a map, as the real API does; a value is kept as its text. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Completes at once; with no server nothing new is activated, so the result is false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The default set for the key, or "" when there is none. */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
