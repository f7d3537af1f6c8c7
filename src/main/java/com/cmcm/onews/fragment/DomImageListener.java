/*
 * Completes a web-view image request for one DOM element. It posts a message with code 1022 to the
 * DetailWebview's message handler, carrying the element id and the image's disk-cache file path.
 * On a response, the message is sent only if BitmapCacheManager reports the image cached. On an
 * error, it is always sent, and the error is logged.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.sdk.SdkLog;

class DomImageListener implements ImageLoader.ImageListener {
    final WebviewHelper outer;
    final String contentId;
    final String domId;

    DomImageListener(WebviewHelper outer, String uri, String dom2) {
        this.outer = outer;
        this.contentId = uri;
        this.domId = dom2;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // isImmediate is not consulted; the cache check alone decides, so a response for an image
        // not reported as cached sends nothing.
        if(BitmapCacheManager.getInstance().isCached(contentId)){
            Message message = new Message();
            message.what = 1022;
            Bundle data = new Bundle();
            data.putString("key_dom",domId);
            data.putString("key_img_path", BitmapCacheManager.getInstance().getDiskCache().getFile(contentId).getAbsolutePath());
            message.setData(data);
            Handler handler = this.outer.webView.getMessageHandler();
            // With no handler the message is dropped.
            if (handler != null) {
                handler.sendMessage(message);
            }

        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        SdkLog.logWebViewHelper("onErrorResponse");
        Message message = new Message();
        message.what = 1022;
        Bundle data = new Bundle();
        data.putString("key_dom",domId);
        data.putString("key_img_path",BitmapCacheManager.getInstance().getDiskCache().getFile(contentId).getAbsolutePath());
        message.setData(data);
        Handler handler = this.outer.webView.getMessageHandler();
        if (handler != null) {
            handler.sendMessage(message);
        }
        error.printStackTrace();
    }
}
