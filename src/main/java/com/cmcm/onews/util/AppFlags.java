/*
 * Holds fixed build flags: isTestMode always returns false, and getVersion always returns the
 * constant "14".
 */
package com.cmcm.onews.util;

public class AppFlags {
    public static boolean isTestMode() {
        return false;
    }

    public static String getVersion() {
        return "14";
    }
}
