package com.cmcm.onews.ui.video.cm;

/**
 * Two constants, PLAY and PAUSE, naming a playback state.
 */
public enum PlayState
{
    PLAY,
    PAUSE
}
