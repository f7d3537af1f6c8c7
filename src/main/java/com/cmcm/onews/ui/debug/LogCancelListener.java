/*
 * Dismisses the dialog on any click, whatever the button index, and leaves the debug settings
 * activity as it was.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

/**
 * The cancel button of one of the debug page's dialogs: closes it and changes nothing.
 */
class LogCancelListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	LogCancelListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing is the only effect; nothing in the activity is read or written.
		dialog.dismiss();
	}
}
