/*
 * Wraps one shared Gson and JsonParser for converting objects to and from JSON. getInstance hands
 * out a single instance created lazily in a holder class.
 */
package me.tallaro.android.bydeal.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    private Gson gson;

    private JsonParser jsonParser;

    public JsonUtil() {
        gson = new Gson();
        jsonParser = new JsonParser();
    }

    public static JsonUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 对象转化为JSON字符串
     *
     * @param obj 转化对象
     * @return JSON字符串
     */
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public  <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        // Builds the type List<cls> by hand so Gson deserializes each element as cls instead of
        // generic maps. The owner is null because List is top-level.
        return  gson.fromJson(json, new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{cls};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return List.class;
            }
        });
    }

    public JsonElement parseJsonElement(String json) {
        return jsonParser.parse(json);
    }

    /**
     * The JVM initializes this class on first access to instance, which gives lazy, thread-safe
     * creation without locking.
     */
    private static final class InstanceHolder{
        private static final JsonUtil instance=new JsonUtil();
    }

    public <T> List<T> parseList(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }
}
