/*
 * Handles the locale-change broadcast that DeviceInfoCache registers and makes that cache reload
 * its user id.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocaleChangeReceiver extends BroadcastReceiver {

    final DeviceInfoCache owner;

    LocaleChangeReceiver(DeviceInfoCache cache) {
        owner = cache;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        owner.refreshUserId();
    }
}
