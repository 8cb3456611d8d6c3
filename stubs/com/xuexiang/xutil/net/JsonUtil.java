// Stand-in for XUtil (com.xuexiang.xutil.net): JsonUtil, JSON to object through Gson (null on bad JSON).
package com.xuexiang.xutil.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
