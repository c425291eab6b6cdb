// Stand-in for Tencent MMKV (com.tencent:mmkv, needs its native libmmkv.so, so it cannot run on the JVM): the members the app calls, kept in Android SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";

    private final SharedPreferences prefs;

    /**
     * Neither factory here needs MMKV.initialize to have been called first, while the real library
     * throws IllegalStateException when it has not been initialized.
     */
    private MMKV(String mmapID) {
        prefs = Utils.getApp().getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return read(() -> prefs.getString(key, defaultValue), defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return read(() -> prefs.getInt(key, defaultValue), defaultValue);
    }

    public String getString(String key, String defValue) {
        return read(() -> prefs.getString(key, defValue), defValue);
    }

    public int getInt(String key, int defValue) {
        return read(() -> prefs.getInt(key, defValue), defValue);
    }

    public long getLong(String key, long defValue) {
        return read(() -> prefs.getLong(key, defValue), defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        return this;
    }

    /** MMKV keeps untyped bytes: a value stored under another type reads as the default rather than failing. */
    private static <T> T read(java.util.function.Supplier<T> reader, T defaultValue) {
        try {
            return reader.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
