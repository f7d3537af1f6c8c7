/*
 * When playback finishes, sets the view's current and target states to 5 and hides its media
 * controller if one is set. It then forwards the event, with the view's own media player, to the
 * view's completion listener.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener
{
    final MyVideoView view;

    CompletionListener(MyVideoView view)
    {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // 5: playback completed
        view.currentState = 5;
        view.targetState = 5;

        if (view.mediaController != null)
        {
            view.mediaController.hide();
        }
        if (view.onCompletionListener != null)
        {
            view.onCompletionListener.onCompletion(view.mediaPlayer);
        }
    }

}
