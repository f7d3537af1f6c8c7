package com.cmcm.onews.ui.video.cm;

/**
 * Single-method interface answering whether something can be played right now.
 */
public interface PlaybackGate
{
    boolean isPlayable();
}
