/*
 * Checks whether the current news's source channel is already subscribed. It stores the answer in
 * isAddSubcribed and posts it as message 1029, which DetailMessageHandler passes to updateIcon.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.model.ONewsChannel;

class SubscribeStateRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    SubscribeStateRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no news, no header or no publisher info, the id stays null and hasChannel is asked
        // about null.
        String subscribeId = null;
        if (fragment.mONews != null && fragment.mNewsOnePageHeaderSubscribe != null) {
            if (fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                subscribeId = fragment.mONews.getOpenCmsInfo().getSubscribeId();
            } else if (fragment.mONews.getPublisherInfo() != null) {
                subscribeId = fragment.mONews.getPublisherInfo().getSubscribeId();
            }
        }
        fragment.isAddSubcribed = ONewsChannel.hasChannel(subscribeId);
        Message msg = new Message();
        msg.obj = fragment.isAddSubcribed;
        msg.what = 1029;
        // The field is set even when mHandler is null and no message is sent.
        if (fragment.mHandler != null) {
            fragment.mHandler.sendMessage(msg);
        }
    }
}
