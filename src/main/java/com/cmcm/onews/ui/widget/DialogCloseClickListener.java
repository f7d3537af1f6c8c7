/*
 * Close-view click handler that calls ItemPickerDialog.dismiss, which closes the dialog only while
 * it is showing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {



    final ItemPickerDialog owner;

    DialogCloseClickListener(ItemPickerDialog itemPickerDialog) {

        owner = itemPickerDialog;
    }

    @Override
    public void onClick(View view) {

        owner.dismiss();

    }
}
