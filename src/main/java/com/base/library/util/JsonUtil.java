/*
 * Parses JSON into an object of the given class through one shared Gson instance.
 */
package com.base.library.util;

import com.google.gson.Gson;

/**
 * JSON to bean with Gson.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
