/*
 * Click handler that ignores the clicked view and asks the owning video fragment to show its
 * continue dialog, using the fragment's own context.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class ContinueDialogCancelListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    ContinueDialogCancelListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showContinueDialog(this.fragment.getContext());
    }
}
