/*
 * Implements the push notifier by passing each push action report, with its type and token, to
 * PushHelper.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.sdk.PushNotifier;
import com.cmcm.onews.util.push.PushHelper;

class DefaultPushNotifier implements PushNotifier {

    final MainEntry entry;

    DefaultPushNotifier(MainEntry entry) {
        this.entry = entry;
    }

    @Override
    public void reportPushAction(Context context, int type, String token) {
        PushHelper.reportPushAction(context, type, token);
    }
}
