/*
 * Reads and writes one private "channel_config" preferences file through a lazily built singleton.
 * Every setter commits with apply, so a new value is visible to later getters at once while the
 * disk write runs in the background. Pushes are kept in numbered slots whose keys append the slot
 * number to a fixed prefix, with an index naming the next slot to fill.
 */
package com.cmcm.onews.configmanger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings about channels, the launcher shortcut, guides and cached pushes, in
 * one preferences file.
 */
public class ChannelConfigManager {
    private static final String PREFS = "channel_config";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_SHORTCUT_ADDED = "shortcut_added";
    private static final String KEY_SHORTCUT_INITIALIZED = "shortcut_initialized";
    private static final String KEY_SELECTED_CHANNELS = "selected_channels";
    private static final String KEY_CHANNEL_DIRTY = "channel_dirty";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_SUBSCRIBE_GUIDE = "subscribe_guide_shown";
    private static final String KEY_ADD_CHANNEL_POPUP = "add_channel_popup_shown";
    private static final String KEY_PUSH_CACHE_INDEX = "push_cache_index";
    private static final String KEY_PUSH_CACHE_TIME = "push_cache_time_";
    private static final String KEY_PUSH_CACHE_CONTENT = "push_cache_content_";

    private static ChannelConfigManager instance;
    private final SharedPreferences prefs;

    private ChannelConfigManager(Context context) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ChannelConfigManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context stops the singleton from holding an activity.
            instance = new ChannelConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getLaunchCount() {
        // Reads 0 until a count has been written.
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, count).apply();
    }

    public boolean isShortcutAdded() {
        return prefs.getBoolean(KEY_SHORTCUT_ADDED, false);
    }

    /**
     * The shortcut flags only go from false to true here; nothing in this class resets them.
     */
    public void setShortcutAdded() {
        prefs.edit().putBoolean(KEY_SHORTCUT_ADDED, true).apply();
    }

    public boolean isShortcutInitialized() {
        return prefs.getBoolean(KEY_SHORTCUT_INITIALIZED, false);
    }

    public void setShortcutInitialized() {
        prefs.edit().putBoolean(KEY_SHORTCUT_INITIALIZED, true).apply();
    }

    /** The ids of the channels the user picked, as one string; "" before any pick. */
    public String getKeyword() {
        return prefs.getString(KEY_SELECTED_CHANNELS, "");
    }

    /**
     * Stores the picked channels; dirty marks the list for reloading. source tells which screen
     * made the change (29: the channel editor).
     */
    public void saveKeyword(String channels, boolean dirty, byte source) {
        // source is not read. The list and the dirty flag go out in two separate edits, not as one
        // atomic change.
        prefs.edit().putString(KEY_SELECTED_CHANNELS, channels).apply();
        setChannelDirty(dirty);
    }

    public void setChannelDirty(boolean dirty) {
        prefs.edit().putBoolean(KEY_CHANNEL_DIRTY, dirty).apply();
    }

    /** Where the lock screen's first remote load starts. */
    public int getOffset() {
        // No setter here writes offset; with the key absent it reads 0.
        return prefs.getInt(KEY_OFFSET, 0);
    }

    public boolean isSubscribeGuideShown() {
        return prefs.getBoolean(KEY_SUBSCRIBE_GUIDE, false);
    }

    public void setSubscribeGuideShown(boolean shown) {
        prefs.edit().putBoolean(KEY_SUBSCRIBE_GUIDE, shown).apply();
    }

    public boolean isAddChannelPopupShown() {
        return prefs.getBoolean(KEY_ADD_CHANNEL_POPUP, false);
    }

    public void markAddChannelPopupShown() {
        prefs.edit().putBoolean(KEY_ADD_CHANNEL_POPUP, true).apply();
    }

    /** The slot (0 to 2) that the next push to keep for Wi-Fi goes to. */
    public int getPushCacheIndex() {
        return prefs.getInt(KEY_PUSH_CACHE_INDEX, 0);
    }

    public void setPushCacheIndex(int index) {
        // The index is stored as given; no bound is checked here.
        prefs.edit().putInt(KEY_PUSH_CACHE_INDEX, index).apply();
    }

    /** When the push in slot was kept, in seconds; 0 for an empty slot. */
    public long getPushCacheTime(int slot) {
        // Slot 2 reads the key "push_cache_time_2".
        return prefs.getLong(KEY_PUSH_CACHE_TIME + slot, 0L);
    }

    public void setPushCacheTime(int slot, long time) {
        prefs.edit().putLong(KEY_PUSH_CACHE_TIME + slot, time).apply();
    }

    public String getPushCacheContent(int slot) {
        // An empty slot reads "" rather than null.
        return prefs.getString(KEY_PUSH_CACHE_CONTENT + slot, "");
    }

    public void setPushCacheContent(int slot, String content) {
        prefs.edit().putString(KEY_PUSH_CACHE_CONTENT + slot, content).apply();
    }
}
