package com.pelveno.viewer.document.pdfreader.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelveno.viewer.document.pdfreader.app.ReaderApp;

import java.util.Locale;

/**
 * The app's settings (sort, dark mode, language, tabs...), read and written through the
 * application context. A Java class so that callers may write both instance and getInstance(), and
 * both language and getLanguage().
 */
public final class CommonSharedPreferences {
    private static final String PREFERENCES_NAME = "pdf_reader_common_preferences";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    private static final String KEY_LIST_APP_LOCKED = "KEY_LIST_APP_LOCKED";

    public static final CommonSharedPreferences instance = new CommonSharedPreferences();

    private CommonSharedPreferences() {
    }

    public static CommonSharedPreferences getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return ReaderApp.Companion.context().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** The saved language code, or the device's language until one is saved. */
    public String getLanguage() {
        return preferences().getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public void saveLanguage(String code) {
        putString(KEY_LANGUAGE, code);
    }

    /** Package names the user locked; null while none are stored. */
    public Iterable<String> getListAppLocked() {
        return preferences().getStringSet(KEY_LIST_APP_LOCKED, null);
    }
}
