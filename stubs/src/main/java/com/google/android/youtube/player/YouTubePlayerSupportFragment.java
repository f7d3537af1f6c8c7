/*
 * Stand-in for the YouTube Android Player API's fragment, which no registry serves: it hands its
 * listener a RecordingPlayer at once, without a key check or a service to connect to.
 */
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Always succeeds at once; the real fragment connects first and can fail.
        listener.onInitializationSuccess(this, new RecordingPlayer(), false);
    }
}
