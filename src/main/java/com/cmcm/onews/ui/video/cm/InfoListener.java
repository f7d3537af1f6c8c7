/*
 * Relays each media player info event, with both arguments, to the view's onInfoListener when one
 * is set. It returns true whether or not a listener exists.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener
{
    final MyVideoView view;

    InfoListener(MyVideoView view)
    {
        this.view = view;
    }
    @Override
    public boolean onInfo(MediaPlayer player, int arg1, int arg2)
    {
        if (view.onInfoListener != null)
        {
            view.onInfoListener.onInfo(player, arg1, arg2);
        }
        return true;
    }
}
