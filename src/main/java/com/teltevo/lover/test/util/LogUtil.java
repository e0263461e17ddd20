/*
 * Static wrappers that pass a tag and message straight to Log at debug, info or error level.
 */
package com.teltevo.lover.test.util;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
