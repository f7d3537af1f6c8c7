/*
 * Shows a toast telling how many more clicks are needed once the count is close to 8, then cancels
 * it after 500 ms through ToastDismissRunnable.
 */
package com.cmcm.onews.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

final class ClickCountRunnable implements Runnable{

	final int clickCount;
	final Activity activity;
	ClickCountRunnable(int clickCount, Activity activity){
		this.clickCount = clickCount;
		this.activity = activity;
	}
	public void run() {
		// Shows only when clickCount is 5 or more. For example, clickCount 6 shows "click 2 times
		// again".
		if ((8 - clickCount) <= 3) {
			String toastMsg = "click " + (8 - clickCount) + " times again";
			Toast toast = Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT);
			toast.show();
			// new Handler() binds to the current thread's looper, which is the UI thread when this
			// runs through ActivityUtil.showClicksRemaining.
			Handler handler = new Handler();
			Runnable runnable = new ToastDismissRunnable(this, toast);
			handler.postDelayed(runnable, 500);
		}
	}
}
