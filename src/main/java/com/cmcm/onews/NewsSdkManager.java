/*
 * Holds the SDK's process-wide state and start-up sequence. MainEntry creates it by reflection,
 * and the constructor publishes the static instance. setContext and setApplication write static
 * fields, so the latest call wins. initAll sets up crash reporting before modules. Module setup
 * branches on the process: the main process gets web views, services, GCM and background
 * StatisticsTask and InitTask; the service process queues CloudConfigTask. It also counts started
 * activities through ActivityCounter.
 */
package com.cmcm.onews;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.cleanmaster.base.crash.MyCrashHandler;
import com.cleanmaster.base.crash.util.system.ConflictCommons;
import com.cleanmaster.base.crash.util.system.ProductId;
import com.cmcm.onews.bitmapcache.BitmapCacheConfig;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.crash.CrashCallback;
import com.cmcm.onews.lifecycle.ActivityStack;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.service.ONewsService;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.ui.debug.console.ConsoleManager;
import com.cmcm.onews.ui.debug.console.DebugConsole;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.ConfigRefresher;
import com.cmcm.onews.util.AppFlags;
import com.cmcm.onews.util.push.PushHelper;

public class NewsSdkManager {
	/**
	 * Static but written through the instance setter; MainEntry sets the base context first, then
	 * the application context.
	 */
	static Context context = null;
	private volatile boolean initialized = false;
	private static NewsSdkManager instance;
	private static Application application;
	public static long startTime = 0;
	public static Context getContext() {
		return context;
	}
	public static NewsSdkManager getInstance() {
		return instance;
	}
	public NewsSdkManager() {
		instance = this;
	}
	public void setContext(Context context) {
		this.context = context;
	}

	public void setApplication(Application application) {
		this.application = application;
	}
	public void initAll() {
		initCrashReporting();
		initModules();
	}
	private void initCrashReporting() {
		MyCrashHandler.initCrashHandler(new CrashCallback(context));
		MyCrashHandler.getInstance().register(context);
		if (AppFlags.isTestMode()) {
			ConflictCommons.setProductId(ProductId.CN);
		} else {
			ConflictCommons.setProductId(ProductId.OU);
		}
		// Network detection reads the static context, so setContext must have run before initAll.
		NetworkType.swapCurrent(NetworkType.detectNetwork(NewsSdkManager.getContext()));
	}
	private void initModules() {
		BitmapCacheConfig.init(context, "newsindia");
		ConfigRefresher.refreshConfig(context);
		BitmapCacheManager.init(context);
		// Reference point for getElapsedTime.
		startTime = System.currentTimeMillis();
		// Needs setApplication first; MainEntry calls it before initAll.
		registerLifecycleCallbacks();
		com.cm.kinfoc.InfocClient.init(context);
		PermanentService.start(context);
		if (ProcessHelper.isMainProcess()) {
			com.cmcm.onews.ui.webView.WebViewManager.init();
			// ONewsService is started only while the user guide has not yet been shown.
			if (!com.cmcm.onews.configmanger.Preferences.getInstance(context).isUserGuideShown()) {
				ONewsService.start(getContext());
			}
			PushHelper.registerGcm(context);
			DebugConsole.printTo(ConsoleManager.getInstance().getCurrentConsole(), "[register]-\u521d\u59cb\u5316\u6ce8\u518c", 102);
			initOptional();
			initPlaceholder();
			initUtilTasks();
			com.cmcm.state.AppState.getInstance().setFlag(false);
			initExtra();
			initBackgroundTasks();
		} else if (ProcessHelper.isServiceProcess()) {
			initPlaceholder();
			BackgroundHandlerThread.post(new CloudConfigTask(this));
		}
	}
	private void initOptional() {
	}
	/**
	 * Package-private so ActivityCounter can update it; changed only from main-thread lifecycle
	 * callbacks.
	 */
	int activityCount = 0;
	public boolean hasNoStartedActivities() {
		return activityCount <= 0;
	}
	private void registerLifecycleCallbacks() {
		application.registerActivityLifecycleCallbacks(new ActivityCounter(this));
	}
	final void onAllActivitiesStopped() {
		BackgroundHandlerThread.post(new EmptyTask(this));
	}
	private void initBackgroundTasks() {
		BackgroundHandlerThread.post(new InitTask(this));
	}
	private void initUtilTasks() {
		BackgroundHandlerThread.post(new StatisticsTask(this));
	}
	public void onActivityStart(Activity activity) {
		if (ActivityStack.INSTANCE != null) ActivityStack.INSTANCE.addActivity(activity);
	}
	public void onActivityStop(final Activity activity) {
		if (ActivityStack.INSTANCE != null) ActivityStack.INSTANCE.removeActivity(activity);
	}
	private void initPlaceholder() {
	}
	private void initExtra() {
		initEmptyHook();
	}
	private void initEmptyHook() {
	}
	public void onConfigChanged(Configuration newConfig) {
		ConfigRefresher.refreshConfig(context);
	}
	/**
	 * Each call registers a new receiver instance; InitTask calls this once with the application
	 * context.
	 */
	void registerConfigReceiver(Context context) {
		final String ACTION_CONFIG_UPDATE = "com.cmplay.activesdk.cloud_cfg.update";
		ConfigUpdateReceiver receiver = new ConfigUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CONFIG_UPDATE);
		context.registerReceiver(receiver, filter);
	}
	public int getElapsedTime() {
		// The int cast wraps once elapsed time passes Integer.MAX_VALUE milliseconds, about 24.8
		// days.
		return (int) (System.currentTimeMillis() - startTime);
	}
}
