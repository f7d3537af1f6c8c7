/*
 * Writes the setting fragment's collected-item count into its text view, leaving the view blank
 * when the count is zero or negative.
 */
package com.cmcm.onews.fragment;

class CollectCountTextRunnable implements Runnable {
    final NewsSettingFragment fragment;

    CollectCountTextRunnable(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.collectCount > 0) {
            fragment.mCollectCountTv.setText(String.valueOf(fragment.collectCount));
        } else {
            fragment.mCollectCountTv.setText("");
        }
    }
}
