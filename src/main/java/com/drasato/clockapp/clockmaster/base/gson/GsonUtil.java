/*
 * Keeps one Gson instance for all callers; GsonString serializes any object with default settings,
 * using field names as JSON keys.
 */
package com.drasato.clockapp.clockmaster.base.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for the stored alarm list.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
