/*
 * Keeps NewsSdkManager.activityCount equal to activity starts minus stops and calls
 * onAllActivitiesStopped whenever the count falls to zero or below. NewsSdkManager registers it
 * with the Application during module initialization.
 */
package com.cmcm.onews;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityCounter implements Application.ActivityLifecycleCallbacks {
	final NewsSdkManager manager;
	ActivityCounter(NewsSdkManager manager) {
		this.manager = manager;
	}
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}
	@Override
	public void onActivityStarted(Activity activity) {
		// Android delivers lifecycle callbacks on the main thread, so these unsynchronized updates
		// do not interleave.
		manager.activityCount += 1;
	}
	@Override
	public void onActivityResumed(Activity activity) {
	}
	@Override
	public void onActivityPaused(Activity activity) {
	}
	@Override
	public void onActivityStopped(Activity activity) {
		manager.activityCount -= 1;
		// Starting A and B gives 2; stopping A gives 1; stopping B gives 0 and fires the callback.
		// The less-or-equal test also fires if the count is already negative.
		if (manager.activityCount <= 0) manager.onAllActivitiesStopped();
	}
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}
	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
