/*
 * Handler callback holding a gif video player; it returns false for every message, so the
 * Handler's own handleMessage still runs.
 */
package com.cmcm.onews.ui.video.cm;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback
{
    final SuperGifVideoPlayer player;

    MessageCallback(SuperGifVideoPlayer player)
    {
        this.player = player;
    }
    @Override
    public boolean handleMessage(Message msg)
    {
        return false;
    }
}
