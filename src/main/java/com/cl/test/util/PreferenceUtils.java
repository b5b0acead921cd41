/*
 * Stores and reads simple values in the app's private SharedPreferences file, using the
 * application context from AppContextHolder. Writes and reads both choose the typed
 * SharedPreferences call from the runtime type of the value or default. String, Integer, Boolean,
 * Float and Long map directly, and anything else is kept as its toString text. The typed getters
 * cast whatever getValue returns, so the default passed in fixes both the lookup type and the
 * returned type.
 */
package com.cl.test.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * putValue and getValue both use this file; the methods that take a file name can reach other
     * files.
     */
    private static final String PREFERENCE_FILENAME = "phone_quick_move_data";

    /**
     * 得到上下文
     *
     * @return 上下文对象
     */
    public static Context getContext() {
        return AppContextHolder.get();
    }

    /**
     * 根据键值对保存数据
     *
     * @param key   存入key
     * @param value 存入值
     */
    public static void putValue(String key, Object value) {
        putPreferenceValue(PREFERENCE_FILENAME, key, value);
    }

    /**
     * 根据键获取数据
     *
     * @param key          获取的键
     * @param defaultValue 传入默认值
     * @return 返回对应的数据类型
     */
    public static Object getValue(String key, Object defaultValue) {
        return getPreferenceValue(PREFERENCE_FILENAME, key, defaultValue);
    }

    /**
     * @param key          保存的key
     * @param defaultValue 默认值
     */
    public static String getString(String key, String defaultValue) {
        return (String) getValue(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        // The long default is boxed to Long, so getPreferenceValue takes the getLong branch and
        // the cast unboxes a Long. getInt and getBoolean work the same way with Integer and
        // Boolean.
        return (long) getValue(key, defaultValue);
    }

    /**
     * 获得保存的整数值
     *
     * @param key          保存的key
     * @param defaultValue 默认值
     */
    public static int getInt(String key, int defaultValue) {
        return (int) getValue(key, defaultValue);
    }

    /**
     * 获得保存的布尔值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return (boolean) getValue(key, defaultValue);
    }

    /**
     * 得到SharedPreference的Editor对象
     *
     * @return Editor
     */
    public static SharedPreferences.Editor getEditor(String preferenceFileName) {
        SharedPreferences preference = getSharedPreferences(preferenceFileName);
        return preference.edit();
    }

    /**
     * 得到SharedPreferences对象
     */
    public static SharedPreferences getSharedPreferences(String preferenceFileName) {
        return getContext().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
    }

    /**
     * If the key holds a value of a different type than the default, the SharedPreferences getter
     * throws ClassCastException. A null default goes to the String branch and returns null when
     * the key is missing. A Double default of 1.5 is read back as the String "1.5".
     */
    public static Object getPreferenceValue(String preferenceFileName, String key, Object defaultValue) {
        SharedPreferences preferences = getSharedPreferences(preferenceFileName);
        Object res = null;

        if (defaultValue instanceof String) {
            res = preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            res = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            res = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            res = preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            res = preferences.getLong(key, (Long) defaultValue);
        } else
            res = preferences.getString(key, null != defaultValue ? defaultValue.toString() : null);

        return res;
    }

    /**
     * A Double or any other unlisted type is saved as its toString text, so it can only be read
     * back as a String. A null value reaches putString with null, which the platform treats as
     * removing the key.
     */
    public static void putPreferenceValue(String preferenceFileName, String key, Object value) {
        SharedPreferences.Editor editor = getEditor(preferenceFileName);

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else
            editor.putString(key, null != value ? value.toString() : null);

        // apply updates the in-memory preferences at once, writes the file asynchronously and
        // reports no failure. Each call opens its own editor, so each value is applied separately.
        editor.apply();
    }
}
