/*
 * Request-host dialog handler: the tapped index selects an entry of hostChoices, which becomes the
 * preference summary and is committed under ruquest_host_key.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

class RequestHostClickListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	RequestHostClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.hostPreference.setSummary(activity.hostChoices[which]);
		activity.preferences.edit().putString("ruquest_host_key", activity.hostChoices[which]).commit();
	}
}
