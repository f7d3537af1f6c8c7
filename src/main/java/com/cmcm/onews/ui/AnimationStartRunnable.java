/*
 * Runnable that, when run, starts the showAnimator held by the atlas activity it was built with.
 */
package com.cmcm.onews.ui;

class AnimationStartRunnable implements Runnable {

    final NewsSdkAltasActivity activity;

    AnimationStartRunnable(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void run() {
        activity.showAnimator.start();
    }
}
