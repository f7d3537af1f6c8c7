/*
 * Key listener for popup content that dismisses the popup on the key-down of Menu or Back.
 */
package com.cmcm.onews.ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * popup 显示时监听用户的任何键盘事件
 */
final class PopupKeyDismissListener implements View.OnKeyListener {

    final PopupWindow popup;

    PopupKeyDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN)
                || (keyCode == KeyEvent.KEYCODE_BACK && event
                .getAction() == KeyEvent.ACTION_DOWN)) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            // Menu and Back key-downs are reported as handled even when the popup is already
            // hidden, so they stop here; every other key, and every key-up, returns false and
            // passes on.
            return true;
        }
        return false;
    }
}
