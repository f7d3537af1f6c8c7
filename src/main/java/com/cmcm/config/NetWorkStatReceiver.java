/*
 * Receiver that ignores the intent and, on every broadcast, posts a NetWorkStatTask to a
 * background thread so the network-state refresh does not run inside onReceive.
 */
package com.cmcm.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.util.BackgroundHandlerThread;

/**
 * 当网络状态发生改变的时候，系统会发广播调用该方法。 
 */

public class NetWorkStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        BackgroundHandlerThread.post(new NetWorkStatTask(this,context));
    }

}
