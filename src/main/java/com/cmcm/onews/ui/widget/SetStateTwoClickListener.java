/*
 * Click handler that sets the builder's selectedIndex to 2 and refreshes the display through
 * updateSelection with the builder's context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class SetStateTwoClickListener implements View.OnClickListener {

    final VoteDialogBuilder owner;

    SetStateTwoClickListener(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;
    }

    @Override
    public void onClick(View view) {

        owner.selectedIndex = 2;
        owner.updateSelection(owner.context, owner.selectedIndex);
    }
}
