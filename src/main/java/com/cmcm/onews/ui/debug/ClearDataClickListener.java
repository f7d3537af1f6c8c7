/*
 * Dialog button handler that dismisses the dialog, then starts a background task that deletes all
 * stored news and restarts the app.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

class ClearDataClickListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	ClearDataClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new ClearDataTask(activity).execute(new Integer[0]);
	}
}
