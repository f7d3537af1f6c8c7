/*
 * Each getter takes a function number, a section and a key, plus a default of the same type it
 * returns.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

/**
 * Reads the host's cloud settings: a function, a section and a key, with a default; and hears when
 * a list's playing video enters (8) or leaves (0) the top rows.
 */
public interface SettingsProvider {
    /**
     * Receives the caller's Context and the action code.
     */
    void onScenarioChanged(Context context, int action);

    int getIntValue(int function, String section, String key, int defaultValue);

    boolean getBooleanValue(int function, String section, String key, boolean defaultValue);

    String getStringValue(int function, String section, String key, String defaultValue);
}
