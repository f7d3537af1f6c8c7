/*
 * Turns message codes into calls on NewsInstaViewHeaderWebFragment, reading any arguments from the
 * message's Bundle under fixed keys. The fragment is held through a WeakReference, so queued
 * messages do not keep it alive. Messages that arrive after it is collected are dropped without
 * calling super. Codes not listed reach only super.handleMessage.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WebViewMessageHandler extends Handler {

    private final WeakReference fragmentRef;

    public WebViewMessageHandler(NewsInstaViewHeaderWebFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // This is null once the fragment has been garbage collected.
        NewsInstaViewHeaderWebFragment fragment = (NewsInstaViewHeaderWebFragment) this.fragmentRef.get();
        if (fragment != null) {
            // getData lazily creates an empty Bundle, so a message sent without data still reads
            // null, false or 0 for its keys.
            Bundle bundle = message.getData();
            switch (message.what) {
                case 1000:
                    fragment.initWebView();
                    break;
                case 1001:
                    fragment.startDisplay();
                    break;
                case 1008:
                    fragment.setWebViewImage(bundle.getString("key_img_url"), bundle.getString("key_img_dom"), bundle.getBoolean("key_img_from_cache"));
                    break;
                // A content id that failed to load is forwarded only while the fragment still has
                // an activity.
                case 1011:
                    if (fragment.activity != null) {
                        fragment.activity.showIdError();
                        break;
                    }
                    break;
                case 1018:
                    // Code 1018 comes from FullscreenChromeClient's sendProgressMessage.
                    fragment.progressWebview(bundle.getInt("key_webview_progress"));
                    break;
                case 1019:
                    fragment.hideProgress();
                    break;
                case 1020:
                    fragment.clickOpenCms();
                    break;
                case 1022:
                    fragment.setDomImg(bundle.getString("key_dom"), bundle.getString("key_img_path"));
                    break;
                case 1023:
                    fragment.openImgAltas(bundle.getString("key_img_idx"));
                    break;
                case 1025:
                    fragment.articleLoad();
                    break;
                case 1026:
                    fragment.noNetworkToast();
                    break;
            }
            // Runs for every message, whether its code is known or not, as long as the fragment is
            // alive.
            super.handleMessage(message);
        }
    }
}
