/*
 * Dismisses the owning NewsFragment's add-channel popup, but only if it exists and is showing
 * while the fragment is not finished.
 */
package com.cmcm.onews.fragment;

class AddChannelPopupDismissRunnable implements Runnable {
    final NewsFragment owner;

    AddChannelPopupDismissRunnable(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        if (!owner.isFinish() && owner.mAddChannelPopup != null && owner.mAddChannelPopup.isShowing()) {
            // Any exception from dismiss is printed and swallowed, so it never reaches the thread
            // that runs this task.
            try {
                owner.mAddChannelPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
