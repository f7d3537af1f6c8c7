/*
 * Registered by NewsSdkManager for the cloud config update action. Its only effect is an
 * error-level log line, and only when SdkLog.debug is set.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cmcm.onews.sdk.SdkLog;

class ConfigUpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SdkLog.debug)Log.e("PullConfigUpdate","魔方更新了");
	}


}
