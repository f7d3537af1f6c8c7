/*
 * Works out whether the current news source is already a subscribed channel and sends the result
 * to the fragment's handler as message 1029. The subscribe id comes from the CMS info when the
 * header has a source image, and from the publisher info otherwise.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.onews.model.ONewsChannel;

class SubscribeStateRunnable2 implements Runnable {
    final NewsOnePageVideoFragment fragment;

    SubscribeStateRunnable2(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void run() {
        // id stays null when the news, the header or the publisher info is missing, and hasChannel
        // is then called with null.
        String id = null;
        if (!(this.fragment.mONews == null || this.fragment.mNewsOnePageHeaderSubscribe == null)) {
            if (this.fragment.mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                id = this.fragment.mONews.getOpenCmsInfo().getSubscribeId();
            } else if (this.fragment.mONews.getPublisherInfo() != null) {
                id = this.fragment.mONews.getPublisherInfo().getSubscribeId();
            }
        }
        this.fragment.isAddSubcribed = ONewsChannel.hasChannel(id);
        Message msg = new Message();
        // The flag is stored on the fragment before the message is sent, so the handler's icon
        // update and isAddSubcribed agree.
        msg.obj = Boolean.valueOf(this.fragment.isAddSubcribed);
        msg.what = 1029;
        if (this.fragment.mHandler != null) {
            this.fragment.mHandler.sendMessage(msg);
        }
    }
}
