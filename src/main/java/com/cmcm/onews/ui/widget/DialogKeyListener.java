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

        // Only the back key's release reports a cancel. Returning false lets the dialog still
        // handle the key.
        if(i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP
                && owner.callback != null) owner.callback.onCancel();
        return false;
    }
}
