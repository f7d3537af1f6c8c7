/*
 * Answers the SDK's settings lookups by passing key, section, name and default straight to
 * ConfigHelper, and ignores scenario change notices.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.push.ConfigHelper;
import com.cmcm.onews.sdk.SettingsProvider;

class DefaultSettingsProvider implements SettingsProvider {

    final MainEntry entry;

    DefaultSettingsProvider(MainEntry entry) {
        this.entry = entry;
    }

    /**
     * This app has no bar of its own to move when a video reaches the top rows.
     */
    @Override
    public void onScenarioChanged(Context context, int action) {
    }

    /**
     * Nothing is cached here, so each lookup goes to ConfigHelper again.
     */
    @Override
    public int getIntValue(int key, String section, String name, int defaultValue) {
        return ConfigHelper.getIntValue(key, section, name, defaultValue);
    }

    @Override
    public boolean getBooleanValue(int key, String section, String name, boolean defaultValue) {
        return ConfigHelper.getBooleanValue(key, section, name, defaultValue);
    }

    @Override
    public String getStringValue(int key, String section, String name, String defaultValue) {
        return ConfigHelper.getStringValue(key, section, name, defaultValue);
    }
}
