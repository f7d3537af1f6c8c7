/*
 * Toggles the fragment's instaViewCheckBox flag on each click and pushes the new value to the view
 * through setInstaCheckBox, so the field and the checkbox stay in step.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class InstaCheckBoxClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    InstaCheckBoxClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.instaViewCheckBox = !fragment.instaViewCheckBox;
        fragment.setInstaCheckBox(fragment.instaViewCheckBox);
    }
}
