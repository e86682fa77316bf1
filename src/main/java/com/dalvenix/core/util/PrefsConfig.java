/*
 * Wraps private SharedPreferences files, one wrapper per key, cached in a static map so repeated
 * lookups share the same instance. getDefault names the file after the current process, while
 * getInstance(context, key) uses the given key. All reads and writes go through synchronized
 * methods on the wrapper. String lists are stored as a JSON string via Gson, and every write is
 * queued with apply, so a true result does not mean the data is already on disk.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsConfig {
    private static final Map<String, PrefsConfig> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private PrefsConfig(Context ctx, String file) {
        // The file becomes key + ".configuration" in private mode; a null key passed to
        // getInstance becomes "", giving the file ".configuration".
        this.prefs = ctx.getSharedPreferences(file + ".configuration", Context.MODE_PRIVATE);
    }

    //用于缓存默认的参数配置key
    private static String cachedName = null;

    /**
     * Returns false only when apply itself throws; the error is logged and swallowed.
     */
    private boolean commitEditor(SharedPreferences.Editor editor) {
        boolean res = false;
        try {
            editor.apply();
            res = true;
        } catch (Throwable e) {
            LogUtil.e("Config %s", e);
        }
        return res;
    }

    /**
     * Not synchronized itself; every caller is a static synchronized method, so the class lock
     * guards the shared HashMap.
     */
    private static PrefsConfig obtain(Context context, String key) {
        PrefsConfig config = instances.containsKey(key) ? instances.get(key) : null;
        if (config == null) {
            config = new PrefsConfig(context, key);
            instances.put(key, config);
        }
        return config;
    }

    /**
     * @param context 上下文
     * @return 默认的 PrefsConfig
     */
    public static synchronized PrefsConfig getDefault(Context context) {
        // Computed once per process. For example, process "com.example.app" gives key
        // "com.example.app.configuration", and with the constructor's suffix the file
        // "com.example.app.configuration.configuration". A failed name lookup yields "null_name".
        if (cachedName == null) {
            String processName = Utils.getProcessName(context);
            cachedName = processName + ".configuration";
        }
        return obtain(context, cachedName);
    }

    /** Same as getDefault. */
    public static synchronized PrefsConfig getInstance(Context context) {
        return getDefault(context);
    }

    public static synchronized PrefsConfig getInstance(Context context, String key) {
        if (key == null) {
            key = "";
        }
        return obtain(context, key);
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        return this.prefs.getBoolean(key, def);
    }

    public synchronized int getInt(String key, int def) {
        return this.prefs.getInt(key, def);
    }

    public synchronized List<String> getStringList(String key) {
        // A missing key reads as "", for which Gson returns null rather than an empty list.
        String string = this.prefs.getString(key, "");
        Gson gson = new Gson();
        return gson.fromJson(string, new TypeToken<List<String>>() { }.getType());
    }

    /** Same as getStringList. */
    public synchronized List<String> getList(String key) {
        return getStringList(key);
    }

    public synchronized long getLong(String key, long def) {
        return this.prefs.getLong(key, def);
    }

    public synchronized Boolean putStringList(String key, List<String> arr) {
        Gson gson = new Gson();
        // A null list is stored as the JSON text "null" and reads back as null.
        return this.commitEditor(this.prefs.edit().putString(key, gson.toJson(arr)));
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        return this.commitEditor(this.prefs.edit().putBoolean(key, value));
    }

    public synchronized boolean putInt(String key, int value) {
        return this.commitEditor(this.prefs.edit().putInt(key, value));
    }

    public synchronized boolean putLong(String key, long value) {
        return this.commitEditor(this.prefs.edit().putLong(key, value));
    }

    public synchronized boolean putString(String key, String value) {
        return this.commitEditor(this.prefs.edit().putString(key, value));
    }
}
