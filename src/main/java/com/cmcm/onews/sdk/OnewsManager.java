/*
 * Process-wide singleton that holds the SDK's configuration and the callbacks the host registers.
 * One of the init methods sets the news and report hosts; it also sets the application context,
 * starts the bitmap cache and sets the provider URIs. Most setters return the instance, so calls
 * can be chained. Opening a news item goes through the openNews methods into dispatchNews, which
 * turns the item's action flag into an activity launch and marks the item read; buildIntent builds
 * the matching intent without starting it. Many calls forward to optional collaborators and fall
 * back to fixed defaults when none is set.
 */
package com.cmcm.onews.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.comment.CommentClient;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.dislike.LoadTimeReport;
import com.cmcm.onews.fetch.DetailRequestTask;
import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.storage.StorageHelper;
import com.cmcm.onews.ui.NewsDetailLauncher;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.debug.console.ConsoleManager;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.IntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OnewsManager The control center of Onews SDK
 * 
 */
public enum OnewsManager {

	/**
	 * Sole constant, so every caller shares these fields; apart from the two AtomicBoolean flags,
	 * none of them is synchronized.
	 */
	INSTAMCE;

	private static String primaryHost = "http://news-a.example/";

	private static String secondaryHost = "http://news-b.example/";

    private static String primaryReportUrl = "http://news-a.example/news/report";

    private static String secondaryReportUrl = "http://news-b.example/news/report";

	/**
	 * Relative request paths, each ending in '?'; their getters return them unchanged, and
	 * dumpConfig prints four of them.
	 */
	private String freshPath = "news/fresh?";
	private String detailPath = "news/detail?";
	private String relatedPath = "news/recommend?";
	private String interestPath = "news/interest?";

	private String albumPath = "news/album?";

	private String liveTextPath = "h5/livetext?";

    private String opencmsPath = "news/opencms?";

	private String channelsPath = "news/channels?";
	
	private String liveBlogPath = "news/liveblog?";

	private String liveMatchPath = "live/match?";

	// path for get city info
	private String cityPath = "location/city?";
	private String posPath = "location/pos?";
	private String updatePath = "location/update?";

	private String suggestionPath = "search/suggestion/get?";

    private String channelListPath = "news/channels/chlist?";

    private String subscribePath = "news/channels/subscribe?";

    private String subscribeListPath = "news/channels/getsubscribelist?";

    /**
     * Host-supplied callbacks that stay null until set, either directly or through the chained
     * setters below.
     */
    public SessionListener sessionListener;
    public KeywordRouter router;
    public MenuListener menuListener;
    public WebListener webListener;

    public StatusProvider statusProvider;

    /**
     * Optional; each controller method below checks it for null and falls back to a fixed answer.
     */
    private StateController controller;

    private SdkDeviceInfo deviceInfo = new SdkDeviceInfo();

    public ChannelFetcher fetcher;

    private ChannelManager channelManager;

    private PageManager pageManager;

    public NewsLoader loader;

    public PageListener pageListener;

    public ViewListener viewListener;

    /**
     * Passed as the from argument by openNewsDefault and openNewsTimed, so pages opened that way
     * receive 500.
     */
    private int defaultLimit = 500;

    /**
     * Set once the related-news guide has been posted its allowed number of times; pages opened
     * after that post no guide.
     */
    public final AtomicBoolean guideFlag = new AtomicBoolean(false);

    /** On while a detail page opened from a push is shown: leaving it returns to the main screen. */
    public final AtomicBoolean backToMainFlag = new AtomicBoolean(false);

    /** The detail page's tip shows until the user accepts it once in this process. */
    public boolean isTipEnabled() {
        // Reads the in-memory extras map, where a key never written reads as 0, so the tip shows
        // until acceptGuide stores 1 under the same key.
        return getLong("tip_accepted") == 0L;
    }

    public void acceptGuide() {
        putLong("tip_accepted", 1L);
    }

    public void onPushOpened() {
        backToMainFlag.set(true);
    }

    public void onDetailDestroyed() {
        backToMainFlag.set(false);
    }

    /**
     * Returns a new reporter on each call, so callers never share timing state through this
     * method.
     */
    public LoadTimeReport getLoadTimeReporter() {
        return new LoadTimeReport();
    }

    /** No ad service runs here: no ad is asked for, and no big ad card shows. */
    public void checkAd(int from) {
    }

    public boolean isBigAdCardEnabled() {
        return false;
    }

