/*
 * Click listener that dismisses the ThemedDialog it was built with; when that dialog is null the
 * click does nothing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final VoteDialogBuilder owner;
    final ThemedDialog dialog;

    DismissClickListener(VoteDialogBuilder voteDialogBuilder, ThemedDialog themedDialog) {

        owner = voteDialogBuilder;
        dialog = themedDialog;

    }

    @Override
    public void onClick(View view) {

        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
