/*
 * Holds at most one toast: show cancels the previous one before making the next, so quick repeated
 * tips replace each other instead of queuing.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The short tip shown while a comment is sent; dismiss takes it away when the answer comes.
 */
public class CommentTipView {
    private final Context context;
    private Toast toast;

    public CommentTipView(Context context) {
        this.context = context;
    }

    /** Shows the text resource; type 1 is a short tip, any other a long one. */
    public void show(int type, int resId) {
        dismiss();
        toast = Toast.makeText(context, resId, type == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that a second dismiss does nothing.
            toast = null;
        }
    }
}
