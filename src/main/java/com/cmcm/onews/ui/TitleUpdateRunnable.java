/*
 * Posted to show a tip whose text is captured at construction and passed unchanged to the
 * activity's showTip.
 */
package com.cmcm.onews.ui;

class TitleUpdateRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final String text;

    TitleUpdateRunnable(NewsOnePageDetailActivity activity2, String s) {
        activity = activity2;
        text = s;
    }

    @Override public void run() {
        activity.showTip(text);
    }
}
