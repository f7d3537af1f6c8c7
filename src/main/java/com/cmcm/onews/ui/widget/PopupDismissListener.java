/*
 * Clears CmGifView's dialog field when that dialog closes, so the view no longer holds a dismissed
 * dialog.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

/**
 * When the GIF's error dialog closes, the next error builds a new one.
 */
class PopupDismissListener implements DialogInterface.OnDismissListener {
    final CmGifView gifView;

    PopupDismissListener(CmGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        gifView.dialog = null;
    }
}
