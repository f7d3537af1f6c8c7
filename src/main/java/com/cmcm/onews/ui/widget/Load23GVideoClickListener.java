/*
 * Click handler that clears the warning flag, starts loading the video and then closes the
 * fragment's dialog if it is showing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class Load23GVideoClickListener implements View.OnClickListener {
    final CmVideoFragment fragment;

    Load23GVideoClickListener(CmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag is static, so clearing it affects every CmVideoFragment in the process, not
        // only this one.
        CmVideoFragment.sNeedShow23GDialog = false;
        fragment.loadVideo();
        if ((fragment.mDialog != null) && (fragment.mDialog.isShowing())) {
            fragment.mDialog.dismiss();
        }
    }
}