    /**
     * The long is boxed to Long on the way in, which is the type getLong casts back to.
     */
    public void putLong(String key, long value) {
        extras.put(key, value);
    }

    public long getLong(String key) {
        // A missing key reads as 0L, so a stored 0 can't be told apart from an absent key; putLong
        // is the only writer, so the Long cast holds.
        if (extras.containsKey(key)) {
            return (Long) extras.get(key);
        }

        return 0L;
    }

    /**
     * Private raw map used only by putLong and getLong; it lives in memory, so its values are lost
     * when the process ends.
     */
    private HashMap extras = new HashMap();

    public SettingsProvider scenarioListener;

    /**
     * Sets only the application context and registers a "Main" console keyed by this instance's
     * hash code; the hosts stay empty until an init method runs.
     */
    public OnewsManager attachContext(Context context) {
	    appContext = context.getApplicationContext();
	    
	    ConsoleManager.getInstance().addConsole(
	            "Main",
	            this.hashCode());
	    
	    return this;
	}

    /**
     * Points both the news and report hosts at the secondary pair, then sets up the bitmap cache
     * and provider URIs from the application context; whichever of this and initNetEnvironment
     * runs last decides the hosts.
     */
    public OnewsManager initAlternateEnvironment(Context context) {
        appContext = context.getApplicationContext();
        newsHost = secondaryHost;
        reportHost = secondaryReportUrl;
		BitmapCacheManager.init(context.getApplicationContext());
		

		// set onews uris
        ONewsProvider.initUris(context.getApplicationContext());

        return this;
    }

    /**
     * Same steps as initAlternateEnvironment, but a third fixed host serves both news and reports.
     */
    public OnewsManager initNetEnvironment (Context context) {
        appContext = context.getApplicationContext();
        newsHost = "http://news-c.example/";
        reportHost = "http://news-c.example/news/report";
		BitmapCacheManager.init(context.getApplicationContext());
		

		// set onews uris
        ONewsProvider.initUris(context.getApplicationContext());

        return this;
    }

    /**
     * Fallback content type that getCtype returns only while hexCode is null; dumpConfig always
     * prints this field.
     */
    String ctype = ItemFlags.DEFAULT_CTYPE;

    String action = ItemFlags.getBaseFlag();

    /**
     * Fallback id that getDefaultId returns while the scenario holder is null.
     */
    String defaultId = "0x6e03f8f";

    /**
     * Both stay empty until an init method sets them; buildUrlNews and getReportUrl hand them to
     * AppSettings.
     */
    String newsHost = "";

    String reportHost = "";

    int logLevel = 0;

    int clientType = 0;

    String productId = "";

    String userId = "";

    String extra = "";

