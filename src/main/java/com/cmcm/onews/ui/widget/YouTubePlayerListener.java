package com.cmcm.onews.ui.widget;

class YouTubePlayerListener implements com.google.android.youtube.player.j {
    final YouTubePlayerInitRunnable owner;

    YouTubePlayerListener(YouTubePlayerInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Same as onPlay in VideoPlayerStateListener: report the start and clear the error code.
        if (owner.fragment.mOnReproterListener != null) {
            owner.fragment.mOnReproterListener.onStart();
        }
        owner.fragment.mError = 0;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void a(boolean state) {
    }

    @Override
    public void b() {
        // Reports only outside detail mode and while not paused. The remaining callbacks do
        // nothing.
        if ((!owner.fragment.mIsVideoDetail) && (!owner.fragment.mIsPause) && (owner.fragment.mOnReproterListener != null)) {
            owner.fragment.mOnReproterListener.onReport(owner.fragment.getAllTime(), owner.fragment.getPercent());
        }
    }

    @Override
    public void c() {
    }
}
