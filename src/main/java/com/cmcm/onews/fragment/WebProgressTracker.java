/*
 * Progress state for the web article: a loading flag, primary and secondary progress, and a start
 * and end pair that defaults to 100 and 200. reset zeroes both progress values and clears loading.
 * complete sets both progress values to 100 and sets loading to true.
 */
package com.cmcm.onews.fragment;

class WebProgressTracker {
    final NewsInstaViewHeaderWebFragment fragment;
    boolean loading;
    int progress;
    int progressStart;
    int secondaryProgress;
    private int progressEnd;

    public WebProgressTracker(NewsInstaViewHeaderWebFragment fragment) {
        this(fragment, 100, 200);
    }

    public WebProgressTracker(NewsInstaViewHeaderWebFragment fragment, int start, int end) {
        // These defaults are overwritten by start and end below, so the arguments always win.
        this.progressStart = 100;
        this.loading = false;
        this.progress = 0;
        this.secondaryProgress = 0;
        this.progressEnd = 200;
        this.fragment = fragment;
        this.progressStart = start;
        this.progressEnd = end;
    }

    public int getProgressStart() {
        return this.progressStart;
    }

    public int getProgressEnd() {
        return this.progressEnd;
    }

    public void reset() {
        this.loading = false;
        this.progress = 0;
        this.secondaryProgress = 0;
    }

    public void complete() {
        this.loading = true;
        this.progress = 100;
        this.secondaryProgress = 100;
    }
}
