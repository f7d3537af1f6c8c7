/*
 * Process-wide singleton that caches debug and developer switches read from the default
 * SharedPreferences. The constructor loads every cached value once through loadAll. Each public
 * loadX method re-reads one key into its field, so after a preference changes the matching loader
 * must run or the getter keeps the old value. A master switch (totalCheckEnabled) gates most
 * reads: while it is off, the isX getters return false, the host getters return the caller's
 * default and the modified Android id is empty. The language, the extra request params and the
 * tinyapp strings ignore the switch, and the tinyapp strings go straight through prefs.
 */
package com.cmcm.onews.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cmcm.onews.sdk.OnewsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppSettings {
	/**
	 * Created on the first getInstance call, which reads prefs from OnewsManager.INSTAMCE's
	 * context at that moment.
	 */
	private static AppSettings instance = null;
	private SharedPreferences prefs = null;
	/**
	 * Static, so setModifyAndroidId can override it without touching prefs; getModifyAndroidId
	 * reads prefs only while this is empty.
	 */
	public static String cachedAndroidId = "";

	private boolean totalCheckEnabled = false;
	private String requestExtraParams = "";
	
	private boolean newsDetailFontEdit = false;
	private boolean detailWebviewDebug = false;
	private boolean closePushRepeat = false;
	private boolean closePushNewsIdRepeat = false;
	private boolean showNewsId = false;
	private boolean showNotificationNewsId = false;
	private boolean showPushType = false;
	private boolean showNewsLoad = false;
	private boolean newsTranslate = false;
	private boolean newsConsole = false;
	private boolean newsCpack = false;
	private boolean newsDetailBodyTranslate = false;
	private boolean newsListOpenPic = false;
	private int language = 0;
	
	/**
	 * Volatile, so a value written by a loadX call on one thread is visible to getters on other
	 * threads.
	 */
	private volatile boolean newsListDebug = false;
	private volatile boolean newsListSource = false;
	private volatile boolean newsListAuthor = false;
	private volatile boolean newsListPubtime = false;
	private volatile boolean newsTest = false;
	
	private volatile boolean wifiNotAutoDownloadBody = false;
	
	/**
	 * Double-checked creation. The unsynchronized check skips the lock once the instance exists,
	 * and the inner check stops two threads that both saw null from each building one.
	 */
	public static AppSettings getInstance() {
		if (null == instance) {
			synchronized (AppSettings.class) {
				if (null == instance) {
					instance = new AppSettings();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads every cached field except cachedAndroidId. Only the constructor calls it, and each
	 * loader is public so that one value can be refreshed on its own.
	 */
	private void loadAll() {
		loadTotalCheck();
		loadRequestExtraParams();
		
		loadNewsListDebug();
		loadNewsListSource();
		loadNewsListPubtime();
		loadNewsListAuthor();
		loadNewsTest();
		
		loadShowNewsId();
		loadShowNotificationNewsId();
		loadShowPushType();
		
		loadClosePushRepeat();
		loadNewsDetailFontEdit();
		loadDetailWebviewDebug();
		loadShowNewsLoad();
		loadNewsTranslate();
		loadNewsConsole();
		loadNewsListOpenPic();
		loadNewsCpack();
		loadNewsDetailBodyTranslate();
		loadClosePushNewsIdRepeat();
		loadLanguage();
		
		loadWifiNotAutoDownloadBody();
	}

	private AppSettings() {
			prefs = PreferenceManager.getDefaultSharedPreferences(OnewsManager.INSTAMCE.getContext());
			loadAll();
	}
	
	/**
	 * The stored override is used only while the master switch is on, and it still falls back to
	 * defaultHost when the key is unset. With the switch on and nothing stored, the result is
	 * defaultHost.
	 */
	public String getRequestHost(String defaultHost) {
		if (isTotalCheckEnabled()) {
			return readRequestHost(defaultHost);
		}
		return defaultHost;
	}
	
	public String getReportHost(String defaultHost) {
		if (isTotalCheckEnabled()) {
			return readReportHost(defaultHost);		
		}
		return defaultHost;
	}
	
	
	public boolean isTotalCheckEnabled() {
		return totalCheckEnabled;
	}
	
	/**
	 * Ignores the master switch and has an empty fallback, so an unset key yields an empty string.
	 */
	public String getDefaultRequestHost() {
		return readRequestHost("");
	}
	
	public String getDefaultReportHost() {
		return readReportHost("");
	}
	
	private String readRequestHost(String defaultHost) {
		String result = prefs.getString("ruquest_host_key", defaultHost);
		return result;
	}	
	
	private String readReportHost(String defaultHost) {
		String result = prefs.getString("report_host_key",defaultHost);
		return result;
	}
	
	public String getRequestExtraParams() {
		return requestExtraParams;
	}
	
	/**
	 * Percent-encodes with UTF-8, for example "a=1&b=2" becomes "a%3D1%26b%3D2". If encoding
	 * fails, an empty string is returned.
	 */
	private String urlEncode(String params) {
		String val = "";
		try{
			val = URLEncoder.encode(params,"UTF-8");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return val;
	}
	
	public void loadTotalCheck() {
		totalCheckEnabled = prefs.getBoolean("tatol_check_key", false);
	}
	
	public void loadRequestExtraParams() {
		// Only the encoded form is kept, so getRequestExtraParams never returns the raw preference
		// text.
		requestExtraParams = urlEncode(prefs.getString("request_extra_params_key", ""));
	}
	
	public void loadNewsListDebug() {
		newsListDebug = prefs.getBoolean("news_list_debug_mode", false);
	}
	
	public void loadNewsListSource() {
		newsListSource = prefs.getBoolean("news_list_source_key", false);
	}
	
	public void loadNewsListPubtime() {
		newsListPubtime = prefs.getBoolean("news_list_pubtime_key", false);
	}

	public void loadNewsListAuthor() {
		newsListAuthor = prefs.getBoolean("news_list_author_key", false);
	}
	
	public void loadNewsTest() {
		newsTest = prefs.getBoolean("news_test_key", false);
	}

	/**
	 * Every isX getter below follows this pattern: the cached flag counts only while the master
	 * switch is on, and otherwise the answer is false whatever is stored.
	 */
	public boolean isNewsListDebug() {
		if (isTotalCheckEnabled()) {
			return newsListDebug;
		}
		return false;
	}

	public boolean isNewsListSource() {
		if (isTotalCheckEnabled()) {
			return newsListSource;
		}
		return false;
	}

	public boolean isNewsListPubtime() {
		if (isTotalCheckEnabled()) {
			return newsListPubtime;
		}
		return false;
	}

	public boolean isNewsListAuthor() {
		if (isTotalCheckEnabled()) {
			return newsListAuthor;
		}
		return false;
	}

	public boolean isNewsTest() {
		if (isTotalCheckEnabled()) {
			return newsTest;
		}
		return false;
	}
	
	public void loadNewsDetailFontEdit() {
		newsDetailFontEdit = prefs.getBoolean("news_detail_font_edit_key", false);
	}

	public void loadDetailWebviewDebug() {
		detailWebviewDebug = prefs.getBoolean("enable_detail_page_webview_debug", false);
	}
	
	public boolean isNewsDetailFontEdit() {
		if (isTotalCheckEnabled()) {
			return newsDetailFontEdit;
		}
		return false;
	}

	public boolean isDetailWebviewDebug() {
		if (isTotalCheckEnabled()) {
			return detailWebviewDebug;
		}
		return false;
	}
	
	public void loadClosePushRepeat(){
		closePushRepeat = prefs.getBoolean("close_push_repeat_key", false);
	}

	public void loadClosePushNewsIdRepeat(){
		closePushNewsIdRepeat = prefs.getBoolean("close_push_newsid_repeat_key", false);
	}

	public boolean isClosePushRepeat() {
		if(isTotalCheckEnabled()){
			return closePushRepeat;
		}
		return false;
	}

	public boolean isClosePushNewsIdRepeat() {
		if(isTotalCheckEnabled()){
			return closePushNewsIdRepeat;
		}
		return false;
	}

	public void loadWifiNotAutoDownloadBody() {
		wifiNotAutoDownloadBody = prefs.getBoolean("wifi_not_auto_download_body_key", false);
	}

	public void loadShowNewsId(){
		showNewsId = prefs.getBoolean("show_news_id_key", false);
	}

	public void loadShowNotificationNewsId(){
		showNotificationNewsId = prefs.getBoolean("show_notification_news_id_key", false);
	}

	public void loadShowPushType(){
		showPushType = prefs.getBoolean("show_push_type_key", false);
	}

	public void loadShowNewsLoad(){
		showNewsLoad = prefs.getBoolean("show_news_load_key", false);
	}

	public void loadNewsTranslate(){
		newsTranslate = prefs.getBoolean("news_translate_key", false);
	}

	public void loadNewsConsole(){
		newsConsole = prefs.getBoolean("news_console_key", false);
	}

	public void loadNewsListOpenPic(){
		newsListOpenPic = prefs.getBoolean("news_list_open_pic_key", false);
	}
	public void loadNewsCpack(){
		newsCpack = prefs.getBoolean("news_cpack_key", false);
	}

	public void loadNewsDetailBodyTranslate(){
		newsDetailBodyTranslate = prefs.getBoolean("newsDetail_body_translate_key",false);
	}
	public boolean isWifiNotAutoDownloadBody() {
		if(isTotalCheckEnabled()){
			return wifiNotAutoDownloadBody;
		}
		return false;
	}

	public boolean isShowNewsLoad() {
		if(isTotalCheckEnabled()){
			return showNewsLoad;
		}
		return false;
	}

	public boolean isShowNewsId() {
		if(isTotalCheckEnabled()){
			return showNewsId;
		}
		return false;
	}

	public boolean isShowNotificationNewsId() {
		if (isTotalCheckEnabled()) {
			return showNotificationNewsId;
		}
		return false;
	}

	public boolean isShowPushType(){
		if(isTotalCheckEnabled()){
			return showPushType;
		}
		return false;
	}
	
	public boolean isNewsConsole() {
		if(isTotalCheckEnabled()){
			return newsConsole;
		}
		return false;
	}

	public boolean isNewsCpack(){
		if(isTotalCheckEnabled()){
			return newsCpack;
		}
		return false;
	}
	public boolean isNewsListOpenPic() {
		if(isTotalCheckEnabled()){
			return newsListOpenPic;
		}
		return false;
	}

	/**
	 * Not gated by the master switch; an unset key gives 0.
	 */
	public void loadLanguage(){
		language = prefs.getInt("setting_language_key",0);
	}
	public int getLanguage() {
		return language;
	}

	/**
	 * With the switch on, the first call with an empty cache loads "modify_android_id" from prefs.
	 * Later calls reuse the static cache until it is emptied or replaced. The result is trimmed
	 * but the cache keeps the raw text, so " abc " is returned as "abc".
	 */
	public String getModifyAndroidId() {
		if(!isTotalCheckEnabled()){
			return "";
		}
		if (TextUtils.isEmpty(cachedAndroidId)) {
			cachedAndroidId = prefs.getString("modify_android_id", "");
		}
		return cachedAndroidId.trim();
	}

	/**
	 * Changes only the in-memory cache; nothing is written to prefs.
	 */
	public void setModifyAndroidId(String androidId) {
		cachedAndroidId = androidId;
	}

	/**
	 * Checks the cache without loading from prefs, so it can return false before the first
	 * getModifyAndroidId call even when an id is stored.
	 */
	public boolean hasModifyAndroidId() {
		if (isTotalCheckEnabled() && !TextUtils.isEmpty(cachedAndroidId)) {
			return true;
		}
		return false;
	}

	public String getTinyappScenario() {
		return prefs.getString("tinyapp_scenario", "");
	}

	public String getTinyappScenarioParam() {
		return prefs.getString("tinyapp_scenario_param", "");
	}

	/**
	 * commit writes synchronously, so the next getTinyappScenario call sees the new value at once.
	 */
	public void setTinyappScenario(String value) {
		prefs.edit().putString("tinyapp_scenario", value).commit();
	}

	public void setTinyappScenarioParam(String value) {
		prefs.edit().putString("tinyapp_scenario_param", value).commit();
	}
}
