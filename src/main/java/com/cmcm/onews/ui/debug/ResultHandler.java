/*
 * Routes messages sent to this handler into the result activity's display methods, on the thread
 * of the handler's looper.
 */
package com.cmcm.onews.ui.debug;

import android.os.Handler;
import android.os.Message;

/**
 * what 1 shows the fetched detail, what 2 the related list.
 */
class ResultHandler extends Handler {

	final NewsDebugDetailResultActivity activity;

	ResultHandler(NewsDebugDetailResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value falls through the switch and does nothing.
		switch (msg.what) {
		case 1:
			activity.showDetail();
			break;
		case 2:
			activity.showNewsList();
			break;
		}
	}
}
