/*
 * Writes debug lines under the "kinfoc" tag only while the public enabled flag is true.
 */
package com.cm.kinfoc.util;

import android.util.Log;

/** The kinfoc client's log, off unless turned on. */
public class Logger {
    public static boolean enabled;

    public static void log(String message) {
        if (enabled) {
            Log.d("kinfoc", message);
        }
    }
}
