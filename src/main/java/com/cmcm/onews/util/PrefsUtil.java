/*
 * A null-tolerant wrapper over apply, which changes the preferences in memory at once and writes
 * them to disk later.
 */
package com.cmcm.onews.util;

import android.content.SharedPreferences;

/** Writes preference changes without blocking the caller. */
public class PrefsUtil {
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
