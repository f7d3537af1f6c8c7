/*
 * Click handler that sets the builder's selectedIndex to 5 and refreshes the display through
 * updateSelection with the builder's context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class SetStateFiveClickListener implements View.OnClickListener {


    final VoteDialogBuilder owner;

    SetStateFiveClickListener(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;
    }



    @Override
    public void onClick(View view) {

        owner.selectedIndex = 5;
        owner.updateSelection(owner.context, owner.selectedIndex);

    }
}
