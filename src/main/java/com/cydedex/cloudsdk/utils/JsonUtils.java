package com.cydedex.cloudsdk.utils;

import android.text.TextUtils;

import com.cydedex.cloudsdk.http.exception.ParseException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON conversion through one shared Gson instance.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Returns the JSON text of the object. A null object gives "null".
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty text. Text Gson cannot parse into clazz throws
     * ParseException with the Gson error as its cause.
     */
    public static <T> T parserJsonStringToObject(String json, Class<T> clazz) throws ParseException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new ParseException(e);
        }
    }

    private JsonUtils() {
    }
}
