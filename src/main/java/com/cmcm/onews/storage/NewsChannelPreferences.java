/*
 * Stores channel choices in one SharedPreferences file per app, named from the package name and
 * reached through a lazily created singleton. Getters return ":no_value" when a key is absent, and
 * each write goes through PrefsUtil.apply on a fresh editor.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.util.PrefsUtil;

public final class NewsChannelPreferences {
    private static NewsChannelPreferences instance = null;
    private String preferenceName = null;
    private SharedPreferences preferences = null;

    private NewsChannelPreferences(Context context) {
        this.preferenceName = new String(context.getPackageName() + "_channel_preferences");
        this.preferences = context.getSharedPreferences(this.preferenceName, 0);
    }

    /**
     * Keeps the application context rather than the caller's. The first call creates the instance,
     * and later calls reuse it whatever context they pass.
     */
    public static NewsChannelPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new NewsChannelPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return this.preferences;
    }

    public void setSelectedChannel(String str) {
        putString("news_channel_selected", str);
    }

    public String getSelectedChannel() {
        return getString("news_channel_selected", ":no_value");
    }

    /**
     * The language is appended to the key, so each language has its own entry; "en" reads the key
     * news_total_channel_for_language_en.
     */
    public String getTotalChannelForLanguage(String str) {
        return getString("news_total_channel_for_language_" + str, ":no_value");
    }

    /**
     * The value comes first and the language second, so the key is built from str2, not str.
     */
    public void setTotalChannelForLanguage(String str, String str2) {
        putString("news_total_channel_for_language_" + str2, str);
    }

    public void setSubscribeChannel(String str) {
        putString("news_subcribe_channel", str);
    }

    public String getSubscribeChannel() {
        return getString("news_subcribe_channel", ":no_value");
    }

    public String getString(String str, String str2) {
        return getPreferences().getString(str, str2);
    }

    /**
     * Each put builds its own editor for a single key, so several puts are separate writes.
     */
    public void putString(String str, String str2) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(str, str2);
        PrefsUtil.apply(edit);
    }

    public void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(str, z);
        PrefsUtil.apply(edit);
    }

    public void setInstanaTopicFeedbackShown() {
        putBoolean("show_instanews_topic_feedback", true);
    }
}
