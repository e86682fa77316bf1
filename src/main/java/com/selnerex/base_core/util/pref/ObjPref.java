package com.selnerex.base_core.util.pref;

import androidx.annotation.Nullable;

/**
 * Preferences holding whole values (text, numbers, flags, serializable objects) by key.
 */
public interface ObjPref {
    void put(String key, @Nullable Object value);

    /** The stored value, or def when there is none. */
    @Nullable
    Object get(String key, @Nullable Object def);
}
