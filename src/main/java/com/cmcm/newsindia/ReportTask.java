/*
 * Sends launch-source reports on the background thread one second after MainActivity is created. A
 * generic report and an active report always go out, tagged with the source value. Sources 5 and 6
 * also send a notification-click report with the camera-lock or app-lock push type respectively.
 */
package com.cmcm.newsindia;

import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.NotificationReport;
import com.cmcm.onews.dislike.ReportBuilder;
import com.cmcm.onews.util.push.PushTypes;

class ReportTask implements Runnable {
	final int reportType;
	final MainActivity activity;
	ReportTask(MainActivity activity, int reportType) {
		this.activity = activity;
		this.reportType = reportType;
	}
	@Override
	public void run() {
		new ReportBuilder().setSource(reportType).report();
		new ActiveReport().setSource(reportType).report();

		// Any other source value sends only the two base reports.
		if (reportType == 5) {
			NotificationReport r = new NotificationReport();
			r.setAction(2);
			// Click time is whole seconds since the epoch cast to int, e.g. 1700000000123 ms
			// becomes 1700000000.
			r.setClickTime((int) (System.currentTimeMillis() / 1000L));
			r.setShowType((byte) 1);
			r.setImgView((byte) 1);
			r.setPushType(PushTypes.CAMERA_LOCK);
			r.report();
		} else if (reportType == 6) {
			NotificationReport r = new NotificationReport();
			r.setAction(2);
			r.setClickTime((int) (System.currentTimeMillis() / 1000L));
			r.setShowType((byte) 1);
			r.setImgView((byte) 1);
			r.setPushType(PushTypes.APP_LOCK);
			r.report();
		}
	}
}
