/*
 * Drives the app's splash screen. onCreate inflates the splash layout, schedules a ReportTask on
 * the background thread one second later, bumps the persisted launch count and shows or
 * re-attaches the splash fragment. onBeforeLoad may broadcast a shortcut intent and queue a
 * NotificationTask on the main handler two seconds later. Activity results and news events are
 * forwarded to the splash fragment. The back key is swallowed while that fragment shows a login or
 * ad view.
 */
package com.cmcm.newsindia;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cmcm.onews.MainEntry;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.fragment.NewsBaseSplFragment;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.util.ShortcutHelper;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.AppFlags;

import news.scanner.technology.locker.R;

public class MainActivity extends NewsBaseUIActivity {

	/**
	 * Created while the activity is constructed, so its posts run on the thread that builds
	 * activities, the main thread; NotificationTask therefore runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private FragmentManager fragmentManager;
	private NewsBaseSplFragment splashFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onews__activity_splash);
		fragmentManager = getSupportFragmentManager();

		int sourceStatus = getFromType();

		// The value from getFromType becomes ReportTask's reportType; sources 5 and 6 add a
		// notification report on top of the two base reports.
		BackgroundHandlerThread.postDelayed(new ReportTask(this, sourceStatus),
				1000L);

		incrementLaunchCount();
		showSplashFragment();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// MainEntry.onCreate stores a start timestamp here; resume turns it into elapsed
		// milliseconds, e.g. a start at 1000 and a resume at 1800 leave 800.
		if (MainEntry.launchTime > 0) {
			MainEntry.launchTime = System.currentTimeMillis() - MainEntry.launchTime;
		}
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		if (splashFragment != null) {
			splashFragment.initReport();
			
		}
	}

	@Override
	protected void onBeforeLoad() {
		addShortcutIfNeeded();
	}

	private void incrementLaunchCount() {
		ChannelConfigManager configManager = ChannelConfigManager
				.getInstance(MainActivity.this);
		// Read-modify-write on the persisted counter; it runs from onCreate on the main thread,
		// one increment per activity creation.
		configManager.setLaunchCount(configManager.getLaunchCount() + 1);
	}

	/**
	 * Builds a launcher intent aimed at this activity and broadcasts the legacy launcher
	 * uninstall-shortcut action twice with the same name and target; the second putExtra replaces
	 * the name with the identical value.
	 */
	private void createShortcut() {
		Context context = MainEntry.getAppContext();
		Intent intent = new Intent(context, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent delIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		delIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Daily Digest");
		delIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(delIntent);
		delIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Daily Digest");
		context.sendBroadcast(delIntent);
	}

	/**
	 * Runs only while the config says no shortcut was added; NotificationTask checks the device,
	 * installer and launcher conditions again before adding one.
	 */
	private void addShortcutIfNeeded() {
		ChannelConfigManager configManager = ChannelConfigManager
				.getInstance(MainActivity.this);
		final boolean isAdded = configManager.isShortcutAdded();
		if (!isAdded) {
			createShortcut();
			handler.postDelayed(new NotificationTask(this), 2000L);
		}
	}
	

	/**
	 * Class.toString yields "class " plus the qualified name, so stripping that prefix leaves
	 * "com.cmcm.newsindia.MainActivity"; the literal is the fallback when the string is empty or
	 * no longer than the prefix.
	 */
	public static String getClassName() {
		String className = MainActivity.class.toString();
		if (!TextUtils.isEmpty(className) && className.length() > "class ".length()) {
			className = className.replace("class ", "");
		} else {
			className = "com.cmcm.newsindia.MainActivity";
		}
		return className;
	}
	public static boolean isSupported(String shortcut){
		// Null or empty input returns false without asking ShortcutHelper.
		return TextUtils.isEmpty(shortcut) ? false : ShortcutHelper.hasShortcut(shortcut);
	}
	final boolean isInstalledFromPlayStore() {
		// Only API level 19 queries the installer; every other level returns false whatever the
		// installer is.
		if (Build.VERSION.SDK_INT == 19) {
			try {
				String initiatingPkg = MainEntry.getAppContext()
						.getPackageManager()
						.getInstallerPackageName(MainEntry.getAppContext().getPackageName());
				return "com.android.vending".equals(initiatingPkg);
			} catch (IllegalArgumentException ignore) {}
		}
		return false;
	}
	private void showSplashFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// After the activity is recreated, the field is null but the fragment manager may already
		// hold the restored fragment under its tag; looking it up first avoids adding a second
		// copy.
		if (splashFragment == null) {
			splashFragment = (NewsBaseSplFragment) fragmentManager
					.findFragmentByTag(NewsBaseSplFragment.class.getSimpleName());
		}
		if (splashFragment != null) {
			transaction.show(splashFragment);
		} else {
			splashFragment = NewsBaseSplFragment.newInstance();

			transaction.add(R.id.fragment_splash_content, splashFragment,
					NewsBaseSplFragment.class.getSimpleName());
		}
		transaction.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			if (!AppFlags.isTestMode()) {
				// In test mode the key goes straight to the default handling.
				if(splashFragment != null && splashFragment instanceof NewsBaseSplFragment){
					if(splashFragment.mIsShowLanguage){
						// The language overlay only triggers the float-view animation; the event
						// still falls through to the checks below.
						animateFloatView(3, 0);
					}
					if(splashFragment.mIsShowLoginView || splashFragment.mIsShowOrionAd || splashFragment.mIsShowNativeAd){
						// Returning true consumes the back key, so the activity stays open while a
						// login or ad view is showing.
						return true;
					}else{
						return super.onKeyUp(keyCode, event);
					}
				}					
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (splashFragment != null) {
			// Forwarded so that results for requests started from the splash fragment reach it.
			splashFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewsEvent(BaseEvent event) {
		super.onNewsEvent(event);
		if (splashFragment != null) {
			splashFragment.onEventInUiThread(event);
		}
	}

}
