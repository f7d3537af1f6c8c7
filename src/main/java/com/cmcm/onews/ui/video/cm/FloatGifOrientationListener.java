/*
 * Listens to the floating gif view for visibility and fullscreen changes and sets the screen
 * orientation through FloatGifPlayerManager.applyOrientation, in some cases also forcing an
 * orientation directly on the view's activity.
 */
package com.cmcm.onews.ui.video.cm;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.cmcm.onews.ui.widget.VideoControlListener;

class FloatGifOrientationListener implements VideoControlListener {
    final FloatGifPlayerManager manager;

    FloatGifOrientationListener(FloatGifPlayerManager x0) {
        manager = x0;
    }

    /**
     * Every visibility change asks the page listener for portrait; when hidden, the view's context
     * is also cast to Activity and locked to portrait.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        manager.applyOrientation(manager.gifView, false);
        if (!visible) {
            if (manager.gifView != null && manager.gifView.getContext() != null)
                ((Activity) manager.gifView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPlay() {

    }

    /**
     * Every fullscreen change asks for landscape; when isFullscreen is false the activity is also
     * set to landscape.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        manager.applyOrientation(manager.gifView, true);
        if (!isFullscreen) {
            if (manager.gifView != null && manager.gifView.getContext() != null)
                ((Activity) manager.gifView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
