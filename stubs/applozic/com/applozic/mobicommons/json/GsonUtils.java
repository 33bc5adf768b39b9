// Stands in for the chat SDK (com.applozic): a thin Gson wrapper.
package com.applozic.mobicommons.json;

import com.google.gson.Gson;
import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String getJsonFromObject(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public static <T> T getObjectFromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
