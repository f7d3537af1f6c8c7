/*
 * Click handler that opens the debug ConsoleActivity, passing the fragment's hashCode.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.debug.console.ConsoleActivity;

class OpenConsoleClickListener implements View.OnClickListener {
	final NewsListFragment fragment;
	OpenConsoleClickListener(NewsListFragment newsListFragment) {
		fragment=newsListFragment;
	}
	@Override
	public void onClick(View v) {
		ConsoleActivity.start(fragment.getActivity(), fragment.hashCode());
	}
}
