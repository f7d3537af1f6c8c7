/*
 * Button callbacks for the tip dialog: both buttons dismiss it, and confirm also records
 * acceptance of the guide through OnewsManager and shows a short toast.
 */
package com.cmcm.onews.ui;

import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.CommentActionListener;

class GuideCallback implements CommentActionListener {
    final NewsOnePageDetailActivity activity;

    GuideCallback(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onConfirm() {
        // tipDialog must already be set on the activity before either button is pressed.
        activity.tipDialog.dismiss();
        OnewsManager.INSTAMCE.acceptGuide();
        Toast.makeText(activity, R.string.z, Toast.LENGTH_SHORT)
                .show();
    }

    @Override public void onCancel() {
        activity.tipDialog.dismiss();
    }
}
