/*
 * Forwards a dialog cancel to the picker's CommentActionListener; with a null callback the cancel
 * passes silently. ItemPickerDialog.initView installs it.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ItemPickerDialog owner;

    DialogCancelListener(ItemPickerDialog itemPickerDialog) {

        owner = itemPickerDialog;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {

        if (owner.callback != null) owner.callback.onCancel();
    }
}
