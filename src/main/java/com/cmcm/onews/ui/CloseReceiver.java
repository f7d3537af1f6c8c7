/*
 * Closes the detail activity on the "close_detail_action" broadcast, with the action compared
 * ignoring case, but only for a page whose fromType is 67 that is not already finishing.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
    final NewsOnePageDetailActivity activity;

    CloseReceiver(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // A null intent is rejected before getAction is read.
        if (intent != null && "close_detail_action".equalsIgnoreCase(intent.getAction())
                && !activity.isFinishing() && activity.fromType == 67) {
            activity.finish();
        }
    }
}
