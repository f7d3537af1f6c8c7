/*
 * Shows the remaining-clicks hint by handing a ClickCountRunnable to the activity's UI thread.
 */
package com.cmcm.onews.util;

import android.app.Activity;

public class ActivityUtil {
	public static void showClicksRemaining(Activity activity, int clickCount){
		ClickCountRunnable runnable = new ClickCountRunnable(clickCount, activity);
		activity.runOnUiThread(runnable);
	}
}
