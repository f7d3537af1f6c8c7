/*
 * Tracks page-load progress on a fixed scale of 0 to 100. reset returns it to the start and
 * complete marks it finished.
 */
package com.cmcm.onews.fragment;

class ProgressState {
    boolean finished;
    int progress;
    int secondaryProgress;
    private final int maxProgress;
    final NewsWebViewFragment fragment;

    ProgressState(NewsWebViewFragment fragment) {
        this.fragment = fragment;
        this.maxProgress = 100;
        this.finished = false;
        this.progress = 0;
        this.secondaryProgress = 0;
    }

    public void reset() {
        finished = false;
        progress = 0;
        secondaryProgress = 0;
    }

    public void complete() {
        finished = true;
        // Both bars jump to 100 regardless of the last reported value.
        this.progress = this.maxProgress;
        this.secondaryProgress = this.maxProgress;
    }
}
