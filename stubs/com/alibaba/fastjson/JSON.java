/*
 * Stand-in for the fastjson library (com.alibaba.fastjson): JSON text to and from Java values, the
 * calls the app makes (toJSONString, parseObject). Objects are written by Gson from their fields;
 * JSON objects are read into JSONObject maps, arrays into lists, numbers into Integer, Long or
 * BigDecimal.
 */
package com.alibaba.fastjson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class JSON {
    private static final Gson GSON = new Gson();

    /** The JSON text of an object, a map or a list; null gives "null". */
    public static String toJSONString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Map) {
            return GSON.toJson(object, Map.class);
        }
        return GSON.toJson(object);
    }

    /** Reads a JSON object; null or blank text gives null. */
    public static JSONObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return (JSONObject) toJava(JsonParser.parseString(text).getAsJsonObject());
    }

    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                object.put(entry.getKey(), toJava(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = new BigDecimal(primitive.getAsString());
            if (number.scale() <= 0) {
                try {
                    long value = number.longValueExact();
                    if (value == (int) value) {
                        return Integer.valueOf((int) value);
                    }
                    return Long.valueOf(value);
                } catch (ArithmeticException tooBig) {
                    return number;
                }
            }
            return number;
        }
        return primitive.getAsString();
    }

    /** The JSON text of this value. */
    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
