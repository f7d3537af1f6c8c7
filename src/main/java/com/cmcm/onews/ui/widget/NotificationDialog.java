/*
 * Adapts NotifyDialogManager to DialogButtonListener. It installs itself as the inherited
 * listener, so a confirm is forwarded with this dialog, and a cancel dismisses it.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;

/**
 * The notification settings dialog; confirming goes to the button listener.
 */
public class NotificationDialog extends NotifyDialogManager implements CommentActionListener {
    private final DialogButtonListener<NotificationDialog> buttonListener;

    public NotificationDialog(Activity activity, DialogButtonListener<NotificationDialog> buttonListener) {
        // null is passed here and the listener field is set afterwards, because this cannot be
        // passed to a superclass constructor.
        super(activity, null);
        this.buttonListener = buttonListener;
        this.listener = this;
    }

    @Override
    public void onConfirm() {
        buttonListener.onPositiveButtonClick(this);
    }

    @Override
    public void onCancel() {
        dismiss();
    }
}
