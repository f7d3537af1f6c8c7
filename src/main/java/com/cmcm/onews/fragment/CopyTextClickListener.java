/*
 * Copies the fragment's result text to the clipboard and confirms with a short "copied" toast.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.HtmlTextUtil;

class CopyTextClickListener implements View.OnClickListener {
	final NewsListFragment fragment;
	CopyTextClickListener(NewsListFragment newsListFragment) {
		this.fragment=newsListFragment;
	}
	@Override
	public void onClick(View view) {
		// Appending an empty string turns the CharSequence into a String.
		HtmlTextUtil.copyToClipboard(OnewsManager.INSTAMCE.getContext(),fragment.mResultText.getText() + "");
		Toast.makeText(fragment.getActivity(), "copied", Toast.LENGTH_SHORT).show();
	}
}
