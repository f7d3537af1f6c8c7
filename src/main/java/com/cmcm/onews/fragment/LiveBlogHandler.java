/*
 * Handles the live blog's timed messages. Code 0 starts a pull-down load flagged as automatic, and
 * code 1 calls hideBack(300L). The fragment is held weakly, and messages are dropped when it is
 * gone or its activity is null or finishing.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LiveBlogHandler extends Handler {
    private WeakReference fragmentRef;

    public LiveBlogHandler(NewsLiveBlogFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        if (((NewsLiveBlogFragment) fragmentRef.get()).getActivity() == null || ((NewsLiveBlogFragment) fragmentRef.get()).getActivity().isFinishing()) {
            return;
        }
        NewsLiveBlogFragment fragment = (NewsLiveBlogFragment) fragmentRef.get();
        switch (msg.what) {
            case 0:
                // The flag is set before pullLoadDown so that RefreshResultRunnable treats the
                // result as automatic and shows no toast.
                fragment.mIsAutoRefresh = true;
                fragment.pullLoadDown();
                break;
            case 1:
                fragment.hideBack(300L);
                break;
        }
    }
}
