/*
 * Routes messages posted to the detail screen's handler to NewsOnePageDetailFragment by their what
 * code. The fragment is held through a weak reference, so a queued message does not keep it alive.
 * Messages that arrive after the fragment was collected, or after it reports isFinish(), are
 * dropped. Every other message, handled or not, is then passed on to Handler.handleMessage.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class DetailMessageHandler extends Handler {

    private final WeakReference fragmentRef;

    public DetailMessageHandler(NewsOnePageDetailFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsOnePageDetailFragment fragment = (NewsOnePageDetailFragment) fragmentRef.get();
        if (fragment == null) {
            return;
        }
        // This check comes before the message is read, so no UI update runs on a finishing screen.
        if (fragment.isFinish()) {
            return;
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1002:
                // Code 1002 carries the related-news list in obj; a null obj is ignored.
                if (msg.obj != null) {
                    List newsItems = (List) msg.obj;
                    fragment.updateRelateNews(newsItems);
                }
                break;
            case 1003:
                // Code 1003 carries the clicked item's id in the bundle; a missing key gives null,
                // which is passed on as is.
                String newsId = data.getString("key_related_news_id");
                fragment.clickAssociateNews(newsId);
                break;
            case 1005:
                data.getString("key_share_by_apk");
                break;
            case 1010:
                fragment.displayAD();
                break;
            case 1025:
                fragment.loadArticle();
                break;
            case 1026:
                fragment.displayShareIcon();
                break;
            case 1027:
                fragment.showCurrentFragment();
                break;
            case 1028:
                if (msg.obj != null) {
                    // For codes 1028 and 1029, obj must be a Boolean; any other type throws
                    // ClassCastException here.
                    fragment.updatePublisher((Boolean) msg.obj);
                }
                break;
            case 1029:
                if (msg.obj != null) {
                    fragment.updateIcon((Boolean) msg.obj);
                }
                break;
            case 1030:
                fragment.displayOtherUnit();
                break;
        }
        super.handleMessage(msg);
    }
}
