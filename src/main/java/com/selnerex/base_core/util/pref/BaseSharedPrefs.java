package com.selnerex.base_core.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Typed reads and writes over one SharedPreferences file.
 */
public class BaseSharedPrefs {
    protected final SharedPreferences mPrefs;

    public BaseSharedPrefs(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    protected static SharedPreferences open(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    /** The stored text as it is, null when there is none. */
    @Nullable
    public String getRawString(String key) {
        return mPrefs.getString(key, null);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
