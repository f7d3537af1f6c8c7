/*
 * Cancel listener that dismisses the dialog reporting the cancel, and does nothing when it
 * receives a null interface.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    final VoteDialogBuilder owner;

    CancelDismissListener(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        if(dialogInterface != null)
        {
            dialogInterface.dismiss();
        }
    }
}
