/*
 * Wraps one Gson instance for serialising and parsing, and finds the concrete type argument a
 * class supplies to a generic supertype so that callers can parse into it. typeArgument starts
 * resolve at the class itself. resolve climbs superclasses and interfaces until it reaches the
 * wanted generic, carrying a map from each type variable to the argument a subclass fixed for it.
 */
package com.pelridor.selnerex.libcommon.net.rxnet.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared Gson for the app's JSON. Bad or empty input gives null rather than an exception.
 */
public final class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Builds the type List<clazz> so that elements are parsed as clazz rather than as maps.
        return fromJson(json, $Gson$Types.newParameterizedTypeWithOwner(null, List.class, clazz));
    }

    /**
     * The type argument that cls gives to the generic class or interface (for example T of
     * MyCallBack&lt;T&gt; as seen from new MyCallBack&lt;List&lt;Room&gt;&gt;() {...}, also through generic
     * subclasses), or null when it is not fixed there.
     */
    public static Type typeArgument(Class<?> cls, Class<?> generic) {
        Type found = resolve(cls, generic, Collections.<TypeVariable<?>, Type>emptyMap());
        // A type variable left at the end means no subclass fixed it, e.g. an anonymous new
        // ResponseListener<T>() written inside a generic method.
        return found == null || found instanceof TypeVariable ? null : $Gson$Types.canonicalize(found);
    }

    private static Type resolve(Type type, Class<?> generic, Map<TypeVariable<?>, Type> env) {
        Class<?> raw = $Gson$Types.getRawType(type);
        Map<TypeVariable<?>, Type> own = new HashMap<>();
        if (type instanceof ParameterizedType) {
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                Type arg = args[i];
                // An argument that is itself a type variable of the subclass is swapped for what
                // the subclass was given: for new Base<Room>(){} with Base<T> implementing the
                // generic, T maps to Room; a nested one such as List<X> is kept as written.
                own.put(vars[i], arg instanceof TypeVariable && env.containsKey(arg) ? env.get(arg) : arg);
            }
            if (raw == generic) {
                // Only the generic's first type parameter is returned.
                return own.get(vars[0]);
            }
        } else if (raw == generic) {
            // The generic reached as a raw type fixes no argument.
            return null;
        }
        List<Type> supers = new ArrayList<>();
        if (raw.getGenericSuperclass() != null) supers.add(raw.getGenericSuperclass());
        Collections.addAll(supers, raw.getGenericInterfaces());
        for (Type s : supers) {
            // Only supertypes that lead to the generic are followed, and the first one that yields
            // a type wins.
            if (generic.isAssignableFrom($Gson$Types.getRawType(s))) {
                Type found = resolve(s, generic, own);
                if (found != null) return found;
            }
        }
        return null;
    }
}
