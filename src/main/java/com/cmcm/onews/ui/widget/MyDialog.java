/*
 * Reuses ClearCacheDialog as a general confirm dialog with caller-given text. It sets itself as
 * the parent's action listener through the inherited config field, and forwards a confirm to the
 * DialogButtonListener along with this dialog.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;

/**
 * A two-button confirm dialog with the given text; confirming goes to the button listener, cancel
 * closes it.
 */
public class MyDialog extends ClearCacheDialog implements CommentActionListener {
    private final DialogButtonListener<MyDialog> buttonListener;

    public MyDialog(Activity activity, DialogButtonListener<MyDialog> buttonListener, String description) {
        // null is passed for the listener because Java forbids passing this to a superclass
        // constructor; the field is set to this right after super returns.
        super(activity, null, description);
        this.buttonListener = buttonListener;
        this.config = this;
    }

    @Override
    public void onConfirm() {
        buttonListener.onPositiveButtonClick(this);
    }

    @Override
    public void onCancel() {
    }
}
