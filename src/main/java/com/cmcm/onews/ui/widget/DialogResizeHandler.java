/*
 * Applies the deferred resize posted by DialogWindowHelper.resizeWindow. The message carries the
 * dialog window in obj and a height cap in arg1. The window gets the content view's width and
 * either the cap or the content's measured height, whichever applies.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.cmcm.onews.sdk.R;

class DialogResizeHandler extends DialogHandler {
    final DialogWindowHelper helper;

    DialogResizeHandler(DialogWindowHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        Dialog dialog = (Dialog) helper.dialog;
        // Nothing happens once the dialog is gone or hidden, or the Activity is finishing. The
        // Activity cast relies on resizeWindow sending only for Activity contexts.
        if (dialog != null && dialog.isShowing() && msg.obj != null && !((Activity) helper.context).isFinishing()) {
            Window win = (Window) msg.obj;
            View content = win.findViewById(R.id.dO);
            if (content != null) {
                // Example: a 1000 px display gives arg1 800, so content 900 px tall is clamped to
                // 800, while 600 px content keeps its measured height.
                if (content.getHeight() > msg.arg1) {
                    win.setLayout(content.getWidth(), msg.arg1);
                } else {
                    win.setLayout(content.getWidth(), content.getMeasuredHeight());
                }
            }
        }
    }
}
