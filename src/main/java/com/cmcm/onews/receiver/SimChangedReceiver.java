/*
 * Asks NetworkState to refresh MCC and then MNC, but only for a SIM state change. A null intent
 * counts as an empty action, which matches nothing, and any other action is ignored.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.config.NetworkState;

public class SimChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        String action=intent != null?intent.getAction():"";
	    if("android.intent.action.SIM_STATE_CHANGED".equalsIgnoreCase(action)){
            NetworkState.getInstance(context).refreshMcc();
            NetworkState.getInstance(context).refreshMnc();
        }
	}

}
