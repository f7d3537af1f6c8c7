/*
 * Shows a web page's custom view, such as fullscreen video, in place of the fragment's WebView,
 * and forwards load progress. The shown view and its callback are kept on the fragment in
 * customView and customViewCallback, so onHideCustomView can undo what onShowCustomView did. A
 * non-null customView means a custom view is on screen.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cmcm.onews.ui.DetailWebview;

class FullscreenChromeClient extends WebChromeClient {
    final NewsInstaViewHeaderWebFragment fragment;
    DetailWebview webView;

    public FullscreenChromeClient(NewsInstaViewHeaderWebFragment fragment, DetailWebview detailWebview) {
        this.fragment = fragment;
        this.webView = detailWebview;
    }

    /**
     * The requested orientation is ignored; the two-argument overload does all the work.
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view can show at a time. A second request is declined at once by telling
        // its callback that the view is hidden.
        if (this.fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.fragment.customView = view;
        // -16777216 is opaque black as an ARGB int.
        this.fragment.customView.setBackgroundColor(-16777216);
        if (this.fragment.activity != null) {
            this.fragment.activity.addVedionContainer(view);
            this.fragment.activity.enterFullScreen();
        }
        this.fragment.mWebView.setVisibility(View.GONE);
        this.fragment.customViewCallback = callback;
    }

    public void onHideCustomView() {
        super.onHideCustomView();
        // Does nothing unless a view is showing. customView is cleared last, so the next
        // onShowCustomView is accepted.
        if (this.fragment.customView != null) {
            this.fragment.mWebView.setVisibility(View.VISIBLE);
            if (this.fragment.activity != null) {
                this.fragment.activity.exitFullScreen();
                if (this.fragment.detailPageCallback != null) {
                    this.fragment.detailPageCallback.onClose();
                }
            }
            this.fragment.customView.setVisibility(View.GONE);
            if (this.fragment.activity != null) {
                this.fragment.activity.removeVedionContainer(this.fragment.customView);
            }
            this.fragment.customViewCallback.onCustomViewHidden();
            this.fragment.customView = null;
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress goes out as message 1018 only for insta page index; WebViewMessageHandler turns
        // code 1018 into progressWebview.
        if (this.fragment.isInstaPageIndex()) {
            sendProgressMessage(newProgress);
        }
    }

    private void sendProgressMessage(int progress) {
        Message message = new Message();
        message.what = 1018;
        Bundle bundle = new Bundle();
        bundle.putInt("key_webview_progress", progress);
        message.setData(bundle);
        if (this.webView != null) {
            Handler handler = this.webView.getMessageHandler();
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }
}
