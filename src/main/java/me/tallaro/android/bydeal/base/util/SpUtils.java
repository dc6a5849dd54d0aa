/*
 * Stores and reads single preference values through Android SharedPreferences, choosing the typed
 * put or get call from the runtime class of the value or default. putValue and getValue always use
 * the private file named "bydeal", while putValueIn and getValueFrom take the file name from the
 * caller, and clearPreferences empties a named file. Types are checked in the order String,
 * Integer, Boolean, Float, Long, Set, and a Set is cast to Set<String> without checking its
 * elements. Reads return Object, so callers cast the result back to the type of the default they
 * passed.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreference保存和取值通用保存
 */
@SuppressWarnings("unchecked")
public class SpUtils {

    public static void putValue(Context context, String field, Object value) {

        // A null context or key makes the write a no-op rather than an exception.
        if (context == null || field == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("bydeal", Context.MODE_PRIVATE);
        if (pref != null) {

            SharedPreferences.Editor editor = pref.edit();
            // A value of any other type, including null, matches no branch, so nothing is put, yet
            // apply still runs on the empty edit.
            if (value instanceof String) {
                editor.putString(field, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(field, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(field, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(field, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(field, (Long) value);
            } else if (value instanceof Set) {
                editor.putStringSet(field, (Set<String>) value);
            }
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // read right after already sees the new value.
            editor.apply();
        }
    }

    public static Object getValue(Context context, String field, Object defValue) {

        if (context == null || field == null) {
            // Returns null, not defValue, when context or field is null.
            return null;
        }

        Object object = null;
        SharedPreferences pref = context.getSharedPreferences("bydeal", Context.MODE_PRIVATE);
        if (pref != null) {

            // The default's class picks the getter: getValue(ctx, "k", 0) reads an int and returns
            // an Integer, while a null or unsupported default leaves object null. A key stored
            // with another type than the default makes the typed getter throw ClassCastException.
            if (defValue instanceof String) {
                object = pref.getString(field, (String) defValue);

            } else if (defValue instanceof Integer) {
                object = pref.getInt(field, (Integer) defValue);

            } else if (defValue instanceof Boolean) {
                object = pref.getBoolean(field, (Boolean) defValue);

            } else if (defValue instanceof Float) {
                object = pref.getFloat(field, (Float) defValue);

            } else if (defValue instanceof Long) {
                object = pref.getLong(field, (Long) defValue);

            } else if (defValue instanceof Set) {
                object = pref.getStringSet(field, (Set<String>) defValue);
            }
        }
        return object;
    }

    public static void putValueIn(Context context, String fileName, String field, Object value) {

        if (context == null || field == null) {
            return;
        }

        // The same fileName must be given to getValueFrom and clearPreferences to reach the data
        // written here.
        SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (preference != null) {

            SharedPreferences.Editor editor = preference.edit();
            if (value instanceof String) {
                editor.putString(field, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(field, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(field, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(field, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(field, (Long) value);
            } else if (value instanceof Set) {
                editor.putStringSet(field, (Set<String>) value);
            }
            editor.apply();
        }
    }

    public static Object getValueFrom(Context context, String fileName, String field, Object defValue) {

        if (context == null || field == null) {
            return null;
        }

        Object object = null;
        SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (preference != null) {

            if (defValue instanceof String) {
                object = preference.getString(field, (String) defValue);

            } else if (defValue instanceof Integer) {
                object = preference.getInt(field, (Integer) defValue);

            } else if (defValue instanceof Boolean) {
                object = preference.getBoolean(field, (Boolean) defValue);

            } else if (defValue instanceof Float) {
                object = preference.getFloat(field, (Float) defValue);

            } else if (defValue instanceof Long) {
                object = preference.getLong(field, (Long) defValue);

            } else if (defValue instanceof Set) {
                object = preference.getStringSet(field, (Set<String>) defValue);
            }
        }
        return object;
    }

    /**
     * 清空指定SharedPreferences存储文件中的所有数据
     */
    public static void clearPreferences(Context context, String fileName) {

        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit writes synchronously on the calling thread and returns a success flag, unlike
            // the apply used by the put methods; that flag is ignored here.
            editor.commit(); // commit changes
        }

    }
}
