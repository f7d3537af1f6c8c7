/*
 * Click handler that copies the fragment's result text to the clipboard through the SDK context,
 * then shows a short "copied" toast on the fragment's activity.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.HtmlTextUtil;

class CopyResultTextListener implements View.OnClickListener {
    final NewsResultListFragment fragment;

    CopyResultTextListener(NewsResultListFragment newsResultListFragment) {
        this.fragment = newsResultListFragment;
    }

    @Override
    public void onClick(View v) {
        // Concatenating with "" turns the CharSequence from getText() into the String passed to
        // the clipboard helper.
        HtmlTextUtil.copyToClipboard(OnewsManager.INSTAMCE.getContext(), this.fragment.mResultText.getText() + "");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.getActivity(), "copied", 0).show();
    }
}
