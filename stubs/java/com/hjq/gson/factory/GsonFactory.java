package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/* Stand-in for hjq GsonFactory (not served by the Maven registry): keeps the callback for JSON type mismatches. */
public final class GsonFactory {

    private static JsonCallback sJsonCallback;

    private GsonFactory() {
    }

    public static void setJsonCallback(JsonCallback callback) {
        sJsonCallback = callback;
    }

    public interface JsonCallback {
        void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
    }
}
