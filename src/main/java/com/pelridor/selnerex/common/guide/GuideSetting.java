/*
 * Immutable settings for a guide: a key, optional data and an ignorePref flag, where the shorter
 * constructors default data to null and ignorePref to false.
 */
package com.pelridor.selnerex.common.guide;

public class GuideSetting {

    public final String key;
    public final Object data;
    public final boolean ignorePref;

    public GuideSetting(String key) {
        this(key, null);
    }

    public GuideSetting(String key, Object data) {
        this(key, data, false);
    }

    public GuideSetting(String key, boolean ignorePref) {
        this(key, null, ignorePref);
    }

    public GuideSetting(String key, Object data, boolean ignorePref) {
        this.key = key;
        this.data = data;
        this.ignorePref = ignorePref;
    }

}
