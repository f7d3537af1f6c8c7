/*
 * Callback with a single method, onWaveDone, for code that wants to know when a wave finishes.
 */
package com.cmcm.onews.ui.wave;

public interface WaveListener {
    void onWaveDone();
}
