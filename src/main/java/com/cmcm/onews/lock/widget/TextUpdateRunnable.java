/*
 * Carries the latest time text from TimeText's timer thread to the UI thread, where run sets it on
 * the view.
 */
package com.cmcm.onews.lock.widget;

class TextUpdateRunnable implements Runnable {
    public CharSequence text;
    final TimeText timeText;

    TextUpdateRunnable(TimeText timeText) {
        this.timeText = timeText;
    }

    @Override
    public void run() {
        timeText.setText(text);
    }
}
