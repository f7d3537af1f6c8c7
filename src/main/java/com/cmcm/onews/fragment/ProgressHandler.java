/*
 * Handler on a given looper that hides the web view fragment's progress bar on message 0 and
 * ignores every other code.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
    final NewsWebViewFragment fragment;

    ProgressHandler(NewsWebViewFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                fragment.mProgressBar.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
