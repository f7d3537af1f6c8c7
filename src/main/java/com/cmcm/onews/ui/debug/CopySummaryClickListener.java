/*
 * Preference click handler that copies the Android ID preference's summary to the clipboard and
 * confirms with a toast.
 */
package com.cmcm.onews.ui.debug;

import android.preference.Preference;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.HtmlTextUtil;

class CopySummaryClickListener implements Preference.OnPreferenceClickListener {

	final NewsDebugSettingActivity activity;

	CopySummaryClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Concatenating with an empty string turns the summary into a String, and a null summary
		// becomes the text "null".
		HtmlTextUtil.copyToClipboard(OnewsManager.INSTAMCE.getContext(), activity.androidIdPreference.getSummary() + "");
		activity.showToast("已复制");
		return false;
	}
}
