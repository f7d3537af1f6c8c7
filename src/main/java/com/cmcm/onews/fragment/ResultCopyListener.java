/*
 * Copies the live blog's result text to the clipboard using the SDK's context, then shows a short
 * "copied" toast.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.HtmlTextUtil;

class ResultCopyListener implements View.OnClickListener {
    final NewsLiveBlogFragment fragment;

    ResultCopyListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Appending "" turns the CharSequence from getText() into a String.
        HtmlTextUtil.copyToClipboard(OnewsManager.INSTAMCE.getContext(),
                fragment.mResultText.getText() + "");
        Toast.makeText(fragment.getActivity(), "copied", Toast.LENGTH_SHORT).show();
    }
}
