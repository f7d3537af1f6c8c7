/*
 * Creates its AlertDialog once, in the constructor, with the tip text and OK and Cancel buttons.
 * Both buttons reach the same CommentActionListener through TipButtonListener. show and dismiss
 * pass straight to that one dialog.
 */
package com.cmcm.onews.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.cmcm.onews.sdk.R;

/**
 * The detail page's tip: confirm accepts it, cancel only closes it.
 */
public class TipDialog {
    private final AlertDialog dialog;

    public TipDialog(Context context, CommentActionListener listener) {
        // The context must be one that can host a dialog window, such as an Activity, or show will
        // fail.
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.detail_tip)
                .setPositiveButton(android.R.string.ok, new TipButtonListener(listener, true))
                .setNegativeButton(android.R.string.cancel, new TipButtonListener(listener, false))
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
