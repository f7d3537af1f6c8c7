/*
 * Confirm-button handler for NotifyDialogManager: sends a DialogClickReport with action 2, then
 * calls onConfirm on the manager's listener when it is non-null; it does not dismiss the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.DialogClickReport;

class ConfirmClickListener2 implements View.OnClickListener {
    final NotifyDialogManager manager;

    ConfirmClickListener2(NotifyDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        new DialogClickReport().setAction(2).report();
        if (manager.listener != null) {
            manager.listener.onConfirm();
        }
    }
}
