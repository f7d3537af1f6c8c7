/*
 * Click handler that sets the builder's selectedIndex to 3 and refreshes the display through
 * updateSelection with the builder's context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class SetStateThreeClickListener implements View.OnClickListener {

    final VoteDialogBuilder owner;

    SetStateThreeClickListener(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;
    }
    @Override
    public void onClick(View view) {

        owner.selectedIndex = 3;
        owner.updateSelection(owner.context, owner.selectedIndex);

    }
}
