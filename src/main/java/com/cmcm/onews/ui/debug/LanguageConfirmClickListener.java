/*
 * Confirm button handler: shows the label for the language index chosen earlier in the selection
 * list, commits that index under setting_language_key, then dismisses the dialog.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

class LanguageConfirmClickListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	LanguageConfirmClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.languagePreference.setSummary(activity.languageChoices[activity.typeUnused]);
		activity.preferences.edit().putInt("setting_language_key", activity.typeUnused).commit();
		dialog.dismiss();
	}
}
