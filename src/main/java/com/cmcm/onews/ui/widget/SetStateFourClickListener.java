/*
 * Click handler that sets the builder's selectedIndex to 4 and refreshes the display through
 * updateSelection with the builder's context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class SetStateFourClickListener implements View.OnClickListener {

    final VoteDialogBuilder owner;

    SetStateFourClickListener(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;
    }

    @Override
    public void onClick(View view) {

        owner.selectedIndex = 4;
        owner.updateSelection(owner.context, owner.selectedIndex);
    }
}
