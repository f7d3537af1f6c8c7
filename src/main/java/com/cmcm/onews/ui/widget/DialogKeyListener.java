package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {


    final ItemPickerDialog owner;

    DialogKeyListener(ItemPickerDialog itemPickerDialog) {

        owner = itemPickerDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {

        // This fires for every key event reaching the dialog. Returning false lets the dialog
        // still handle the key.
        if(owner.callback != null) owner.callback.onCancel();
        return false;
    }
}
