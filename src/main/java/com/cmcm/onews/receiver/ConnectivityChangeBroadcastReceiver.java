/*
 * Handles every broadcast the same way, whatever its action: it passes the intent to
 * LifecycleHelper, refreshes the Wi-Fi push manager's network state, then starts PermanentService,
 * in that order.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.lifecycle.LifecycleHelper;
import com.cmcm.onews.service.preload.PermanentService;
import com.cmcm.onews.util.push.WifiPushManager;

public class ConnectivityChangeBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LifecycleHelper.handleIntent(context, intent);
		WifiPushManager.getInstance(context).updateNetworkState();
		PermanentService.start(context);
	}
}
