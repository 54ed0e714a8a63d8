/*
 * Process-wide singleton wrapping a PreferenceStorage built from the application context and
 * handed out as SharedPreferences; when that storage reports version 0 at creation, the legacy
 * AndroidMail.Main SharedPreferences are imported and committed.
 */
package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import entity.storage.PreferenceEditor;
import entity.storage.PreferenceStorage;

public class PreferenceStore {
    private static PreferenceStore instance;
    private final PreferenceStorage prefs;

    private PreferenceStore(@NonNull Context context) {
        // The application context keeps the static instance from holding an Activity alive.
        Context appContext = context.getApplicationContext();
        this.prefs = PreferenceStorage.from(appContext);
        // Migrate from old SharedPreferences if needed
        if (this.prefs.getVersion() == 0L) {
            PreferenceEditor edit = this.prefs.edit();
            edit.importFrom(appContext.getSharedPreferences("AndroidMail.Main", 0));
            edit.commit();
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized PreferenceStore getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return this.prefs;
    }
}
