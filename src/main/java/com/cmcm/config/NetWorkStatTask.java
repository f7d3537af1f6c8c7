/*
 * Runnable posted by NetWorkStatReceiver that makes the shared NetworkState re-read connectivity
 * on a background thread.
 */
package com.cmcm.config;

import android.content.Context;

class NetWorkStatTask implements Runnable{
	final NetWorkStatReceiver receiver;
	final Context context;
	
	NetWorkStatTask(NetWorkStatReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

    @Override
    public void run() {
    	NetworkState.getInstance(context).refreshNetworkState();
    }
}
