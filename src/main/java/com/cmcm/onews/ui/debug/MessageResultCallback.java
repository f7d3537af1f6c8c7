/*
 * Load task that relays each logged result to the settings activity's handler, wrapped in a
 * message whose what is the code fixed at construction.
 */
package com.cmcm.onews.ui.debug;

import android.os.Message;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.LoadTask;

class MessageResultCallback extends LoadTask {

	final NewsDebugSettingActivity activity;

	final int what;

	MessageResultCallback(NewsDebugSettingActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	protected void logResult(LoadResult result) {
		super.logResult(result);
		Message msg = activity.handler.obtainMessage();
		msg.what = what;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