    public String getCtype() {
        if (hexCode != null) {
            return hexCode.toHexString();
        }

        return ctype;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getClientType() {
        return this.clientType;
    }

	/**
	 * Holds the application context rather than an activity, so the singleton keeps no activity
	 * alive; it is null until attachContext or an init method runs.
	 */
	Context appContext = null;

	public Context getContext() {
	    return appContext;
	}

    private boolean enabled = true;
	
	public boolean isEnabled() {
        return enabled;
    }
	
	public OnewsManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    private SdkAdapter adapter = null;

    public OnewsManager setAdapter(SdkAdapter adapter) {
        // Requires appContext to be set first: the adapter's attachContext calls
        // getApplicationContext on it, so a null context throws NullPointerException. Once the
        // adapter is stored, requestHostConfig may start a host config request.
        adapter.attachContext(appContext);
        this.adapter = adapter;
        requestHostConfig();

        return this;
    }
    
    public SdkAdapter getAdapter() {
        return adapter;
    }

    /**
     * With no controller set, it reports ready but neither active nor running, and pause, resume
     * and setLevel do nothing.
     */
    public boolean isControllerReady() {
        if (controller != null) {
            return controller.isReady();
        } else {
            return true;
        }
    }

    public boolean isControllerActive() {
        if (controller != null) {
            return controller.isActive();
        } else {
            return false;
        }
    }

    public void pauseController() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void setControllerLevel(int level) {
        if (controller != null) {
            controller.setLevel(level);
        }
    }

    public boolean isControllerRunning() {
        if (controller != null) {
            return controller.isRunning();
        } else {
            return false;
        }
    }

    public void resumeController() {
        if (controller != null) {
            controller.resume();
        }
    }

    public void requestHostConfig() {
        // Starts a DetailRequestTask with the host only when all three hold: a context is
        // attached, storage is not ready yet, and the host is non-empty.
        if (getContext() != null
                && !StorageHelper.getInstance(getContext()).isReady()
                && !TextUtils.isEmpty(getHost())) {
            new DetailRequestTask().execute(new String[]{getHost()});
        }
    }

    @Deprecated
    public List getScenarios() {
        return scenarios;
    }

    /**
     * Parses the item's action into a flag and dispatches it with from set to defaultLimit. Any
     * exception thrown while parsing or dispatching, such as one from a null news, yields false
     * instead of propagating.
     */
    public boolean openNewsDefault(Context context, ONewsScenario scenario, NewsItem news) {
        boolean isValueOfInt = false;
        try { 
            isValueOfInt = dispatchNews(context, scenario, news, ItemFlags.parseHexFlag(news.getAction()), defaultLimit, null);
		} catch(Exception e) {
		}

		return isValueOfInt;
    }

    public boolean openNewsAt(Context context, ONewsScenario scenario, NewsItem news, int from) {
        return openNewsWithBundle(context, scenario, news, from, null);
    }

    /**
     * Same as openNewsDefault but with the caller's from and bundle; openNewsAt calls it with a
     * null bundle.
     */
    public boolean openNewsWithBundle(Context context, ONewsScenario scenario, NewsItem news, int from, Bundle bundle) {
        boolean isValueOfInt = false;
        try { 
            isValueOfInt = dispatchNews(context, scenario, news, ItemFlags.parseHexFlag(news.getAction()), from, bundle);
		} catch(Exception e) {
		}

		return isValueOfInt;
    }

    /**
     * Takes the flag as given rather than parsing the action, and unlike the other openNews
     * methods it lets exceptions propagate.
     */
    public boolean openNewsTimed(Context context, ONewsScenario scenario, NewsItem news, int flag) {
        return dispatchNews(context, scenario, news, flag, defaultLimit, null);
    }

    /**
     * When set, dispatchNews consults it before anything else; a true answer stops dispatch and is
     * returned as handled.
     */
    NewsFilter scenarioFilter = null;

    /**
     * Opens the flags that dispatchNews doesn't handle itself; while it is null, those flags
     * report false.
     */
    ActivityLauncher activityLauncher = null;

    public OnewsManager setActivityLauncher(ActivityLauncher launcher) {
        this.activityLauncher = launcher;
        return this;
    }

    public OnewsManager setNewsFilter(NewsFilter filter) {
        this.scenarioFilter = filter;
        return this;
    }

    /**
     * Default list from ONewsScenario; dumpConfig prints it and the deprecated getScenarios
     * returns it.
     */
    List scenarios = ONewsScenario.getDefaultScenarios();

    /**
     * Returns true when the item was opened or taken by the filter. It returns false when a
     * URL-based flag has no original URL, or when no launcher takes a flag not handled here.
     * Example: flag 512 starts the atlas activity and returns true, while flag 16 with an empty
     * URL starts nothing and returns false.
     */
    public boolean dispatchNews(Context context,
            ONewsScenario scenario, NewsItem news, int flag, int from, Bundle extras) {
        if (scenarioFilter != null) {
            boolean skipped = scenarioFilter.accept(
                    context, scenario, news, flag, from);
            // Accepting here ends dispatch early, so the item is not marked read.
            if (skipped) {
                return skipped;
            }
        }


    	switch(flag) {
            // URL-backed detail page: without an original URL nothing opens. Type-4 scenarios
            // start the detail page in a new task with from forced to 0; other scenarios keep the
            // caller's from and extras.
            case 1:
                if (TextUtils.isEmpty(news.getOriginalUrl())) {
                    return false;
                }

                if (scenario.isType4()) {
                    NewsDetailLauncher.startDetailNewTask(
                            context, news, scenario, 0, extras);
                    
				} else {
				    NewsDetailLauncher.startDetailWithExtras(
				            context, news, scenario, from, extras);
				}
                break;

            // Hands the original URL to whatever activity handles ACTION_VIEW, then tells the
            // intent listener, which by default ignores it.
            case 16:
                if (TextUtils.isEmpty(news.getOriginalUrl())) {
                    return false;
                }

                Uri uri = Uri.parse(
                        news.getOriginalUrl());
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, uri);
                IntentUtils.startActivity(context, intent);
                getIntentListener().onIntent(intent);
                break;

            // Launches the same way as flag 1 but skips the URL check.
            case 2:
            case 8:
            case 262144:
                if (scenario.isType4()) {
                    NewsDetailLauncher.startDetailNewTask(
                            context, news, scenario, 0, extras);
                    
                } else {
                    NewsDetailLauncher.startDetailWithExtras(
                            context, news, scenario, from, extras);
                }
                break;

            case 512:
                NewsSdkAltasActivity.startWithScenario(context, news, scenario, from);
                break;

            // Takes the in-place detail launch regardless of scenario type.
            case 524288:
                NewsDetailLauncher.startDetailWithExtras(
                        context, news, scenario, from, extras);
                break;

            // Opens nothing but still counts as handled, so the item is marked read below.
            case 4096:
                break;

            case 998:
                NewsWebViewDetailActivity.start(context, news.getOriginalUrl(), 59);
                // falls through: reported as not handled
            default:
                // The host's launcher opens the kinds it shows itself (video, album, OpenCMS,
                // live blog); any other flag is not handled.
                if (activityLauncher == null || !activityLauncher.launch(context, scenario, news, flag, from)) {
                    return false;
                }
                break;

        }

        // After each successful open, marks the item read unless its action is the hex form of 64;
        // items that are already read are left as they are.
        if (!news.isRead() && !ItemFlags.toHexFlag(64).equals(
                news.getAction())) {
            news.setIsRead(1);
        }
        return true;
    }

