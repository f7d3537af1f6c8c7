/*
 * Touch listener that dismisses its popup on any touch event that reaches the content view.
 */
package com.cmcm.onews.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * popup 显示时监听用户的任何触摸动作,过滤
 */
final class PopupTouchDismissListener implements View.OnTouchListener {

    final PopupWindow popup;

    PopupTouchDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // True is returned even when nothing was dismissed, so every event is reported as handled.
        return true;
    }
}
