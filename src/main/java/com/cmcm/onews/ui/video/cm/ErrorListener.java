/*
 * Handles a media player error: logs both codes, sets the current and target states to -1, hides
 * the controller and passes the error to the view's error listener.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import android.util.Log;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final MyVideoView view;

    ErrorListener(MyVideoView view)
    {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err)
    {
        Log.d(view.TAG, "Error: " + framework_err + "," + impl_err);
        // -1: error
        view.currentState = -1;
        view.targetState = -1;

        if (view.mediaController != null)
        {
            view.mediaController.hide();
        }

        // The delegate's answer does not change the result. True is returned either way, so
        // MediaPlayer treats the error as handled and does not call the completion listener.
        if ((view.onErrorListener != null) && view.onErrorListener.onError(view.mediaPlayer, framework_err, impl_err))
        {
            return true;
        }

        return true;
    }
}
