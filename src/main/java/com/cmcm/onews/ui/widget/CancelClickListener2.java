/*
 * Cancel-button handler for NotifyDialogManager: sends a DialogClickReport with action 1, then
 * calls onCancel on the manager's listener if one is set; it does not dismiss the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.DialogClickReport;

class CancelClickListener2 implements View.OnClickListener {
    final NotifyDialogManager manager;

    CancelClickListener2(NotifyDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        new DialogClickReport().setAction(1).report();
        if (manager.listener != null) {
            manager.listener.onCancel();
        }
    }
}
