/*
 * Report-host dialog handler: the tapped index selects an entry of reportHostChoices, which
 * becomes the preference summary and is committed under report_host_key.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

class ReportHostClickListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	ReportHostClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.reportHostPreference.setSummary(activity.reportHostChoices[which]);
		activity.preferences.edit().putString("report_host_key", activity.reportHostChoices[which]).commit();
	}
}
