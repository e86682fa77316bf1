/*
 * Extends the org.json JSONObject with getters that return a default instead of throwing and
 * putters that drop errors. The defaults are "" for strings, -1 for ints and longs, false for
 * booleans and an empty object for nested objects. fromStrings builds an instance from either one
 * JSON text or a list of "key:value" strings, and getJsonObjectSafe uses it to parse nested
 * values.
 */
package com.selnerex.base_core.util;

import org.json.JSONObject;

/**
 * JSONObject whose getters and setters swallow errors and fall back to defaults.
 */
public class SafeJsonObject extends JSONObject {

    public SafeJsonObject() {
        super();
    }

    public SafeJsonObject(String json) throws Exception {
        super(json);
    }

    public SafeJsonObject getJsonObjectSafe(String name) {
        SafeJsonObject jsonObject = null;
        try {
            // getString turns a nested object into its JSON text, which fromStrings parses back
            // into a new SafeJsonObject. A plain string value takes the key:value path instead, so
            // "a:b" yields {"a":"b"}. A missing key throws and gives an empty object.
            jsonObject = fromStrings(getString(name));
            if (null == jsonObject) {
                jsonObject = new SafeJsonObject();
            }
        } catch (Exception e) {
            jsonObject = new SafeJsonObject();
        }
        return jsonObject;
    }

    public String getStringSafe(String name) {
        return getStringOrDefault(name, "");
    }

    public String getStringOrDefault(String name, String def) {
        String ret = def;
        try {
            // getString coerces numbers and booleans to text, e.g. 5 gives "5". A missing key
            // throws, which keeps def.
            String value = getString(name);
            if (null != value) {
                ret = value;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    public int getIntSafe(String name) {
        return getIntOrDefault(name, -1);
    }

    public int getIntOrDefault(String name, int def) {
        int ret = def;
        try {
            // getInt also accepts numeric strings and truncates doubles, e.g. "12" and 12.9 both
            // give 12. Anything else keeps def.
            ret = getInt(name);
        } catch (Exception ignored) {
        }
        return ret;
    }

    public boolean getBooleanSafe(String name) {
        boolean ret = false;
        try {
            // getBoolean also accepts the strings "true" and "false" in any case. Any other value,
            // or a missing key, gives false.
            ret = getBoolean(name);
        } catch (Exception e) {
        }
        return ret;
    }

    /** Whether the content type is marked banned (a true value under its key). */
    public boolean isBanned(String type) {
        return getBooleanSafe(type);
    }

    public long getLongSafe(String name) {
        return getLongOrDefault(name, -1L);
    }

    public long getLongOrDefault(String name, long def) {
        long ret = def;
        try {
            // getLong accepts numbers and numeric strings the same way getInt does. Failures keep
            // def.
            ret = getLong(name);
        } catch (Exception e) {
        }
        return ret;
    }

    public void putStringSafe(String name, String val) {

        try {
            // A null val removes the key instead of storing a value. A null name makes put throw,
            // and that is ignored here.
            put(name, val);
        } catch (Exception ignored) {
        }
    }

    public void putIntSafe(String name, int val) {

        try {
            put(name, val);
        } catch (Exception ignored) {
        }
    }

    public void putLongSafe(String name, long val) {

        try {
            put(name, val);
        } catch (Exception ignored) {
        }
    }

    public void putObjectSafe(String name, Object val) {

        try {
            // put throws on a non-finite number such as Double.NaN. That is swallowed and leaves
            // the object unchanged.
            put(name, val);
        } catch (Exception ignored) {
        }
    }

    public void putBooleanSafe(String name, boolean val) {

        try {
            put(name, val);
        } catch (Exception ignored) {
        }
    }

    /**
     * 单个以"{"开头的参数按JSON解析，否则每个参数按"key:value"拆分写入
     */
    public static SafeJsonObject fromStrings(String... keyValue) {

        SafeJsonObject jsonObject = null;
        // Passing no arguments gives an empty object, so for any non-null array the result is
        // never null.
        if (keyValue.length > 0) {
            // Only a single non-null argument starting with "{" is parsed as JSON, and a parse
            // failure gives an empty object; e.g. fromStrings("{\"a\":1}") yields {"a":1}.
            if (keyValue.length == 1 && keyValue[0] != null && keyValue[0].startsWith("{")) {
                try {
                    jsonObject = new SafeJsonObject(keyValue[0]);
                } catch (Exception e) {
                    jsonObject = new SafeJsonObject();
                }
            } else {
                jsonObject = new SafeJsonObject();
                for (String item : keyValue) {
                    if (item != null) {
                        try {
                            int colon = item.indexOf(":");
                            if (colon < 0) {
                                continue;
                            }

                            String left = item.substring(0, colon);
                            String right = item.substring(colon + 1);
                            try {
                                jsonObject.put(left, right);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } else {
            jsonObject = new SafeJsonObject();
        }
        return jsonObject;
    }
}
