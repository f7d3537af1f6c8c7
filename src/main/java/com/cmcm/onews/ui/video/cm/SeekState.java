package com.cmcm.onews.ui.video.cm;

/**
 * Three seek phases: START, DOING while moving, and STOP.
 */
public enum SeekState
{
    START,
    DOING,
    STOP
}
