/*
 * Typed get and put wrappers over one private SharedPreferences file named "prefs". The overload
 * is picked by the type of the default or the value, so a key must always be read with the type it
 * was written with; SharedPreferences throws ClassCastException on a mismatch, for example when
 * RepairProgress is written as an int and read with a long default.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class Prefs {

    private static SharedPreferences store() {
        // Looked up on every call through the application context; the framework caches the
        // instance per file name.
        return Utils.getApp().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static float get(String key, float def) {
        return store().getFloat(key, def);
    }

    public static int get(String key, int def) {
        return store().getInt(key, def);
    }

    public static long get(String key, long def) {
        return store().getLong(key, def);
    }

    public static boolean get(String key, boolean def) {
        return store().getBoolean(key, def);
    }

    public static String get(String key, String def) {
        return store().getString(key, def);
    }

    /**
     * apply writes to disk in the background and returns at once; a get right after sees the new
     * value in memory.
     */
    public static void put(String key, float value) {
        store().edit().putFloat(key, value).apply();
    }

    public static void put(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        store().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        store().edit().putString(key, value).apply();
    }
}
