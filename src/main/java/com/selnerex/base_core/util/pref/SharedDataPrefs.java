package com.selnerex.base_core.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Object store over a preferences file ("share_data" unless named): each value is kept as its
 * Java serialized form, so what is read back is a copy of the same class. Values that are not
 * Serializable are not stored (logged).
 */
public class SharedDataPrefs extends BaseSharedPrefs implements ObjPref {
    private static final String TAG = "SharedDataPrefs";
    private static final String DEF_NAME = "share_data";
    private static final Map<String, SharedDataPrefs> sInstances = new HashMap<>();

    private SharedDataPrefs(SharedPreferences prefs) {
        super(prefs);
    }

    public static SharedDataPrefs getInstance(Context context) {
        return getInstance(context, DEF_NAME);
    }

    public static synchronized SharedDataPrefs getInstance(Context context, String name) {
        SharedDataPrefs p = sInstances.get(name);
        if (p == null) {
            p = new SharedDataPrefs(open(context, name));
            sInstances.put(name, p);
        }
        return p;
    }

    public void putObject(String key, @Nullable Object value) {
        putValue(key, value);
    }

    @Nullable
    public Object getObject(String key) {
        return getValue(key, null);
    }

    /** Stores the value; null removes the key. */
    public void putValue(String key, @Nullable Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (!(value instanceof Serializable)) {
            Log.w(TAG, "not stored, not serializable: " + key + " " + value.getClass().getName());
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.w(TAG, "not stored: " + key, e);
            return;
        }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /** The stored value, or def when there is none or it can no longer be read. */
    @Nullable
    public Object getValue(String key, @Nullable Object def) {
        String raw = getRawString(key);
        if (raw == null) return def;
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(raw, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "unreadable value: " + key, e);
            return def;
        }
    }

    @Override
    public void put(String key, @Nullable Object value) {
        putValue(key, value);
    }

    @Nullable
    @Override
    public Object get(String key, @Nullable Object def) {
        return getValue(key, def);
    }
}
