/*
 * Listens for the system broadcast that closes system dialogs and, when its reason extra equals
 * "homekey" while the detail page was opened from a shortcut, sends a report with code 37 for the
 * current item's content id.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.onews.dislike.ReportHelper;

class CloseDialogReceiver extends BroadcastReceiver {
    final NewsOnePageDetailActivity activity;
    String homeKeyValue;
    String reasonKey;

    CloseDialogReceiver(NewsOnePageDetailActivity activity2) {
        homeKeyValue = "homekey";
        reasonKey = "reason";
        activity = activity2;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // All three conditions must hold; any other close reason, or a page not opened from a
        // shortcut, is ignored.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")
                && TextUtils.equals(intent.getStringExtra(reasonKey), homeKeyValue) && activity.isFromShortcut()) {
            // No report is sent when there is no item or its content id is empty.
            if (activity.newsItem != null && !TextUtils.isEmpty(activity.newsItem.getContentId())) {
                ReportHelper.reportActionWithExtra(37, activity.newsItem.getContentId(), "", Byte.decode("2")
                        .byteValue());
            }
        }
    }
}
