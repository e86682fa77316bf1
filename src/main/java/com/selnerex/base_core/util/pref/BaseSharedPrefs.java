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

    /** Like putString, written through at once (callers read it back right away, also as a number). */
    public void putString2(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
    }

    // Numbers and flags are kept as text, so a value written with putString2 reads back with getInt/getLong.
    public int getInt(String key, int def) {
        String v = mPrefs.getString(key, null);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public long getLong(String key, long def) {
        String v = mPrefs.getString(key, null);
        try {
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean def) {
        String v = mPrefs.getString(key, null);
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
