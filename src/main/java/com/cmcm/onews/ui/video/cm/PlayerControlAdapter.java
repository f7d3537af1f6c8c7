package com.cmcm.onews.ui.video.cm;

class PlayerControlAdapter implements PlayerControl
{
    final SuperGifVideoPlayer player;

    PlayerControlAdapter(SuperGifVideoPlayer player)
    {
        this.player = player;
    }
    @Override
    public void togglePlay()
    {
        if (player.mediaPlayer.isPlaying())
        {
            player.pausePlayback(true);
        }
        else
        {
            if (player.controller != null)
            {
                // The controller is notified before playback starts.
                player.controller.onPlayRequested();
            }
            player.startPlayback();
        }
    }
    @Override
    public void onReset()
    {
        if (player.controller != null)
        {
            player.controller.onReset();
        }
    }
    @Override
    public void onSeekStateChanged(SeekState status, int progress)
    {
        if (status.equals(SeekState.START))
        {
            // seeking is true only between START and STOP; DOING leaves it unchanged.
            player.seeking = true;
        }
        else if (status.equals(SeekState.STOP))
        {
            // progress is a percentage. For example, 50 on a 120000 ms video seeks to 60000 ms.
            int targetTime = (int)((progress / 100.0F) * player.mediaPlayer.getDuration());
            player.mediaPlayer.seekTo(targetTime);
            player.seeking = false;
        }
    }
}
