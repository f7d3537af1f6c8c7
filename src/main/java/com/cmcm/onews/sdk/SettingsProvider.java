package com.cmcm.onews.sdk;

/** Reads the host's cloud settings: a function, a section and a key, with a default. */
public interface SettingsProvider {
    int getIntValue(int function, String section, String key, int defaultValue);

    boolean getBooleanValue(int function, String section, String key, boolean defaultValue);

    String getStringValue(int function, String section, String key, String defaultValue);
}
