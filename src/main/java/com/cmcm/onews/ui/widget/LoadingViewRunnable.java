/*
 * Runnable that calls the view's startAnimation when run.
 */
package com.cmcm.onews.ui.widget;

class LoadingViewRunnable implements Runnable {
    final NrLoadingView view;

    LoadingViewRunnable(NrLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {

        view.startAnimation();
    }
}
