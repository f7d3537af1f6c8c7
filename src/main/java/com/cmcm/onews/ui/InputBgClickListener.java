/*
 * Click listener that closes the live blog screen's keyboard on any click of the view it is set
 * on.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * A tap on the dimmed page behind the open comment input closes the keyboard.
 */
class InputBgClickListener implements View.OnClickListener {
    final NewsLiveBlogActivity activity;

    InputBgClickListener(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
