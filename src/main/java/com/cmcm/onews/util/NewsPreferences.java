/*
 * Single process-wide wrapper over one SharedPreferences file named after the package with
 * "_sdk_preferences". Generic typed getters and putters sit at the bottom. Each named setting
 * pairs a key constant with its default value and calls them. Some keys are built per call by
 * appending DensityUtils2.getKeySuffix() or an int "from" value. Every write opens its own editor
 * and hands it to PrefsUtil.apply.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.sdk.OnewsManager;

public final class NewsPreferences {
	
    private String preferencesName = null;
    private SharedPreferences preferences = null;

    private static NewsPreferences instance = null;

    /**
     * The passed context supplies only the package name. The file itself is opened through
     * OnewsManager.INSTAMCE.getContext(), so that must return a context on the first getInstance
     * call.
     */
    private NewsPreferences(Context context) {
        preferencesName = new String(context.getPackageName() + "_sdk_preferences");
        preferences = OnewsManager.INSTAMCE.getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Lazily created without locking. Only the first call's context matters, and it is reduced to
     * the application context so no Activity is retained.
     */
    public static NewsPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new NewsPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Returns true unconditionally.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * As with all the getters below, the default is returned when the key has never been written.
     * SharedPreferences throws ClassCastException if the key holds another type.
     */
    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * Each put commits one key through its own editor, so a multi-key change is not grouped.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        PrefsUtil.apply(editor);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        PrefsUtil.apply(editor);
    }

    /**
     * Takes a boxed Long, so a null value throws NullPointerException when unboxed.
     */
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        PrefsUtil.apply(editor);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        PrefsUtil.apply(editor);
    }

    /**
     * Key for the detail load step, read and written by getDetailLoadStep and setDetailLoadStep
     * further down.
     */
    private static final String NEWS_DETAIL_LOAD_STEP = "news_detail_load_step";

    // Download Settings
    private final static String ITEM_WIFI_DOWNLOAD_KEY = "news_item_wifi_download";
    /**
     * Defaults to true when the user has never changed it.
     */
    public boolean isWifiDownload() {
        return getBoolean(ITEM_WIFI_DOWNLOAD_KEY, true);
    }
    public void setWifiDownload(boolean value) {
        putBoolean(ITEM_WIFI_DOWNLOAD_KEY, value);
    }

    public void setNeedShowNotificationDialog(boolean value) {
        putBoolean("news_need_show_notification_dialog", value);
    }

    public void setNeedShowAntispam(boolean value) {
        putBoolean("news_need_show_antispam", value);
    }

    private final static String ITEM_DEBUG_SETTING_KEY = "news_debug_setting";
    /**
     * Defaults to false. This class has no setter for this key.
     */
    public boolean isDebugSetting() {
        return getBoolean(ITEM_DEBUG_SETTING_KEY, false);
    }

    private final static String NEWS_CATEGORY_CLOUD_REQUEST_TIME = "news_category_cloud_request_time";
    public void setCategoryCloudRequestTime(long value) {
        putLong(NEWS_CATEGORY_CLOUD_REQUEST_TIME, value);
    }
    /**
     * Returns 0 when no request time has been saved.
     */
    public long getCategoryCloudRequestTime() {
        return getLong(NEWS_CATEGORY_CLOUD_REQUEST_TIME, 0);
    }

    private final static String NEWS_SELECT_FONT = "news_select_font";
    public void setSelectFont(int value) {
        putInt(NEWS_SELECT_FONT, value);
    }

    /**
     * Font index defaults to 2 when nothing was saved.
     */
    public int getSelectFont() {
        return getInt(NEWS_SELECT_FONT, 2);
    }

    private final static String NEWS_SIZE_STYLE_SMALL = "news_style_small_debug";
    public void setSmallStyleDebug(String value) {
        putString(NEWS_SIZE_STYLE_SMALL, value);
    }
    /**
     * This and the other style debug getters return an empty string when unset.
     */
    public String getSmallStyleDebug() {
        return getString(NEWS_SIZE_STYLE_SMALL, "");
    }

    private final static String NEWS_SIZE_STYLE_NORMAL = "news_style_normal_debug";
    public void setNormalStyleDebug(String value) {
        putString(NEWS_SIZE_STYLE_NORMAL, value);
    }
    public String getNormalStyleDebug() {
        return getString(NEWS_SIZE_STYLE_NORMAL, "");
    }

    private final static String NEWS_SIZE_STYLE_LARGE = "news_style_large_debug";
    public void setLargeStyleDebug(String value) {
        putString(NEWS_SIZE_STYLE_LARGE, value);
    }
    public String getLargeStyleDebug() {
        return getString(NEWS_SIZE_STYLE_LARGE, "");
    }

    private final static String NEWS_SIZE_STYLE_X_LARGE = "news_style_x_large_debug";
    public void setXLargeStyleDebug(String value) {
        putString(NEWS_SIZE_STYLE_X_LARGE, value);
    }
    public String getXLargeStyleDebug() {
        return getString(NEWS_SIZE_STYLE_X_LARGE, "");
    }

    public void setDetailLoadStep(String value) {
        putString(NEWS_DETAIL_LOAD_STEP, value);
    }
    public String getDetailLoadStep() {
        return getString(NEWS_DETAIL_LOAD_STEP, "");
    }

    private final static String NEWS_RECENT_LOCATION = "news_recent_location";
    public void setRecentLocation(String value) {
        putString(NEWS_RECENT_LOCATION, value);
    }
    /**
     * Unlike most string getters here, the default is null, so callers must check for null.
     */
    public String getRecentLocation() {
        return getString(NEWS_RECENT_LOCATION, null);
    }

    private final static String NEWS_ALL_LOCATION = "news_all_location";
    public void setAllLocation(String value) {
        // The key carries DensityUtils2.getKeySuffix(), so each suffix value keeps its own stored
        // entry. Reads and writes must use the same suffix or the value is not found.
        putString(NEWS_ALL_LOCATION + DensityUtils2.getKeySuffix(), value);
    }
    /**
     * Returns null if nothing was saved under the current suffix.
     */
    public String getAllLocation() {
        return getString(NEWS_ALL_LOCATION + DensityUtils2.getKeySuffix(), null);
    }

    private final static String NEWS_LAST_UPDATE_TIMESTAMP = "news_last_update_timestamp";
    /**
     * Written under a suffixed key. This class has no getter for it.
     */
    public void setLastUpdateTimestamp(long value) {
        putLong(NEWS_LAST_UPDATE_TIMESTAMP + DensityUtils2.getKeySuffix(), value);
    }

    private static final String NEWS_IS_UPDATE_CHANNEL_ICON = "news_update_request_channel_icon";
    /**
     * This class only ever writes true to this flag.
     */
    public void requestChannelIconUpdate() {
        putBoolean(NEWS_IS_UPDATE_CHANNEL_ICON, true);
    }

    public boolean isChannelIconUpdateRequested() {
        return getBoolean(NEWS_IS_UPDATE_CHANNEL_ICON, false);
    }

    public void setCityShowGpsDialog(boolean value) {
        putBoolean("news_city_is_show_gps_dialog", value);
    }

    private static final String SYNC_DIVIDER_ID="news_divider_id_";
    /**
     * Each "from" value has its own key: from 3 reads "news_divider_id_3". Defaults to an empty
     * string.
     */
    public String getDividerId(int from){
        return getString(SYNC_DIVIDER_ID+String.valueOf(from),"");
    }

    public void setDividerId(int from,String value){
        putString(SYNC_DIVIDER_ID+String.valueOf(from),value);
    }

    private static final String SYNC_DIVIDER_TIME="news_divider_time_";
    /**
     * Per-"from" key in the same way as the divider id. getDividerTime returns 0 when unset.
     */
    public void setDividerTime(int from,long dividerTime){
        putLong(SYNC_DIVIDER_TIME+String.valueOf(from),dividerTime);
    }

    public long getDividerTime(int from){
        return getLong(SYNC_DIVIDER_TIME+String.valueOf(from),0);
    }

    // Notification
    public static final String OPEN_NOTIFICATION = "news_setting_notification";
    public boolean isNotificationEnabled() {
        return getBoolean(OPEN_NOTIFICATION, false);
    }
    public void setNotificationEnabled(boolean enabled) {
        putBoolean(OPEN_NOTIFICATION, enabled);
    }


    private static final String IS_OPEN_INSTVIEW_GUI = "detail_open_instaview_gui";

    public boolean isInstaviewGuiOpen(){
        return getBoolean(IS_OPEN_INSTVIEW_GUI, false);
    }

    public void setInstaviewGuiOpen(boolean value) {
        putBoolean(IS_OPEN_INSTVIEW_GUI, value);
    }

    public static final String IS_AUTO_PLAY_GIF="news_item_auto_play_gif";
    public boolean isAutoPlayGif(){
        return getBoolean(IS_AUTO_PLAY_GIF, true);
    }
    /**
     * The event is posted after the write, so listeners that read isAutoPlayGif see the new value.
     */
    public void setAutoPlayGif(boolean isAuto){
        putBoolean(IS_AUTO_PLAY_GIF, isAuto);
        EventPoster.postAutoPlayGifConfig();
    }

    // insert news hot count
    public static final String INSERT_NEWS_HOT_DEVICES="detail_insert_news_hot_count";
    /**
     * Defaults to 1 when unset.
     */
    public int getInsertNewsHotCount(){
        return getInt(INSERT_NEWS_HOT_DEVICES, 1);
    }
    public void setInsertNewsHotCount(int hot_count){
        putInt(INSERT_NEWS_HOT_DEVICES, hot_count);
    }

    private static final String INSTAVIEW_ENABLE = "news_setting_instaview";

    /**
     * Defaults to false, while the checkbox setting below defaults to true.
     */
    public boolean isInstaviewEnabled() {
        return getBoolean(INSTAVIEW_ENABLE, false);
    }

    public void setInstaviewEnabled(boolean enable) {
        putBoolean(INSTAVIEW_ENABLE, enable);
    }

    private static final String INSTAVIEW_CHECKBOX = "news_instaview_checkbox";
    public boolean isInstaviewCheckbox() {
        return getBoolean(INSTAVIEW_CHECKBOX, true);
    }

    public void setInstaviewCheckbox(boolean checked) {
        putBoolean(INSTAVIEW_CHECKBOX, checked);
    }

    private static final String COMMENT_ENABLE_LOCATION = "news_comment_enable_location";
    public boolean isCommentLocationEnabled(){
        return getBoolean(COMMENT_ENABLE_LOCATION, true);
    }

    public void setCommentLocationEnabled(boolean enabled){
        putBoolean(COMMENT_ENABLE_LOCATION, enabled);
    }

    private static final String IS_FIRST_COLLECT="IS_FIRST_COLLECT_NEWS";
    public void setFirstCollectNews(boolean isFirst){
        putBoolean(IS_FIRST_COLLECT,isFirst);
    }

    /**
     * Defaults to true. ToastHelper sets it to false after showing the first-collect tip.
     */
    public boolean isFirstCollectNews(){
        return getBoolean(IS_FIRST_COLLECT, true);
    }

    private static final String NEWS_LOCKSCREEN_ID="news_lockscreen_id_";
    public String getLockscreenId(int from){
        return getString(NEWS_LOCKSCREEN_ID+String.valueOf(from),"");
    }
    /**
     * Records the latest "from" under "news_lockscreen_id_clean" before storing the id under the
     * per-from key, for example "news_lockscreen_id_2".
     */
    public void setLockscreenId(int from,String value){
        String key=NEWS_LOCKSCREEN_ID+String.valueOf(from);
        putInt("news_lockscreen_id_clean",from);
        putString(key,value);
    }
}
