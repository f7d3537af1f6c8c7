/*
 * Reacts to video control events for the player manager. Visibility and fullscreen changes reapply
 * the fragment's orientation and may then request a fixed orientation. Play posts the manager's
 * show runnable.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.pm.ActivityInfo;

import com.cmcm.onews.ui.widget.VideoControlListener;

class OrientationCallback implements VideoControlListener
{
    final CmVideoPlayerManager manager;

    OrientationCallback(CmVideoPlayerManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onVisibilityChanged(boolean visible)
    {
        manager.applyOrientation(manager.fragment, false);
        // Hiding the controls requests portrait; the null checks skip this when there is no
        // fragment or it has no activity.
        if (!visible && manager.fragment != null && manager.fragment.getActivity() != null)
        {
            manager.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen)
    {
        manager.applyOrientation(manager.fragment, true);
        if (!fullscreen && manager.fragment != null && manager.fragment.getActivity() != null)
        {
            manager.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPlay()
    {
        // Shows through the manager's handler after 10 ms rather than inline.
        manager.handler.postDelayed(manager.showRunnable, 10L);
    }
}
