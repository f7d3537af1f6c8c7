/*
 * Tracks the live news activities in a singleton enum and treats the list going empty as the app
 * exiting. When removeActivity empties the list, exitApp sends a fixed series of exposure and
 * timing reports built from ReadTimeReporter and then resets that tracking, after which the
 * tracking is saved. finishAll finishes the tracked activities newest first and then empties the
 * list. Every access to the list is synchronized on the list itself.
 */
package com.cmcm.onews.lifecycle;

import android.app.Activity;

import com.cmcm.onews.dislike.ExposureReport;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.NetworkUtils;

import java.util.ArrayList;

public enum ActivityStack {
	INSTANCE
	;

	/**
	 * All alive news activities.
	 */
	private ArrayList<Activity> activities = new ArrayList<>();

	public void addActivity(Activity activity) {
		synchronized (activities) {
			// Duplicates are ignored, so an activity is held at most once and a single remove
			// clears it.
			if (!activities.contains(activity)) {
				activities.add(activity);
			}
		}
	}

	public void removeActivity(Activity activity) {
		synchronized (activities) {
			activities.remove(activity);
			// The check runs after every remove, so removing from an already empty list, even an
			// activity that was never added, runs the exit reports again.
			if (activities.size() == 0) {
				if (SdkLog.debug) {
					SdkLog.logReport("exit app");
				}
				// exitApp resets the tracking before saveTracking runs, so what gets saved is the
				// state after the reset.
				exitApp();
                ReadTimeReporter.getInstance().saveTracking();
			}
		}
	}
	
	/**
	 * The reports come first and resetTracking comes last, so each report reads the values before
	 * they are cleared.
	 */
	public void exitApp() {
        reportBannerExposure();
        reportPushExposure();
        reportFeedExposure();
        reportClickCount();
        reportScreenExposure();
        reportPendingStats();
        reportLastTaskStats();
        ReadTimeReporter.getInstance().resetTracking();
	}

	public void finishAll() {
		synchronized (activities) {
			if (!activities.isEmpty()) {
				// Goes from the last added activity to the first, skipping null entries.
				for (int i = activities.size() - 1; i >= 0; i--) {
					Activity activity = activities.get(i);
					if (activity != null)
						activity.finish();
				}
				// Cleared only after every finish call, while still holding the lock.
				activities.clear();
			}
		}
	}


    /**
     * The banner and feed reports take the same exposure count and differ only in type (3 against
     * 7).
     */
    protected void reportBannerExposure() {
        ReportType rt = new ReportType();
        rt.setCount(ReadTimeReporter.getInstance().getExposureCount());
        rt.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        rt.setType(3);
        rt.setSource(1);
        rt.report();
    }

    protected void reportPushExposure() {
        ReportType rt = new ReportType();
        rt.setCount(ReadTimeReporter.getInstance().getPushCount());
        rt.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        rt.setType(6);
        rt.setSource(1);
        rt.report();
    }


    protected void reportFeedExposure() {
        ReportType rt = new ReportType();
        rt.setCount(ReadTimeReporter.getInstance().getExposureCount());
        rt.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        rt.setType(7);
        rt.setSource(1);
        rt.report();
    }

    protected void reportClickCount() {
        ExposureReport rt = new ExposureReport();
        rt.setStartTime(ReadTimeReporter.getInstance().getFeedStartTime());
        rt.setEndTime(ReadTimeReporter.getInstance().getFeedEndTime());
        rt.setExtra(ReadTimeReporter.getInstance().getFeedExtra());
        rt.setType(1);
        rt.setSource(1);
        rt.report();
    }

    protected void reportScreenExposure() {
        ExposureReport rt = new ExposureReport();
        rt.setStartTime(ReadTimeReporter.getInstance().getScreenStartTime());
        rt.setEndTime(ReadTimeReporter.getInstance().getScreenEndTime());
        rt.setType(2);
        rt.setSource(1);
        rt.report();
    }

    private void reportLastTaskStats() {
        // Sent only when a last-task time above zero was recorded. Source 3 tells it apart from
        // the pending report (2) and the click-count report (1), which also use type 1.
        if(ReadTimeReporter.getInstance().getLastTaskTime() > 0) {
            ExposureReport rt = new ExposureReport();
            rt.setStartTime(ReadTimeReporter.getInstance().getLastTaskTime());
            rt.setEndTime(ReadTimeReporter.getInstance().getLastTaskEndTime());
            rt.setExtra(ReadTimeReporter.getInstance().getLastTaskExtra());
            rt.setType(1);
            rt.setSource(3);
            rt.report();
        }
    }

    private void reportPendingStats() {
        // Skipped unless a pending time above zero was recorded.
        if(ReadTimeReporter.getInstance().getPendingTime() > 0) {
            ExposureReport rt = new ExposureReport();
            rt.setStartTime(ReadTimeReporter.getInstance().getPendingTime());
            rt.setEndTime(ReadTimeReporter.getInstance().getPendingEndTime());
            rt.setExtra(ReadTimeReporter.getInstance().getPendingExtra());
            rt.setType(1);
            rt.setSource(2);
            rt.report();
        }

    }
}
