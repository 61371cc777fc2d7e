/*
 * Parses the whole JSON text again on each call and returns one top-level field as text.
 */
package com.renlenix.paike.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 取 json 对象第一层的某个值：字符串、数字、布尔值取其文本，对象和数组取其 json；
 * 没有这个值、值为 null 或 json 不是对象时返回 null
 */
public class GsonValueUtils {

    public static String getValue(String key, String json) {
        try {
            JsonElement element = new JsonParser().parse(json).getAsJsonObject().get(key);
            if (element == null || element.isJsonNull()) {
                return null;
            }
            // Example: {"n":12} gives "12", while {"a":[1]} gives "[1]".
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