    /**
     * AppSettings builds both URLs from the host that an init method stored.
     */
    public String buildUrlNews() {
        return buildUrl(newsHost);
    }

    public String getReportUrl() {
        return buildReportUrl(reportHost);
    }

    public OnewsManager setProductIdValue(String productId) {
        this.productId = productId;
        return this;
    }

    public OnewsManager setClientTypeValue(int clientType) {
        this.clientType = clientType;
        return this;
    	
    }

    @Deprecated
    public String getAction() {
        return this.action;
    }

    public String getSupportedTypes() {
    	return "gif,ytb,tw,ig,tw2,ig2,gif2";
    }

    public String getRelatedPath() {
        return relatedPath;
    }

    public String getFreshPath() {
        return freshPath;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public String getInterestPath() {
        return interestPath;
    }

    public String getAlbumPath() {
        return albumPath;
    }

	public String getLiveTextPath() {
		return liveTextPath;
	}

    public String getOpencmsPath() {
        return opencmsPath;
    }

    public String getCityPath() {
        return cityPath;
    }

    public String getLiveBlogPath() {
        return liveBlogPath;
    }

    public String getChannelListPath() {
        return channelListPath;
    }

    public String getSubscribePath() {
        return subscribePath;
    }

    public String getSubscribeListPath() {
        return subscribeListPath;
    }

    public SdkDeviceInfo getDeviceInfo() {
    	return deviceInfo;
    }

    /**
     * Passes the switch straight to AppInfoHelper; nothing is kept on this instance.
     */
    public OnewsManager setKinfocEnabled(boolean asdebug) {
        AppInfoHelper.setEnabled(asdebug);
        return this;
    }

    /**
     * A level above 0 turns SdkLog's debug output on, and 0 or below turns it off.
     */
    public OnewsManager setLogLevelValue(int level) {
        this.logLevel = level;
        SdkLog.setLogLevel(logLevel);
        return this;
    }

    /**
     * Writes the whole block at info level under the tag "onews" regardless of the log level,
     * because it calls Log directly rather than going through SdkLog.
     */
    public OnewsManager dumpConfig() {
        StringBuilder sb = new StringBuilder();
        sb.append("======================= [ ")
            .append("ONEWS SDK] =======================")
            .append("\n");

        sb.append("  HOST.news    : ")
            .append(newsHost)
            .append("\n");
        sb.append("     * RELATED : ")
            .append(relatedPath)
            .append("\n");
        sb.append("     * REFRESH : ")
            .append(freshPath)
            .append("\n");
        sb.append("     * DETAILS : ")
            .append(detailPath)
            .append("\n");
        sb.append("     * INTEREST: ")
            .append(interestPath)
            .append("\n");
        sb.append("  HOST.report  : ")
            .append(reportHost)
            .append("\n");

        sb.append("------------------------------------------------------------")
            .append("\n");
        sb.append("  PRODUCT ID   : ")
            .append(productId)
            .append("\n");
        // Prints the ctype field rather than getCtype, so a set hexCode does not show here.
        sb.append("  CTYPE        : ")
            .append(ctype)
            .append("\n");
        sb.append("  ACTION       : ")
            .append(action)
            .append("\n");
        sb.append("  LOG_LEVEL    : ")
            .append(logLevel)
            .append("\n");
        sb.append("  SCENARIOS    : ")
            .append(scenarios)
            .append("\n");
        // Both database versions are fixed numbers written into the dump, not read from the
        // databases.
        sb.append("  Onews DB ver             : ")
            .append(34)
            .append("\n");
        sb.append("  ResponseHeader DB ver    : ")
            .append(6)
            .append("\n");

        Log.i("onews", sb.toString() + "\n");
        
        return this;
    }
    
    public void handleIntent(Context context, android.content.Intent intent) {
    }

    private String appVersion;

    /**
     * Returns the scenario holder's name when one is set, otherwise the fixed defaultId.
     */
    public String getDefaultId() {
        if (scenario != null) {
            return scenario.getName();
        }
        
        return defaultId;
    }

    public OnewsManager setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Unlike setUserId, this also deletes every stored news item, so no cached news survives a
     * change of user.
     */
    public void updateUserId(String userId) {
        this.userId = userId;
        NewsStorage.getInstance().deleteAllNews();
    }

    android.content.Intent pendingIntent = null;

    public android.content.Intent getPendingIntent() {
        return pendingIntent;
    }

    /** The host's main screen, which pages opened from a push or shortcut return to. */
    public OnewsManager setPendingIntent(android.content.Intent intent) {
        this.pendingIntent = intent;
        return this;
    }

    @Deprecated
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The host that requestHostConfig hands to DetailRequestTask; nothing is requested while it is
     * empty.
     */
    String host = "";

    public String getHost() {
        return host;
    }

    private String buildUrl(String uriPath) {
         return AppSettings.getInstance().getRequestHost(
        		uriPath);
    }
    
    private String buildReportUrl(String reportPath) {
    	return AppSettings.getInstance().getReportHost(reportPath);
    }

    /**
     * Returns the request extra params string from AppSettings.
     */
    public String getCacheDir() {
        return AppSettings.getInstance().getRequestExtraParams();
    }

    Statistics statistics = new Statistics();

    public Statistics getStatistics() {
    	return statistics;
    }

    /**
     * These three stay null unless assigned inside the package; while hexCode and scenario are
     * null, getCtype and getDefaultId use their fixed fallbacks.
     */
    SdkExtras sdkExtras = null;

    HexCode hexCode = null;

    IdHolder scenario = null;

    /**
     * Both fields start as the same no-op listener; getIntentListener returns
     * defaultIntentListener, which is the one dispatchNews notifies.
     */
    IntentListener intentListener = new DefaultIntentListener(this);

    IntentListener defaultIntentListener = intentListener;

    public IntentListener getIntentListener() {
        return defaultIntentListener;
    }

    /**
     * Asks NewsApi for its list on every call; nothing is cached here.
     */
    public List getCachedScenarios() {
        return NewsApi.getInstance().fetchList();
    }

    public OnewsManager setScenarioListener(SettingsProvider listener) {
        this.scenarioListener = listener;
        return this;
    }

    public SettingsProvider getScenarioListener() {
        return scenarioListener;
    }

    private PushNotifier callback = null;

    public OnewsManager setCallback(PushNotifier callback) {
        this.callback = callback;
        return this;
    }

    private IntentFactory intentFactory = null;

    public void setIntentFactory(IntentFactory factory) {
        this.intentFactory = factory;
    }

    /**
     * Builds, but does not start, the page intent for a news item. It returns null when context or
     * news is null (logged) or when the action matches no detail or video flag. A non-null intent
     * from the factory is returned ahead of the built-in choices.
     */
    public Intent buildIntent(Context context,
            ONewsScenario scenario, NewsItem news, int action, int from, String returnType) {
        Intent intent = null;
        
        if (context == null || news == null) {
            SdkLog.logNewsDetail("获取新闻列表页intent, 有空指针异常");
        } else {
        	if (intentFactory != null) {
        		Intent custom = intentFactory.createIntent(
                        context, scenario, news, from);
	        	if (custom != null) {
	        		return custom;
	        	}
        	}

            // Actions 2, 8, 262144, 1 and 524288 open the one-page detail activity and must match
            // exactly; actions 4 and 128 open the video activity and match ignoring case.
            if (ItemFlags.toHexFlag(2).equals(
                    news.getAction())
                    || ItemFlags.toHexFlag(8).equals(
                            news.getAction())
                    || ItemFlags.toHexFlag(262144).equals(
                            news.getAction())
                    || ItemFlags.toHexFlag(1).equals(
                            news.getAction())
                    || ItemFlags.toHexFlag(524288).equals(
                            news.getAction())) {
                intent = new Intent(context, NewsOnePageDetailActivity.class);
                // Receivers read the news as ContentValues under ":news" and the scenario from the
                // bundle stored under ":bundle".
                intent.putExtra(":news", news.toContentValues());
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", scenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":scenario_back", returnType);
                intent.putExtra(":from", from);
                // Only the detail intent adds CLEAR_TOP, and only when the context is not an
                // activity; the video intent gets no extra flags.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else if (ItemFlags.toHexFlag(4).equalsIgnoreCase(
                    news.getAction())
                    || ItemFlags.toHexFlag(128).equalsIgnoreCase(news.getAction())) {
                intent = new Intent(context, NewsOnePageVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(":scenario", scenario);
                intent.putExtra(":bundle", bundle);
                intent.putExtra(":scenario_back", returnType);
                intent.putExtra(":news", news.toContentValues());
                intent.putExtra(":from", from);
            }
        }

        return intent;
    }

    /**
     * Forwards push events together with the application context; when no callback is set, the
     * event is dropped.
     */
    public void notifyCallback(int event_id, String jsonString) {
        if (callback != null) {
            callback.reportPushAction(appContext, event_id, jsonString);
        }
    }

    /**
     * The three preference methods pass straight through to CommentClient and return its result.
     */
    public boolean putPreference(String url, String json) {
        return CommentClient.getInstance().sendCommentOpinion(url, json, true);
    }

    public List loadPreferenceList(String url) {
        return CommentClient.getInstance().fetchComments(url);
    }

    public boolean putPreferenceInt(String key, int value) {
        return CommentClient.getInstance().sendOperation(key, value);
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    /**
     * Does nothing while no page manager is set, in the same way that cleanup does nothing without
     * a cleaner.
     */
    public void refreshPages() {
        if (pageManager != null) {
            pageManager.refresh();
        }
    }

    Cleanable cleaner = null;

    public void cleanup() {
        if (cleaner != null) {
            cleaner.clean();
        }
    }

    /**
     * Status calls hand the application context to statusProvider. Without a provider, setStatus
     * and clearStatus do nothing, getStatus returns null and isStatusEnabled returns false.
     */
    public void setStatus(String status) {
        if (statusProvider != null) {
                statusProvider.saveKeyword(getContext(), status);
            }

    }

    public String getStatus() {
        if (statusProvider != null) {
            return statusProvider.getKeyword(getContext());
        } else {
            return null;
        }
    }

    public void clearStatus() {
        // Clearing is carried out by the provider's initCrashMonitor.
        if (statusProvider != null) {
            statusProvider.initCrashMonitor();
        }
    }

    public boolean isStatusEnabled() {
        if (statusProvider != null) {
            return statusProvider.isEnabled();
        } else {
            return false;
        }
    }

    public OnewsManager setStatusProvider(StatusProvider provider) {
        this.statusProvider = provider;
        return this;
    }

    public OnewsManager setFetcher(ChannelFetcher fetcher) {
        this.fetcher = fetcher;
        return this;
    }

    public OnewsManager setWebListener(WebListener listener) {
        this.webListener = listener;
        return this;
    }

    public OnewsManager setMenuListener(MenuListener listener) {
        this.menuListener = listener;
        return this;
    }

    public OnewsManager setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
        return this;
    }

    public OnewsManager setRouter(KeywordRouter router) {
        this.router = router;
        return this;
    }

    public OnewsManager setLoader(NewsLoader loader) {
        this.loader = loader;
        return this;
    }

    /**
     * Starts as a NullNewsConfig, whose getters all return null, so getNewsConfig returns null
     * only if setNewsConfig was given null.
     */
    public ChannelProvider newsConfig = new NullNewsConfig(this);

    public OnewsManager setNewsConfig(ChannelProvider config) {
        this.newsConfig = config;
        return this;
    }

    public ChannelProvider getNewsConfig() {
        return newsConfig;
    }
}
