/*
 * Posted to dismiss a popup window later; any exception thrown by dismiss is caught and its stack
 * trace printed, so the posting thread keeps running.
 */
package com.cmcm.onews.ui;

import android.widget.PopupWindow;

class GuideHideRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final PopupWindow popupWindow;

    GuideHideRunnable(NewsOnePageDetailActivity activity2, PopupWindow popupWindow2) {
        activity = activity2;
        popupWindow = popupWindow2;
    }

    @Override
    public void run() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
