package com.teltevo.lover.test.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide access to the app's preferences, such as the "vip" flag. The context from the first
 * getInstance call is the one kept.
 */
public class SharedPreferenceUtil {
    private static final String PREF_NAME = "lover_test";

    private static SharedPreferenceUtil instance;
    private SharedPreferences mPreferences;

    public static synchronized SharedPreferenceUtil getInstance(Context context) {
        if (instance == null)
            instance = new SharedPreferenceUtil(context);
        return instance;
    }

    private SharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns false when the key was never set.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
