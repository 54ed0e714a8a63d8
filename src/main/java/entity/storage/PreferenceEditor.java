/*
 * Wraps a SharedPreferences.Editor and returns itself from each put, remove and clear, so chained
 * calls stay on the wrapper. importFrom copies an older file's entries into the pending edit, and
 * nothing reaches disk until commit or apply runs. Both finishers add the version entry first, so
 * every saved edit moves the store off version 0, even an empty one.
 */
package entity.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * An editor of {@link PreferenceStorage}; committing it stamps the store's version.
 */
public final class PreferenceEditor implements SharedPreferences.Editor {
    /**
     * Holds every pending change until commit or apply writes it.
     */
    private final SharedPreferences.Editor editor;

    PreferenceEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    /** Copies every entry of an older settings file, keeping each value's type. */
    @SuppressWarnings("unchecked")
    public PreferenceEditor importFrom(SharedPreferences old) {
        // An entry whose value matches none of the six types, a null value included, is skipped
        // without error.
        for (Map.Entry<String, ?> e : old.getAll().entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        return this;
    }

    @Override
    public PreferenceEditor putString(String key, @Nullable String value) {
        editor.putString(key, value);
        return this;
    }

    @Override
    public PreferenceEditor putStringSet(String key, @Nullable Set<String> values) {
        editor.putStringSet(key, values);
        return this;
    }

    @Override
    public PreferenceEditor putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    @Override
    public PreferenceEditor putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    @Override
    public PreferenceEditor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    @Override
    public PreferenceEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    @Override
    public PreferenceEditor remove(String key) {
        editor.remove(key);
        return this;
    }

    @Override
    public PreferenceEditor clear() {
        editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // The version survives even a clear() in the same edit, because Android applies clear
        // before any puts when committing.
        return editor.putLong(PreferenceStorage.VERSION_KEY, PreferenceStorage.VERSION).commit();
    }

    @Override
    public void apply() {
        // Stamps the version the same way as commit, but the write runs in the background and
        // reports no success flag.
        editor.putLong(PreferenceStorage.VERSION_KEY, PreferenceStorage.VERSION).apply();
    }
}
