/*
 * Backs a debug settings screen built from a preference XML: it looks up the preferences, wires
 * click handlers for the action items, and reacts to shared-preference changes either by reloading
 * the matching AppSettings value or by acting on text the user typed. Clicks on action items open
 * single-choice dialogs for the request host, report host and language, a clear-cache
 * confirmation, the crash log, a console, or a count of cached files grouped by name prefix.
 * onResume fills summaries from AppSettings and registers the change listener, and onPause
 * unregisters it, so edits are only seen while the screen is in front. onCreate adds the activity
 * to ActivityStack and EventManager, and onDestroy removes it; a StateEvent finishes every tracked
 * activity and fires a restart action.
 */
package com.cmcm.onews.ui.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cleanmaster.base.crash.MyCrashHandler;
import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.onews.lifecycle.ActivityStack;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.EventListener;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.StateEvent;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.VideoInfo;
import com.cmcm.onews.model.uri.OnewsUriHandler;
import com.cmcm.onews.network.BaseRequest;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.NewsDetailLauncher;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.debug.console.ConsoleActivity;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.DeviceInfo;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.font.FontManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * One instance handles preference changes, preference clicks, the title back button and
 * EventManager events, so every callback below runs against the same fields.
 */
public class NewsDebugSettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, View.OnClickListener, EventListener {
    int languageIndex;
    private Preference clearCachePreference;
    private CheckBoxPreference totalCheckPreference;
    Preference hostPreference;
    private EditTextPreference extraParamsPreference;
    Preference reportHostPreference;
    /**
     * showHostDialog reads entries 0 and 1 and can pass 2 as the checked item, so this array is
     * expected to hold at least three entries; the report array needs at least two.
     */
    String[] hostChoices = null;
    String[] reportHostChoices = null;
    private Preference crashLogPreference;
    private Preference newsTestPreference;
    private Preference consolePreference;
    private CheckBoxPreference listDebugModePreference;
    private CheckBoxPreference listSourcePreference;
    private CheckBoxPreference listPubtimePreference;
    private EditTextPreference contentIdPreference;
    private EditTextPreference shuangjiPreference;
    private EditTextPreference openUriPreference;
    Preference androidIdPreference;
    Preference languagePreference;
	private Preference versionCodePreference;

    String[] languageChoices = null;
    int typeUnused = 0;
    /**
     * Starting value only; each dialog recomputes its index from the live URL before showing.
     */
    private int selectedHostIndex = 1;
    private int selectedReportHostIndex = 1;
    private Preference infocFilePreference;
	private EditTextPreference modifyAndroidIdPreference;

    /**
     * Modes for openNewsByType: TYPE_ALBUM, TYPE_SHUANGJI_BY_ID and TYPE_PICTURES_BY_ID each take
     * a dedicated route, and any other value, such as TYPE_DEFAULT or TYPE_LIST, goes through a
     * NewsIdCollector handed to MessageResultCallback together with the type.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_LIST = 1;
    private final int TYPE_ALBUM = 2;
    private final int TYPE_SEARCH = 3;
    private final int TYPE_SHUANGJI_BY_ID = 4;
    private final int TYPE_PICTURES_BY_ID = 5;
    Handler handler;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewsDebugSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The handler is bound to this instance at construction, before onCreate runs.
     */
    public NewsDebugSettingActivity() {
        this.handler = new SettingMessageHandler(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and addPreferencesFromResource; the returned flag decides whether the
        // custom title layout is installed.
        boolean isCustomTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy; without the removal the stack and event
        // manager would keep a reference to a destroyed activity.
        ActivityStack.INSTANCE.addActivity(this);
        EventManager.getInstance().addListener(this);
        if (isCustomTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.news_debug_title);
        }
        ((TextView) findViewById(R.id.title_back)).setTypeface(FontManager.getInstance().getTypeface(this));
        findViewById(R.id.title_back).setOnClickListener(this);
        // The preference tree must be inflated before initPreferences, because findPreference only
        // finds keys that exist in this XML.
        addPreferencesFromResource(R.xml.news_debug_setting);
        // languageChoices is indexed directly by AppSettings.getLanguage in onResume and
        // showLanguageDialog, so the stored language index must stay inside this array's bounds.
        languageChoices = getResources().getStringArray(R.array.debug_languages);
        hostChoices = this.getResources().getStringArray(R.array.debug_request_hosts);
        reportHostChoices = this.getResources().getStringArray(R.array.debug_report_hosts);
        initPreferences();
    }

