/*
 * Exposes one private preferences file as a SharedPreferences, and reads and listener calls go
 * straight to it. The file is opened only through from(Context). The class adds getVersion and an
 * edit() that returns PreferenceEditor, so each write made through this class stamps VERSION when
 * it is committed. Callers can compare getVersion with 0 to decide whether an older file still
 * needs importing.
 */
package entity.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * The app's settings file, with a format version: 0 until the first editor commits, so a store
 * at version 0 still has its older file to import.
 */
public final class PreferenceStorage implements SharedPreferences {
    /**
     * Android keys preference files by name, so opening this name anywhere else in the app reaches
     * the same data.
     */
    static final String FILE_NAME = "player_preferences";
    static final String VERSION_KEY = "preference_storage_version";
    /**
     * PreferenceEditor writes this on every commit or apply, and getVersion reads a file without
     * the key as 0.
     */
    static final long VERSION = 1L;

    private final SharedPreferences prefs;

    private PreferenceStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public static PreferenceStorage from(@NonNull Context context) {
        return new PreferenceStorage(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    public long getVersion() {
        // A missing key gives 0, the state before the first stamped commit.
        return prefs.getLong(VERSION_KEY, 0L);
    }

    @Override
    public PreferenceEditor edit() {
        // Each call wraps a fresh platform editor, so separate edits do not share pending changes.
        return new PreferenceEditor(prefs.edit());
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
