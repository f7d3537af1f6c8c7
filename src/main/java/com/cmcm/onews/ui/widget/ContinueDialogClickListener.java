/*
 * Click handler that reopens the fragment's continue dialog on any click, taking the dialog
 * context from the fragment rather than from the clicked view.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class ContinueDialogClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    ContinueDialogClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showContinueDialog(this.fragment.getContext());
    }
}
