/*
 * Click handler for the dialog's first option that sets the builder's selectedIndex to 1 and then
 * redraws the highlight through updateSelection.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

/**
 * 第一个选项的点击监听器,点击后选择第一个选项
 */
class VoteOptionClickListener implements View.OnClickListener {

    final VoteDialogBuilder builder;

    VoteOptionClickListener(VoteDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.selectedIndex = 1;
        // The stored field is passed in rather than a literal, so the drawn highlight always
        // matches selectedIndex.
        builder.updateSelection(builder.context, builder.selectedIndex);
    }
}