    @Override
    public final void onEvent(BaseEvent event) {
        // Events can be delivered from any thread, so the event is wrapped with this activity in a
        // ShowItemRunnable and run on the UI thread.
        runOnUiThread(new ShowItemRunnable(this, event));
    }

    /**
     * Only StateEvent has an effect: every activity in ActivityStack, this one included, is
     * finished and the restart action is started by its action string, so it resolves through an
     * intent filter rather than a class name.
     */
    protected void handleEvent(BaseEvent event) {
        if (event instanceof StateEvent) {
            ActivityStack.INSTANCE.finishAll();
            startActivity(new Intent("com.cmcm.onews.ui.debug.action_restart"));
        }
    }

    protected void onDestroy() {
        ActivityStack.INSTANCE.removeActivity(this);
        EventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    SharedPreferences preferences;

    /**
     * Keys here must match the XML exactly; findPreference returns null for an unknown key and the
     * setter calls below would then throw.
     */
    private void initPreferences() {
        totalCheckPreference = (CheckBoxPreference) findPreference("tatol_check_key");
        hostPreference = findPreference("ruquest_host_key");
        extraParamsPreference = (EditTextPreference) findPreference("request_extra_params_key");
        reportHostPreference = findPreference("report_host_key");
        listDebugModePreference = (CheckBoxPreference) findPreference("news_list_debug_mode");
        listSourcePreference = (CheckBoxPreference) findPreference("news_list_source_key");
        listPubtimePreference = (CheckBoxPreference) findPreference("news_list_pubtime_key");
        clearCachePreference = findPreference("clear_all_table_key");
        contentIdPreference = (EditTextPreference) findPreference("search_content_id_key");
        androidIdPreference = findPreference("android_id_key");
        languagePreference = findPreference("setting_language_key");
        crashLogPreference = findPreference("crash_log_key");
        newsTestPreference = findPreference("news_test_key");
        consolePreference = findPreference("into_main_console");
        openUriPreference = (EditTextPreference) findPreference("opennews_uri");
        shuangjiPreference = (EditTextPreference) findPreference("show_news_shuangji_key");
        versionCodePreference = findPreference("version_code");	
        infocFilePreference = findPreference("infoc_file_key");	
        modifyAndroidIdPreference = (EditTextPreference)findPreference("modify_android_id");	
        // The hint matches the modify_android_id branch of onSharedPreferenceChanged, where an
        // empty value clears the override and restores the device id summary.
        modifyAndroidIdPreference.setSummary("取消修改，请输入空字符即可!");
        androidIdPreference.setOnPreferenceClickListener(new CopySummaryClickListener(this));
        versionCodePreference.setTitle("VersionCode: " + String.valueOf(AppInfoHelper.getVersionCode(this, this.getPackageName())));
        String android_id = DeviceInfo.getDeviceId(this);
        // When no device id is available the summary from the XML is left in place.
        if (android_id != null) {
            androidIdPreference.setSummary(android_id);
        }
        // Sets the clear-cache item's summary to the current database size.
        updateDatabaseSize();
        // Each of these items is routed through onPreferenceClick, which tells them apart by key.
        clearCachePreference.setOnPreferenceClickListener(this);
        hostPreference.setOnPreferenceClickListener(this);
        reportHostPreference.setOnPreferenceClickListener(this);
        languagePreference.setOnPreferenceClickListener(this);
        crashLogPreference.setOnPreferenceClickListener(this);
        newsTestPreference.setOnPreferenceClickListener(this);
        consolePreference.setOnPreferenceClickListener(this);
        infocFilePreference.setOnPreferenceClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        // Cached for later use; the change listener itself is registered further down.
        preferences = getPreferenceScreen().getSharedPreferences();

        // An empty override in AppSettings means the SDK default is in use, so the summary falls
        // back to the URL OnewsManager builds.
        String requestUrl = AppSettings.getInstance().getDefaultRequestHost();
        String reportUrl = AppSettings.getInstance().getDefaultReportHost();
        if (!TextUtils.isEmpty(requestUrl)) {
            hostPreference.setSummary(requestUrl);
        } else {
            hostPreference.setSummary(OnewsManager.INSTAMCE.buildUrlNews());
        }

        if (!TextUtils.isEmpty(reportUrl)) {
            reportHostPreference.setSummary(reportUrl);
        } else {
            reportHostPreference.setSummary(OnewsManager.INSTAMCE.getReportUrl());
        }

        extraParamsPreference.setSummary(AppSettings.getInstance().getRequestExtraParams());
        // This local shadows the field of the same name and indexes languageChoices directly.
        int languageIndex = AppSettings.getInstance().getLanguage();
        languagePreference.setSummary(languageChoices[languageIndex]);
        // Registered before the default scenario is written below, so that write reaches
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // When no scenario is stored, setText persists the default string to shared preferences;
        // because the listener is already registered, the tinyapp_scenario branch then copies it
        // into AppSettings.
        if (TextUtils.isEmpty(AppSettings.getInstance().getTinyappScenario())) {
            ((EditTextPreference) findPreference("tinyapp_scenario")).setText("0x00fb0f0f");
        }
    }

    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Dispatches by preference key and returns false on every path, so the framework's own click
     * handling still runs, for example opening the editor of an EditTextPreference.
     */
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("ruquest_host_key")) {
            showHostDialog();
        } else if (preference.getKey().equals("clear_all_table_key")) {
            showClearCacheDialog();
        } else if (preference.getKey().equals("setting_language_key")) {
            showLanguageDialog();
        } else if (preference.getKey().equals("report_host_key")) {
            showReportHostDialog();
        } else if (preference.getKey().equals("crash_log_key")) {
            MyCrashHandler.getInstance().showLastLogs();
        } else if (preference.getKey().equals("news_test_key")) {
            // Posts the current isNewsTest value read from AppSettings.
            EventPoster.postCategoryTest(AppSettings.getInstance().isNewsTest());
        } else if (preference.getKey().equals("into_main_console")) {
            // The console is keyed by the identity hash of the OnewsManager singleton.
            ConsoleActivity.start(this, OnewsManager.INSTAMCE.hashCode());
        } else if (preference.getKey().equals("infoc_file_key")) {
            // Cache directory 0 from the SDK adapter; if it is null the method stops before
            // listing.
            File file = OnewsManager.INSTAMCE.getAdapter().getCacheFile(OnewsManager.INSTAMCE.getContext(), 0);
            if (file == null) {
                Log.i("wht", " is null ===============");
                return false;
            }
            File[] files = file.listFiles();
            Log.i("wht", " files length = " + files.length);
            int juhe_num = 0;
            int adtrace_num = 0;
            int active = 0;
            int img_trace = 0;
            int listtime = 0;
            int apiperformance = 0;
            int adpos = 0;
            int newsaction = 0;
            // Only plain files are counted, each into at most one bucket by its first matching
            // prefix; for example newsrepublicus_juhe_1 raises juhe_num, and names matching no
            // prefix are ignored.
            for(File f : files){
                if(f.isFile()){
                    String file_name = f.getName();
                    Log.i("wht", " fileName = " + f.getName());
                    if(file_name.startsWith("newsrepublicus_juhe")){
                        juhe_num++;
                    }else if(file_name.startsWith("newsrepublicus_adtrace_num")){
                        adtrace_num++;
                    }else if(file_name.startsWith("newsrepublicus_active")){
                        active++;
                    }else if(file_name.startsWith("newsrepublicus_img_trace")){
                        img_trace++;
                    }else if(file_name.startsWith("newsrepublicus_listtime")){
                        listtime++;
                    }else if(file_name.startsWith("newsrepublicus_apiperformance")){
                        apiperformance++;
                    }else if(file_name.startsWith("newsrepublicus_adpos")){
                        adpos++;
                    }else if(file_name.startsWith("newsrepublicus_newsaction")){
                        newsaction++;
                    }
                }
            }
            // Results go only to logcat under the tag wht; nothing is shown on screen.
            Log.i("wht", " juhe_num  = "  + juhe_num);
            Log.i("wht", " adtrace_num  = "  + adtrace_num);
            Log.i("wht", " active  = "  + active);
            Log.i("wht", " img_trace  = "  + img_trace);
            Log.i("wht", " listtime  = "  + listtime);
            Log.i("wht", " apiperformance  = "  + apiperformance);
            Log.i("wht", " adpos  = "  + adpos);
            Log.i("wht", " newsaction  = "  + newsaction);
        }
        return false;
    }

    /**
     * Most keys just reload one AppSettings value from storage. Text-entry keys run an action and
     * then write an empty string back; that write fires this callback again for the same key, and
     * the empty value is skipped by openNewsByType or the isEmpty check.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("tatol_check_key")) {
            AppSettings.getInstance().loadTotalCheck();
            // Turning the total check off triggers BaseRequest.refreshAid after the new value is
            // loaded.
            if (!AppSettings.getInstance().isTotalCheckEnabled()) {
                BaseRequest.refreshAid();
            }

        } else if (key.equals("ruquest_host_key") || key.equals("report_host_key")) {
            // Nothing to do for the host keys here.
        } else if (key.equals("request_extra_params_key")) {
            AppSettings.getInstance().loadRequestExtraParams();
            // The summary is refreshed from AppSettings after reloading, so it shows the stored
            // value.
            extraParamsPreference.setSummary(AppSettings.getInstance().getRequestExtraParams());

        } else if (key.equals("search_content_id_key")) {
            openNewsByType(sharedPreferences.getString(key, ""), TYPE_DEFAULT);
            sharedPreferences.edit().putString(key, "").commit();

        } else if (key.equals("show_news_video_key")) {
            openNewsByType(sharedPreferences.getString(key, ""), TYPE_LIST);
            sharedPreferences.edit().putString(key, "").commit();

        } else if (key.equals("news_list_debug_mode")) {
            AppSettings.getInstance().loadNewsListDebug();

        } else if (key.equals("news_list_source_key")) {
            AppSettings.getInstance().loadNewsListSource();

        } else if (key.equals("news_list_pubtime_key")) {
            AppSettings.getInstance().loadNewsListPubtime();

        } else if (key.equals("news_list_author_key")) {
            AppSettings.getInstance().loadNewsListAuthor();

        } else if (key.equals("news_detail_font_edit_key")) {
            AppSettings.getInstance().loadNewsDetailFontEdit();

        } else if (key.equals("enable_detail_page_webview_debug")) {
            AppSettings.getInstance().loadDetailWebviewDebug();

        } else if (key.equals("close_push_repeat_key")) {
            AppSettings.getInstance().loadClosePushRepeat();

        } else if (key.equals("close_push_newsid_repeat_key")) {
            AppSettings.getInstance().loadClosePushNewsIdRepeat();
        } else if (key.equals("show_news_id_key")) {
            AppSettings.getInstance().loadShowNewsId();
        } else if (key.equals("show_notification_news_id_key")) {
            AppSettings.getInstance().loadShowNotificationNewsId();
        } else if (key.equals("show_push_type_key")) {
            AppSettings.getInstance().loadShowPushType();
        } else if (key.equals("setting_language_key")) {
            AppSettings.getInstance().loadLanguage();
        } else if (key.equals("show_news_load_key")) {
            AppSettings.getInstance().loadShowNewsLoad();
            if (AppSettings.getInstance().isShowNewsLoad()) {
                // The load-step log dialog only opens when the option has just been switched on.
                showDetailLoadLog();
            }
        } else if (key.equals("show_news_album_key")) {
            openNewsByType(sharedPreferences.getString(key, ""), TYPE_ALBUM);
            sharedPreferences.edit().putString(key, "").commit();

        } else if (key.equals("news_translate_key")) {
            AppSettings.getInstance().loadNewsTranslate();

        } else if (key.equals("news_console_key")) {
            AppSettings.getInstance().loadNewsConsole();
            // Reload comes first so that anything reacting to the console-change event sees the
            // new value.
            EventPoster.postConsoleChange();

        } else if (key.equals("news_test_key")) {
            AppSettings.getInstance().loadNewsTest();

        } else if (key.equals("news_cpack_key")) {
            AppSettings.getInstance().loadNewsCpack();

        } else if (key.equals("show_news_shuangji_key")) {
            String value = sharedPreferences.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                String[] array = value.split("@");
                NewsItem news = new NewsItem();
                if (array.length == 1) {
                    news.setContentId(array[0]);
                } else if (array.length == 2) {
                    news.setContentId(array[0]);
                    news.setUrl(array[1]);
                }
                news.setCtype("0x08");
                NewsDetailLauncher.startDetail(this, news, ONewsScenario.createDefault(), 99);
                sharedPreferences.edit().putString(key, "").commit();
                SdkLog.logNewsDetail("aa");
            }

        } else if (key.equals("newsDetail_body_translate_key")) {
            AppSettings.getInstance().loadNewsDetailBodyTranslate();

        } else if (key.equals("opennews_uri")) {
            OnewsUriHandler.handleUrl(sharedPreferences.getString(key, ""), this);
            sharedPreferences.edit().putString(key, "").commit();
        } else if (key.equals("show_news_shuangji_by_id_key")) {
            openNewsByType(sharedPreferences.getString(key, ""), TYPE_SHUANGJI_BY_ID);
            sharedPreferences.edit().putString(key, "").commit();
        } else if (key.equals("show_news_pictures_by_id_key")) {
            openNewsByType(sharedPreferences.getString(key, ""), TYPE_PICTURES_BY_ID);
            sharedPreferences.edit().putString(key, "").commit();

        } else if (key.equals("news_list_open_pic_key")) {
            AppSettings.getInstance().loadNewsListOpenPic();

        } else if (key.equals("wifi_not_auto_download_body_key")) {
            AppSettings.getInstance().loadWifiNotAutoDownloadBody();
        } else if ("modify_android_id".equals(key)) {
			// The value is trimmed, so whitespace-only input counts as empty and clears the
			// override. A non-empty id leaves the summary unchanged.
			String debug_aid = sharedPreferences.getString(key, "").trim();
			SdkLog.logRawWithTag("debugAndroid", "debug_aid = " + debug_aid);
			AppSettings.getInstance().setModifyAndroidId(debug_aid);
			if(TextUtils.isEmpty(debug_aid)) {
				androidIdPreference.setSummary(DeviceInfo.getDeviceId(this));
			}
		} else if ("tinyapp_scenario".equals(key)) {
            String tinyapp_scenario = sharedPreferences.getString(key, "");
            AppSettings.getInstance().setTinyappScenario(tinyapp_scenario);
        } else if ("tinyapp_scenario_param".equals(key)) {
            String tinyapp_scenario_param = sharedPreferences.getString(key, "");
            AppSettings.getInstance().setTinyappScenarioParam(tinyapp_scenario_param);
        }
    }

    /**
     * Resolves onews.db through the OnewsManager context. A missing file shows 0KB, while an
     * existing empty file goes through formatSize and shows 0B.
     */
    final void updateDatabaseSize() {
        final String databasePath = OnewsManager.INSTAMCE.getContext().getDatabasePath("onews.db").getPath();
        File file = new File(databasePath);
        if (file.exists()) {
            clearCachePreference.setSummary("数据库大小 ： " + formatSize(getFileSize(file)));
        } else {
            clearCachePreference.setSummary("数据库大小 ： " + "0KB");
        }
    }

    /**
     * Takes the size as available() on a freshly opened stream and returns 0 if opening or reading
     * fails. The stream is closed in finally on every path.
     */
    private static long getFileSize(File file) {
        long fileSize = 0;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileSize = fileInputStream.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileSize;
    }

    /**
     * Uses binary units with two decimals from the #.00 pattern: 500 gives 500.00B, 1536 gives
     * 1.50KB, 3145728 gives 3.00MB. The GB divisor 1048576 * 1024 equals 1073741824, which still
     * fits in an int.
     */
    private static String formatSize(long fileSize) {
        String fileSizeString = "0B";
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";

        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / (1048576 * 1024)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Null or empty input returns at once; this also absorbs the empty value written back after
     * each action. The scenario field is replaced on each call that gets past this check.
     */
    private void openNewsByType(String value, int type) {
        if (value == null || TextUtils.isEmpty(value)) {
            return;
        }
        scenario = ONewsScenario.createDefault();
        if (type == TYPE_ALBUM) {
            openNewsByScenario(scenario, value);
        } else if (type == TYPE_SHUANGJI_BY_ID) {
            handleDetailId(value);
        } else if (type == TYPE_PICTURES_BY_ID) {
            openAtlasByUrl(value);
        } else {
            // The collector carries the single entered id and is marked as loading before it is
            // handed to MessageResultCallback along with the type.
            NewsIdCollector collector = new NewsIdCollector(scenario);
            collector.getNewsIds().add(value);
            collector.setLoading(true);
            new MessageResultCallback(this, type).execute(new NewsIdCollector[]{collector});
        }
    }

    /**
     * The entered value is passed as the gid to the adapter's reportScenario.
     */
    private void openNewsByScenario(ONewsScenario scenario, String gid) {
        OnewsManager.INSTAMCE.getAdapter().reportScenario(this, scenario, gid);
    }

    /**
     * The atlas screen gets a news item that has only its URL set.
     */
    private void openAtlasByUrl(String url) {
        ONewsScenario scenario = ONewsScenario.createDefault();
        NewsItem news = new NewsItem();
        news.setUrl(url);
        NewsSdkAltasActivity.startFromNews(this, news, scenario, 99);
    }

    private void handleDetailId(String id) {
    }


    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    ONewsScenario scenario = null;

    /**
     * Shows the detail-page load steps stored in NewsPreferences, with only a negative button.
     */
    private void showDetailLoadLog() {
        String text = NewsPreferences.getInstance(this).getDetailLoadStep();
        new AlertDialog.Builder(this).setTitle("详情页加载流程日志").setMessage(text).setNegativeButton("取消", new LogCancelListener(NewsDebugSettingActivity.this)).create().show();
    }

    private void showClearCacheDialog() {
        new AlertDialog.Builder(this).setTitle("清理本地缓存").setMessage("清除本地缓存并重启APP").setPositiveButton("删除", new ClearDataClickListener(NewsDebugSettingActivity.this)).setNegativeButton("取消", new ClearCacheCancelListener(NewsDebugSettingActivity.this)).create().show();
    }

    /**
     * The checked item is 0 or 1 when the live request URL equals that entry exactly, and 2 for
     * any other URL, so the third entry stands for every other host.
     */
    private void showHostDialog() {
        String requestUrl = OnewsManager.INSTAMCE.buildUrlNews();
        if (hostChoices[0].equals(requestUrl)) {
            selectedHostIndex = 0;
        } else if (hostChoices[1].equals(requestUrl)) {
            selectedHostIndex = 1;
        } else {
            selectedHostIndex = 2;
        }
        new AlertDialog.Builder(this).setTitle("切换Host").setSingleChoiceItems(hostChoices, selectedHostIndex, new RequestHostClickListener(NewsDebugSettingActivity.this)).setNegativeButton("取消", new HostCancelListener(NewsDebugSettingActivity.this)).create().show();
    }

    /**
     * Only the first entry is matched; any other report URL, matching or not, preselects entry 1.
     */
    private void showReportHostDialog() {
        String requestUrl = OnewsManager.INSTAMCE.getReportUrl();
        if (reportHostChoices[0].equals(requestUrl)) {
            selectedReportHostIndex = 0;
        } else {
            selectedReportHostIndex = 1;
        }
        new AlertDialog.Builder(this).setTitle("切换Host").setSingleChoiceItems(reportHostChoices, selectedReportHostIndex, new ReportHostClickListener(NewsDebugSettingActivity.this)).setNegativeButton("取消", new ReportHostCancelListener(NewsDebugSettingActivity.this)).create().show();
    }

    /**
     * Preselects the stored language index. Selecting an item and confirming are handled by
     * separate listeners.
     */
    private void showLanguageDialog() {
        int language = AppSettings.getInstance().getLanguage();
        new AlertDialog.Builder(this).setTitle("选择语言").setSingleChoiceItems(languageChoices, language, new LanguageSelectClickListener(NewsDebugSettingActivity.this)).setPositiveButton("确定", new LanguageConfirmClickListener(NewsDebugSettingActivity.this)).setNegativeButton("取消", new LanguageCancelListener(NewsDebugSettingActivity.this)).create().show();
    }

    /**
     * Finishes every tracked activity, waits 1.5 s, then kills the process; System.exit only runs
     * if killProcess returns. An exception, such as an interrupt during the sleep, is printed and
     * the process is left running.
     */
    public static void restartApp() {
        try {
            ActivityStack.INSTANCE.finishAll();
            Thread.sleep(1500);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs a video summary on the item. Below API 16 the full-screen activity is started in a new
     * task with the URL as an extra; from API 16 on, NewsVideoActivity gets the URL as its data
     * and content_type 3. Both receive the news content values and the scenario.
     */
    final void openVideo(final Context context, final NewsItem news, final ONewsScenario scenario) {
        if (news.getVideoSummary() != null) {
            VideoInfo videoSummary = news.getVideoSummary();
            if (Build.VERSION.SDK_INT < 16) {
                Intent i = new Intent();
                i.setClassName(context,
                        "com.cmcm.onews.ui.NewsVideoFullScreenActivity");
                i.putExtra("uri_detail", videoSummary.url)
                        .putExtra(":news", news.toContentValues())
                        .putExtra(":scenario", scenario)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Intent i = new Intent();
                i.setClassName(this, "com.cmcm.onews.ui.NewsVideoActivity")
                        .setData(Uri.parse(videoSummary.url))
                        .putExtra("content_id", "video")
                        .putExtra(":news", news.toContentValues())
                        .putExtra(":scenario", scenario)
                        .putExtra("content_type", 3);
                context.startActivity(i);
            }
        } else {
            // Reached when the item has no video summary.
            showToast("暂未找到对应的視頻");
        }
    }


}
