/*
 * Runnable holding one string that, when run, hands that string to the activity's showHintText.
 */
package com.cmcm.onews.ui;

class ActivityStringRunnable implements Runnable {
    final NewsSdkAltasActivity activity;
    final String text;

    ActivityStringRunnable(NewsSdkAltasActivity newssdkaltasactivity, String s) {
        activity = newssdkaltasactivity;
        text = s;
    }

    @Override
    public void run() {
        activity.showHintText(text);
    }
}
