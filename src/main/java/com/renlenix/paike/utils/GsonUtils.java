/*
 * Parses JSON into one object or a List of objects with a single shared Gson instance.
 */
package com.renlenix.paike.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * json 转对象，解析不了时返回 null
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T json2bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        try {
            // getParameterized builds the List-of-clazz type at runtime, since T cannot appear in
            // a type literal. Without it, Gson would fill the list with maps instead of clazz
            // objects.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
