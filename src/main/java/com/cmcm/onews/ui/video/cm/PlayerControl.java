package com.cmcm.onews.ui.video.cm;

/**
 * Callbacks for toggling play, reporting seek state with a bar value, and resetting.
 */
public interface PlayerControl
{
    void togglePlay();

    void onSeekStateChanged(SeekState state, int seekBarValue);

    void onReset();
}
