/*
 * Wraps Android's Log and tags each message "RedBet/" plus the caller's simple class name, for
 * example "RedBet/DateParser". Each level checks IS_ENABLED first, and because it is false nothing
 * is written.
 */
package com.sellelor.bet.util;

import android.util.Log;

public class Logger {

    private static final String TAG_FORMAT = "RedBet/%s";
    private static final boolean IS_ENABLED = false;

    private static String getTag(Class clazz) {
        return String.format(TAG_FORMAT, clazz.getSimpleName());
    }

    public static void i(Class clazz, String message) {
        // getTag runs only inside this check, so a null class fails only once logging is enabled.
        if (IS_ENABLED) {
            Log.i(getTag(clazz), message);
        }
    }

    public static void v(Class clazz, String message) {
        if (IS_ENABLED) {
            Log.v(getTag(clazz), message);
        }
    }

    public static void w(Class clazz, String message) {
        if (IS_ENABLED) {
            Log.w(getTag(clazz), message);
        }
    }

    public static void wtf(Class clazz, String message) {
        if (IS_ENABLED) {
            Log.wtf(getTag(clazz), message);
        }
    }

    public static void e(Class clazz, String message) {
        if (IS_ENABLED) {
            Log.e(getTag(clazz), message);
        }
    }
}
