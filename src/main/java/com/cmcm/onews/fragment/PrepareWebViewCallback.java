/*
 * Handler callback that asks the web view fragment to prepare its web view when it receives
 * message 8. It holds the fragment weakly, so queued messages do not keep a closed fragment in
 * memory.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.sdk.SdkLog;

import java.lang.ref.WeakReference;

class PrepareWebViewCallback implements Handler.Callback {
    private WeakReference fragmentRef;

    public PrepareWebViewCallback(NewsWebViewFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public boolean handleMessage(Message message) {
        SdkLog.logWebViewPreparer("handle msg");
        if (message.what != 8) {
            // Returning false lets the Handler's own handleMessage process other message codes.
            return false;
        }
        NewsWebViewFragment fragment = (NewsWebViewFragment) fragmentRef.get();
        if (fragment != null) {
            SdkLog.logWebViewPreparer("prepare msg");
            fragment.prepareWebView();
        }
        // Message 8 counts as handled even when the fragment is gone.
        return true;
    }
}
