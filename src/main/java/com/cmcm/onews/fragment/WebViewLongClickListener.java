package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.dislike.PressSearchReport;

/**
 * Reports a press-search event on every long click on the web view. It returns false, leaving the
 * long click unconsumed so the view's default long-press handling still runs.
 */
class WebViewLongClickListener implements View.OnLongClickListener {

    final NewsInstaViewHeaderWebFragment fragment;

    WebViewLongClickListener(NewsInstaViewHeaderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        new PressSearchReport().markSearch().report();
        return false;
    }
}
