/*
 * Click handler that dismisses the fragment's mDialog. It does nothing when mDialog is null or not
 * showing, so repeated clicks are harmless.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    DismissDialogClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((fragment.mDialog != null) && (fragment.mDialog.isShowing())) {
            fragment.mDialog.dismiss();
        }
    }
}
