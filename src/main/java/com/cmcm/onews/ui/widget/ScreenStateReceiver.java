/*
 * Broadcast receiver that mirrors screen on and off events into the owner's screenOff flag. Screen
 * off also stops the owner's video player if one exists.
 */
package com.cmcm.onews.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
    final CmGifView owner;

    ScreenStateReceiver(CmGifView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null intent the action stays empty, so it matches neither branch and nothing
        // changes.
        String action = "";
        if (intent != null) {
            action = intent.getAction();
        }
        if ("android.intent.action.SCREEN_OFF".equalsIgnoreCase(action)) {
            owner.screenOff = true;
            if (owner.videoPlayer != null) {
                // The flag is set before stopping, so it is already true while the player stops.
                owner.videoPlayer.stop(true);
                return;
            }
        } else if ("android.intent.action.SCREEN_ON".equalsIgnoreCase(action)) {
            owner.screenOff = false;
        }
    }
}
