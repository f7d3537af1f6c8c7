/*
 * Routes control-bar actions to a SuperVideoPlayer. togglePlay pauses or resumes depending on the
 * video view's state, and onReset calls the player callback's onBack. Seek events set isSeeking
 * while the user drags and seek the view on release.
 */
package com.cmcm.onews.ui.video.cm;

/**
 * The player's play, reset and seek control, the same as SuperVideoSeekListener, which the
 * player's control bar uses; nothing makes this one.
 */
class PlayerControlAdapter implements PlayerControl
{
    final SuperVideoPlayer player;

    PlayerControlAdapter(SuperVideoPlayer player)
    {
        this.player = player;
    }
    @Override
    public void togglePlay()
    {
        if (player.videoView.isPlaying())
        {
            player.pausePlay(true);
        }
        else
        {
            // The callback hears onPlay before playback actually resumes.
            if (player.callback != null)
            {
                player.callback.onPlay();
            }
            player.resumePlay();
        }
    }
    @Override
    public void onReset()
    {
        if (player.callback != null)
        {
            player.callback.onBack();
        }
    }
    @Override
    public void onSeekStateChanged(SeekState status, int progress)
    {
        // DOING changes nothing; only START and STOP are acted on.
        if (status.equals(SeekState.START))
        {
            player.isSeeking = true;
        }
        else if (status.equals(SeekState.STOP))
        {
            // Progress is a percentage of the duration: progress 25 on a 200000 ms video seeks to
            // 50000 ms.
            int targetTime = (int)((progress / 100.0F) * player.videoView.getDuration());
            player.videoView.seekTo(targetTime);
            player.isSeeking = false;
        }
    }
}
