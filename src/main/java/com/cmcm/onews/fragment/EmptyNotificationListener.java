/*
 * A dialog action listener whose confirm and cancel both do nothing.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.CommentActionListener;

class EmptyNotificationListener implements CommentActionListener {
    final NewsSettingFragment fragment;

    EmptyNotificationListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
