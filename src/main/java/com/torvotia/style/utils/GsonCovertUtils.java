/*
 * Routes JSON conversion through one shared Gson instance, which a nested holder class creates on
 * first use. Each method passes its arguments to the matching Gson call and returns the result.
 * Malformed input surfaces as Gson's JsonSyntaxException or JsonIOException.
 */
package com.torvotia.style.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class GsonCovertUtils {

    private static Gson create() {
        return GsonHolder.gson;
    }


    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        T t;
        t = create().fromJson(json, classOfT);
        return t;
    }

    /**
     * The Type overloads serve generic targets such as List<Foo>, whose element type a Class
     * object cannot carry.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        T t;
        t = create().fromJson(json, typeOfT);
        return t;
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        T t;
        t = create().fromJson(reader, typeOfT);
        return t;
    }

    public static <T> T fromJson(Reader reader, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        T t;
        t = create().fromJson(reader, classOfT);
        return t;
    }


    public static <T> T fromJson(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        T t;
        t = create().fromJson(reader, typeOfT);
        return t;
    }

    public static String toJson(Object src) {
        String s;
        s = create().toJson(src);
        return s;
    }

    public static String toJson(Object src, Type typeOfSrc) {
        String s;
        s = create().toJson(src, typeOfSrc);
        return s;
    }



    /**
     * The JVM initialises this holder only when create() first reads it, so the Gson is built
     * lazily and once, with no explicit locking.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
