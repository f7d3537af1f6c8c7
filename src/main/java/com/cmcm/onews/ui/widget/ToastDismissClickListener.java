/*
 * Click listener that, when its dialog is non-null, shows a short toast, reports vote stat code 9
 * with the builder's tag and selectedIndex, and then dismisses the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.sdk.R;

class ToastDismissClickListener implements View.OnClickListener {

    final VoteDialogBuilder owner;
    final ThemedDialog dialog;

    ToastDismissClickListener(VoteDialogBuilder voteDialogBuilder, ThemedDialog themedDialog){

        owner = voteDialogBuilder;
        dialog = themedDialog;
    }

    @Override
    public void onClick(View view) {

        if (dialog != null) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(owner.context, owner.context.getString(R.string.x), 0).show();
            owner.reportVoteStat(9, owner.tag, owner.selectedIndex);
            dialog.dismiss();
        }
    }
}
