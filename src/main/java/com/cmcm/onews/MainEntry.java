/*
 * Acts as the Application and boots the news SDK. The constructor publishes a static instance.
 * attachBaseContext resolves the process name for ProcessHelper and builds NewsSdkManager by
 * reflection, killing the process if that fails. onCreate records a launch timestamp, configures
 * OnewsManager with the adapter objects, picks a network environment from test mode and then runs
 * NewsSdkManager.initAll. Process detection comes first because initAll branches on
 * ProcessHelper's main/service checks. Component callbacks are mirrored into CallbackRegistry.
 */
package com.cmcm.onews;

import android.app.ActivityManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.cm.AppChannel;
import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.newsindia.MainActivity;
import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.settings.NewsScenarioProvider;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.IntentFactory;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.util.AppFlags;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MainEntry extends MultiDexApplication {
	/**
	 * Set in the constructor, so getAppContext and getInstance throw NullPointerException if
	 * called before the Application object exists.
	 */
	private static MainEntry instance = null;
	private NewsSdkManager sdkManager = null;
	private String processName = "";
	/**
	 * Substrings checked by containsExcludedProcess.
	 */
	private static String[] excludedProcesses = {
		"com.google.android.gms.ads",
		"com.android.org.chromium.android_webview.AwContents$AwComponentCallbacks",
		"org.chromium.android_webview.AwContents$AwComponentCallbacks"
	};
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static MainEntry getInstance() {
		return instance;
	}
	public MainEntry() {
		instance = this;
	}
	
	/**
	 * Holds the onCreate timestamp until MainActivity.onResume replaces it with the elapsed time.
	 */
	public static long launchTime;
	@Override
	public void onCreate() {
		super.onCreate();
		launchTime = System.currentTimeMillis();

		// The user id is the locale string of the stored language, and setEnabled follows test
		// mode.
		OnewsManager
				.INSTAMCE
				.attachContext(getAppContext())
				.setProductIdValue(AppFlags.getVersion())
				.setClientTypeValue(AppChannel.getChannel())
				.setLogLevelValue(0)
				.setKinfocEnabled(false)
				.dumpConfig()
				.setAdapter(new DefaultSdkAdapter())
				.setCallback(new DefaultPushNotifier(this))
				.setUserId(Preferences.getInstance(getAppContext()).loadLanguage(getAppContext()).getLocaleString())
				.setScenarioListener(new DefaultSettingsProvider(this))
				.setActivityLauncher(new DefaultActivityLauncher(this))
				.setEnabled(AppFlags.isTestMode())
				.setFetcher(new ChannelOpener(this))
				.setWebListener(new FlagBridge(this))
				.setMenuListener(new MessageStateChecker(this))
				.setStatusProvider(new ConfigBridge(this))
				.setSessionListener(new SettingsChecker(this))
				.setRouter(new KeywordSearchOpener())
				.setLoader(new ChannelAdder())
				.setPendingIntent(new Intent(this, MainActivity.class))
				.setNewsConfig(new NewsScenarioProvider()).setIntentFactory(createSdkListener());
		SdkLog.setDebugEnabled(false);
		AppInfoHelper.setDebugEnabled(false);
		// Test mode selects initNetEnvironment; every other build uses the alternate environment.
		if (AppFlags.isTestMode())
			OnewsManager.INSTAMCE.initNetEnvironment(getAppContext());
		else
			OnewsManager.INSTAMCE.initAlternateEnvironment(getAppContext());

		// NewsSdkManager's context is static, so this application context replaces the base
		// context stored in attachBaseContext.
		sdkManager.setApplication(this);
		sdkManager.setContext(getAppContext());
		sdkManager.initAll();
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		this.processName = getProcessName(base);
		ProcessHelper.detectProcess(this.processName);

		try {
			// Instantiates by class name through reflection; any of the three caught exceptions
			// leaves sdkManager null.
			sdkManager = (NewsSdkManager) Class.forName(NewsSdkManager.class.getName()).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if (null == sdkManager) {
			// Killing the process here lets onCreate and onConfigurationChanged use sdkManager
			// without a null check.
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			sdkManager.setContext(base);
		}
	}
	private IntentFactory createSdkListener() {
		return new DefaultIntentFactory(this);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		sdkManager.onConfigChanged(newConfig);
	}
	public String getProcessName(Context context) {
		// Prefer /proc/self/cmdline and fall back to the running process list.
		String processName = getProcessNameByFile();
		if (null == processName) {
			processName = getProcessNameBySystemMethod(context);
		}
		return processName;
	}

	private String getProcessNameByFile() {
		File cmdlineFile = new File("/proc/self/cmdline");
		// Only the first line is read, and trim strips characters up to space, NUL included, so
		// "com.app.name" followed by NUL padding becomes "com.app.name". An empty read or an
		// exception gives null.
		if (cmdlineFile.exists() && !cmdlineFile.isDirectory()) {
			BufferedReader fileReader = null;
			try {
				fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile)));
				String processName = fileReader.readLine();
				if (!TextUtils.isEmpty(processName)) {
					return processName.trim();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			} finally {
				// Closed in finally so the reader is released on both the return path and the
				// exception path.
				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	private String getProcessNameBySystemMethod(Context context) {
		// Below Lollipop, or when no entry matches this pid, the result is the application's
		// declared process name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (null != activityManager) {
				List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
				if (null != processInfoList) {
					for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
						if (info.pid == android.os.Process.myPid()) {
							return info.processName.trim();
						}
					}
				}
			}
		}
		return this.getApplicationInfo().processName;
	}
	@Override
	public void registerComponentCallbacks(ComponentCallbacks callback) {
		// Registration goes to the framework first and to the registry second; unregistering runs
		// in the reverse order.
		super.registerComponentCallbacks(callback);
		CallbackRegistry.instance.registerCallbacks(callback);
	}
	@Override
	public void unregisterComponentCallbacks(ComponentCallbacks callback) {
		CallbackRegistry.instance.unregisterCallbacks(callback);
		super.unregisterComponentCallbacks(callback);
	}
	public void initCrashMonitor() {
		CallbackRegistry.instance.unregisterAll(this);
	}
	/**
	 * Returns true on the first substring match, e.g. a name ending in
	 * "org.chromium.android_webview.AwContents$AwComponentCallbacks@1a2b" matches the third entry;
	 * a null className throws NullPointerException.
	 */
	public static boolean containsExcludedProcess(String className) {
		boolean contains = false;
		for (String exclude : excludedProcesses) {
			if (className.contains(exclude)) {
				contains = true;
				break;
			}
		}
		return contains;
	}
}
