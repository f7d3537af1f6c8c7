/*
 * Decides, on the main thread two seconds after MainActivity schedules it, whether to add a
 * launcher shortcut through ShortcutHelper and records the outcome in ChannelConfigManager.
 * Nothing happens when PhoneModelUtils.isMiui is true, when the app came from the Play Store on
 * API 19, or when a shortcut for MainActivity already exists. The first run adds unconditionally
 * and marks both flags; later runs add only if the launcher supports it and no shortcut is
 * recorded.
 */
package com.cmcm.newsindia;

import android.text.TextUtils;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.util.ShortcutHelper;
import com.cmcm.onews.util.PhoneModelUtils;
import com.cmcm.onews.util.LauncherUtils;

import news.scanner.technology.locker.R;

class NotificationTask implements Runnable {
	final MainActivity activity;
	NotificationTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (!PhoneModelUtils.isMiui() && !activity.isInstalledFromPlayStore() && !MainActivity.isSupported(MainActivity.getClassName())) {
			String intentTitle = "Daily Digest";
			String IntentContent = " News Locker: Technology";
			// IntentContent is a non-empty literal, so the title always ends up as that second
			// string, leading space included.
			if (!TextUtils.isEmpty(IntentContent)) {
				intentTitle = IntentContent;
			}
			if(ChannelConfigManager.getInstance(activity).isShortcutInitialized()){
				// Once initialization is recorded, a shortcut is added only if the launcher
				// supports shortcuts and none was recorded earlier.
				if (!LauncherUtils.isShortcutUnsupported(activity) && !ChannelConfigManager.getInstance(activity).isShortcutAdded()) {
					ShortcutHelper.addShortcut(intentTitle, R.drawable.onews__ic_launcher);
					ChannelConfigManager.getInstance(activity).setShortcutAdded();
				}
			} else {
				// First run: add without the launcher check, then set both flags so this branch
				// runs only once.
				ShortcutHelper.addShortcut(intentTitle, R.drawable.onews__ic_launcher);
				ChannelConfigManager.getInstance(activity).setShortcutAdded();
				ChannelConfigManager.getInstance(activity).setShortcutInitialized();
			}
		}
	}
}
