/*
 * Main-thread dispatcher for the video fragment's background results. Each message's what code
 * picks a fragment update, and the list or Boolean payload is taken from msg.obj. The fragment is
 * held through a WeakReference, so a message arriving after the fragment has been collected is
 * dropped with no effect.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class FragmentMessageHandler extends Handler {
    /**
     * Weak, so messages still queued do not keep the fragment alive.
     */
    private final WeakReference fragmentRef;

    public FragmentMessageHandler(NewsOnePageVideoFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsOnePageVideoFragment fragment = (NewsOnePageVideoFragment) this.fragmentRef.get();
        if (fragment != null) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1001:
                    fragment.startDisplay();
                    break;
                case 1002:
                    // Code 1002 carries the filtered related-news list that RelateNewsLoadCallback
                    // builds; a null payload is ignored.
                    if (msg.obj != null) {
                        fragment.updateRelateNews((List) msg.obj);
                        break;
                    }
                    break;
                case 1005:
                    data.getString("key_share_by_apk");
                    break;
                case 1011:
                    fragment.mActivity.showContentError();
                    break;
                case 1028:
                    if (msg.obj != null) {
                        fragment.updatePublisher((Boolean) msg.obj);
                        break;
                    }
                    break;
                case 1029:
                    // Code 1029 carries the subscription flag computed in SubscribeStateRunnable2.
                    if (msg.obj != null) {
                        fragment.updateIcon((Boolean) msg.obj);
                        break;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
