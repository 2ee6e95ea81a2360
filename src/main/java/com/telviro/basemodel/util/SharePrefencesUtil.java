/*
 * Reads and writes app settings in one private SharedPreferences file, either as typed values or
 * as Gson JSON text. Every call opens the file through the application context, so any Context
 * works and no Activity reference is kept. Writes use apply, which updates the in-memory values at
 * once and saves them to disk in the background.
 */
package com.telviro.basemodel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 配置存储：所有键都在同一个 SharedPreferences 文件中。
 * <p>
 * setField 按值的类型存放（String、Integer、Boolean、Long、Float 原样存，其它对象存 JSON），
 * 所以 setField 写入的字符串可以用 getString 读回。setObject/getObject 存取对象的 JSON。
 */
public class SharePrefencesUtil {

    public static final String FILE_NAME = "hy_pipeline_config";

    /**
     * One Gson instance serves every JSON conversion in this class.
     */
    private static final Gson gson = new Gson();

    private static SharedPreferences getSp(Context context) {
        // The application context avoids holding the caller's Activity; Android caches the
        // preferences object for each file name.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 按值的类型保存；null 删除该键。
     */
    public static void setField(String key, Object value, Context context) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Example: a List or a custom bean is stored as its JSON string and can be read back
            // with getField for that class or with getObject.
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * 读取 setField 保存的值。未保存时：String 和对象为 null，Integer/Long/Float 为 0，Boolean 为 false。
     */
    @SuppressWarnings("unchecked")
    public static <T> T getField(String key, Context context, Class<T> cls) {
        SharedPreferences sp = getSp(context);
        Object value;
        // cls must match the type that setField stored: asking for Integer on a key that holds a
        // String makes SharedPreferences throw ClassCastException.
        if (cls == String.class) {
            value = sp.getString(key, null);
        } else if (cls == Integer.class) {
            value = sp.getInt(key, 0);
        } else if (cls == Boolean.class) {
            value = sp.getBoolean(key, false);
        } else if (cls == Long.class) {
            value = sp.getLong(key, 0L);
        } else if (cls == Float.class) {
            value = sp.getFloat(key, 0f);
        } else {
            // Any other class reads the stored text as JSON; missing or unparsable text gives
            // null.
            value = getObjectByString(sp.getString(key, null), cls);
        }
        return (T) value;
    }

    /**
     * 以 JSON 保存对象。
     */
    public static void setObject(Context context, Object object, String key) {
        // A null object stores a null string, which SharedPreferences treats as removing the key.
        getSp(context).edit().putString(key, object == null ? null : getJsonStringByObject(object)).apply();
    }

    /**
     * 读取 setObject 保存的对象；未保存或内容不是该类的 JSON（如登出后存的 ""）时返回 null。
     */
    public static Object getObject(Context context, Class<?> cls, String key) {
        return getObjectByString(getSp(context).getString(key, null), cls);
    }

    public static String getJsonStringByObject(Object object) {
        return gson.toJson(object);
    }

    /**
     * null for an empty string or text that is not JSON of that class.
     */
    public static <T> T getObjectByString(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // JSON whose shape does not fit cls throws here, and that becomes null.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
