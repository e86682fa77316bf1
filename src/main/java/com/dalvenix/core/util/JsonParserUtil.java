/*
 * Converts objects to and from JSON through one shared default Gson instance. toJson swallows any
 * exception and returns "{}", while fromJson lets Gson's exceptions through.
 */
package com.dalvenix.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonParserUtil {
    private static Gson gson = new GsonBuilder().create();

    /**
     * Gson returns null for null or empty input.
     */
    public static <T> T fromJson(String str, Class<T> clazz) {
        return gson.fromJson(str, clazz);
    }

    public static String toJson(Object src) {
        try {
            return gson.toJson(src);
        } catch (Exception e) {
            return "{}";
        }
    }

    private static class NumberTypeAdapter implements JsonSerializer<Number> {
        @Override
        public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
            // Wraps the number unchanged in a JSON primitive.
            return new JsonPrimitive(src);
        }
    }
}
