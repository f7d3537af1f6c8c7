/*
 * Broadcast receiver bound to one CmVideoFragment that tracks the screen turning on and off.
 * Screen-off sets the fragment's mIsScreenOff flag and pauses whichever players exist. Screen-on
 * only clears the flag, so paused playback stays paused.
 */
package com.cmcm.onews.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver2 extends BroadcastReceiver {
    final CmVideoFragment fragment;

    ScreenStateReceiver2(CmVideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent becomes an empty action, which matches neither branch, so nothing changes.
        String action = intent != null ? intent.getAction() : "";
        if (Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)) {
            fragment.mIsScreenOff = true;
            if (fragment.mCmVideoPlayer != null) {
                fragment.mCmVideoPlayer.pause(true);
            }
            if (fragment.mYouTubePlayer != null && fragment.mYouTubePlayer.isPlaying()) {
                fragment.mYouTubePlayer.pause();
            }
        } else if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
            fragment.mIsScreenOff = false;
        }
    }

}
