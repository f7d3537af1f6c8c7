/*
 * On click, opens the debug ConsoleActivity, passing the fragment's activity and the fragment's
 * hashCode().
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.debug.console.ConsoleActivity;

class ConsoleOpenClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    ConsoleOpenClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ConsoleActivity.start(fragment.getActivity(), fragment.hashCode());
    }
}
