/*
 * One click listener is made per button. The confirm flag chosen at construction decides whether a
 * click calls onConfirm or onCancel, so the which argument is never read.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

/**
 * Hands a tip dialog's button to its listener.
 */
class TipButtonListener implements DialogInterface.OnClickListener {
    private final CommentActionListener listener;
    private final boolean confirm;

    TipButtonListener(CommentActionListener listener, boolean confirm) {
        this.listener = listener;
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
