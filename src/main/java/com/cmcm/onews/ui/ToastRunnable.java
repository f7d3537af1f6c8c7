/*
 * Runnable that, when run, asks the activity to show a message read from a string resource through
 * getStringSafe with the SDK context and no format arguments.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.HtmlTextUtil;

class ToastRunnable implements Runnable {

    final NewsSdkAltasActivity activity;

    ToastRunnable(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void run() {
        activity.showMessage(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.az, new Object[0]));
    }
}
