/*
 * Click handler that closes the fragment's shared dialog. The null and isShowing checks make a
 * click a no-op when there is no dialog or it is already hidden.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class DismissDialogCancelListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    DismissDialogCancelListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((fragment.mDialog != null) && (fragment.mDialog.isShowing())) {
            fragment.mDialog.dismiss();
        }
    }
}
