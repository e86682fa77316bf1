/*
 * Wraps one org.json object that every getter reads and both put methods change in place. parse,
 * get and getList make new wrappers; get and getList wrap the nested objects themselves, so puts
 * on a nested wrapper change the parent too. The nested Gson adapter writes the object through
 * toString and reads it back through parse.
 */
package com.pelridor.xchat_framework.util.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A JSON object read by key, for replies and attachment params that have no bean of their own.
 * A missing key reads as 0, false, "" or an empty list. Gson reads and writes it as the JSON
 * object it holds.
 */
@JsonAdapter(GoldTransferResult.GsonAdapter.class)
public class GoldTransferResult {

    /**
     * Never null: every path into the constructors passes a real JSONObject.
     */
    private final JSONObject json;

    public GoldTransferResult() {
        this(new JSONObject());
    }

    private GoldTransferResult(JSONObject json) {
        this.json = json;
    }

    /**
     * The object in the text, or an empty one when the text is not a JSON object.
     */
    public static GoldTransferResult parse(String text) {
        // A null text, or text that is not a JSON object (an array, a number, broken syntax),
        // falls through to the empty object.
        if (text != null) {
            try {
                return new GoldTransferResult(new JSONObject(text));
            } catch (JSONException ignored) {
            }
        }
        return new GoldTransferResult();
    }

    public boolean has(String key) {
        return json.has(key);
    }

    /**
     * Same test as has; a key that holds a JSON null still counts as present.
     */
    public boolean contains(String key) {
        return json.has(key);
    }

    public Object get(String key) {
        // A nested object comes back wrapped, so callers keep the by-key readers. A JSON null
        // becomes Java null, and anything else, such as numbers, strings and arrays, is returned
        // as org.json holds it.
        Object value = json.opt(key);
        if (value instanceof JSONObject) return new GoldTransferResult((JSONObject) value);
        return value == JSONObject.NULL ? null : value;
    }

    public int getInt(String key) {
        // A value org.json cannot read as a number gives 0, the same as a missing key.
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // isNull covers both a missing key and a JSON null, so either gives defaultValue; any
        // other value, such as a number, comes back as its text.
        return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
    }

    public String optString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * The objects of the array under key.
     */
    public List<GoldTransferResult> getList(String key) {
        List<GoldTransferResult> list = new ArrayList<>();
        // A missing key or a non-array value gives an empty list. Array elements that are not
        // objects are skipped, so the list can be shorter than the array.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) list.add(new GoldTransferResult(item));
            }
        }
        return list;
    }

    public GoldTransferResult putString(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only a null key throws
        }
        // Returns this so puts can be chained.
        return this;
    }

    public GoldTransferResult putLong(String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    static final class GsonAdapter extends TypeAdapter<GoldTransferResult> {
        @Override
        public void write(JsonWriter out, GoldTransferResult value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // jsonValue writes the text as raw JSON, so the object appears inline rather than
                // as a quoted string.
                out.jsonValue(value.toString());
            }
        }

        @Override
        public GoldTransferResult read(JsonReader in) throws IOException {
            // Consumes exactly one value. An object is reparsed from its text; an array, a
            // primitive or a JSON null reads as null rather than throwing.
            JsonElement element = JsonParser.parseReader(in);
            return element.isJsonObject() ? parse(element.toString()) : null;
        }
    }
}
