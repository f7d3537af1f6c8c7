/*
 * Answers the notification dialog in the setting fragment. Confirm and cancel each dismiss the
 * dialog, write the notification preference, and set the toggle to match.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.ui.widget.CommentActionListener;
import com.cmcm.onews.util.NewsPreferences;

class NotificationToggleListener implements CommentActionListener {
    final NewsSettingFragment fragment;

    NotificationToggleListener(NewsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Without a dialog reference, the preference and the toggle are both left unchanged.
        if (fragment.mNotificationDialog != null) {
            fragment.mNotificationDialog.dismiss();
            NewsPreferences.getInstance(NewsSdkManager.getContext()).setNotificationEnabled(true);
            fragment.mNotificationEnable.setChecked(true);
        }
    }

    @Override
    public void onCancel() {
        if (fragment.mNotificationDialog != null) {
            fragment.mNotificationDialog.dismiss();
            // Cancel turns notifications off and unchecks the toggle, not just closing the dialog.
            NewsPreferences.getInstance(NewsSdkManager.getContext()).setNotificationEnabled(false);
            fragment.mNotificationEnable.setChecked(false);
        }
    }
}
