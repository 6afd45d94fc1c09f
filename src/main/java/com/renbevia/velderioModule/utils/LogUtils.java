/*
 * Forwards an info-level message, with its tag, to Android's Log.
 */
package com.renbevia.velderioModule.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
