/*
 * Settings store over one SharedPreferences file. Each typed get or put works on the file directly
 * in the service process; in other processes it goes through ConfigProvider, whose provider
 * performs the same call in the service process. getInstance records the application context and
 * returns the one instance that ConfigHolder creates. The named accessors below build language,
 * preload, push-time and lock-screen settings on top of the typed calls.
 */
package com.cmcm.onews.configmanger;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.config.ConfigSyncManager;
import com.cmcm.onews.util.PrefsUtil;

public class Preferences {
    /**
     * getInstance writes this just before ConfigHolder is first touched, which is when the
     * instance is built, so later values do not change that instance.
     */
    static Context appContext = null;
    private String PRELOAD_LOCAL_TAG = "tag_preload_local";
    private String PRELOAD_USE_TAG = "tag_preload_use";
    private SharedPreferences preferences = null;
    private String prefsName = null;

    Preferences(Context context) {
        // The file name is the package name followed by "_preferences". Only the service process
        // reads it directly; a process that hosts the provider itself becomes the service process
        // and then finds the file open.
        this.prefsName = new String(context.getPackageName() + "_preferences");
        // Mode 0 is MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(this.prefsName, 0);
    }

    public static Preferences getInstance(Context context) {
        // A null context falls back to the SDK manager's application context.
        if (context == null) {
            context = NewsSdkManager.getContext().getApplicationContext();
        }
        appContext = context.getApplicationContext();
        return ConfigHolder.instance;
    }

    private SharedPreferences getPrefs() {
        // Each caller below reaches this only after isServiceProcess() is true, so the check
        // guards direct file use.
        ProcessHelper.checkServiceProcess();
        return this.preferences;
    }

    /**
     * Outside the service process this becomes a provider round trip:
     * getBoolean("lock_screen_enable", true) sends type 1 with default true and parses the
     * returned text.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return ProcessHelper.isServiceProcess() ? getPrefs().getBoolean(key, defaultValue) : ConfigProvider.insertBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return ProcessHelper.isServiceProcess() ? getPrefs().getString(key, defaultValue) : ConfigProvider.insertString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return ProcessHelper.isServiceProcess() ? getPrefs().getInt(key, defaultValue) : ConfigProvider.insertInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return ProcessHelper.isServiceProcess() ? getPrefs().getLong(key, defaultValue) : ConfigProvider.insertLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return ProcessHelper.isServiceProcess() ? getPrefs().getFloat(key, defaultValue) : ConfigProvider.insertFloat(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        if (ProcessHelper.isServiceProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(key, value);
            // Puts from other processes arrive through ConfigProvider.update and end up on this
            // branch in the service process.
            PrefsUtil.apply(editor);
            return;
        }
        // Other processes hand the write to the provider, and no success result is returned.
        ConfigProvider.setBoolean(key, value);
    }

    public void putString(String key, String value) {
        if (ProcessHelper.isServiceProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, value);
            PrefsUtil.apply(editor);
            return;
        }
        ConfigProvider.setString(key, value);
    }

    public void putInt(String key, int value) {
        if (ProcessHelper.isServiceProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt(key, value);
            PrefsUtil.apply(editor);
            return;
        }
        ConfigProvider.setInt(key, value);
    }

    public void putLong(String key, long value) {
        if (ProcessHelper.isServiceProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong(key, value);
            PrefsUtil.apply(editor);
            return;
        }
        ConfigProvider.setLong(key, value);
    }

    public void putFloat(String key, float value) {
        if (ProcessHelper.isServiceProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putFloat(key, value);
            PrefsUtil.apply(editor);
            return;
        }
        ConfigProvider.setFloat(key, value);
    }

    public LocaleConfig loadLanguage(Context context) {
        // The sentinel defaults mean nothing was saved; the comparisons below ignore case.
        String language = getString("language_selected", LocaleConfig.DEFAULT_LANGUAGE_KEY);
        String country = getString("country_selected", LocaleConfig.DEFAULT_COUNTRY_KEY);
        if (language.equalsIgnoreCase(LocaleConfig.DEFAULT_LANGUAGE_KEY)) {
            // Falls back to the device locale, so with nothing saved an es_MX device yields
            // LocaleConfig("es", "MX").
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        if (country.equalsIgnoreCase(LocaleConfig.DEFAULT_COUNTRY_KEY)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        return new LocaleConfig(language, country);
    }

    public void saveLanguage(LocaleConfig localeConfig) {
        // Stores the language already normalised by LocaleConfig, so a later loadLanguage reads
        // back "en" or "es".
        putString("language_selected", localeConfig.getLanguage());
        putString("country_selected", localeConfig.getCountry());
        // Only the main process notifies ConfigSyncManager; a save from any other process does
        // not.
        if (ProcessHelper.isMainProcess()) {
            ConfigSyncManager.getInstance().onLanguageChanged();
        }
    }

    public boolean isPreloadEnabled() {
        // Reads the same key that setPreloadLocal writes, and defaults to false.
        return getBoolean(this.PRELOAD_LOCAL_TAG, false);
    }

    public void setPreloadLocal(boolean preloadLocal) {
        putBoolean(this.PRELOAD_LOCAL_TAG, preloadLocal);
    }

    public boolean isPreloadUsed() {
        return getBoolean(this.PRELOAD_USE_TAG, false);
    }

    public void setPreloadUse(boolean preloadUse) {
        putBoolean(this.PRELOAD_USE_TAG, preloadUse);
    }

    public boolean isUserGuideShown() {
        // Defaults to true when never set.
        return getBoolean("news_user_guide_us", true);
    }

    public void setDeepLinkContentId(String content_id) {
        putString("deep_link_news_content_id", content_id);
    }

    public void setHotChannelJson(String hot_json) {
        putString("hot_channel_json_str", hot_json);
    }

    public long getPushNewsLastTime() {
        // 0 means no time was ever recorded.
        return getLong("push_news_last_time", 0L);
    }

    public void setPushNewsLastTime(long val) {
        putLong("push_news_last_time", val);
    }

    public boolean isLockScreenEnabled() {
        // Defaults to true; setLockScreenEnabled writes the same key.
        return getBoolean("lock_screen_enable", true);
    }

    public void setLockScreenEnabled(boolean val) {
        putBoolean("lock_screen_enable", val);
    }

    public boolean isLockScreenEnabledUse() {
        return getBoolean("lock_screen_enable_use", true);
    }

    /**
     * Only ever writes true, and no method here clears it.
     */
    public void enableLockScreenUse() {
        putBoolean("lock_screen_enable_use", true);
    }

    public void setLockerLastPosition(int position) {
        putInt("locker_locker_last_position", position);
    }
}
