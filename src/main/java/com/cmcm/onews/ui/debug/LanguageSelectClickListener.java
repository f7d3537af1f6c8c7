/*
 * Stores the tapped row of the language list in typeUnused, which the confirm handler later saves;
 * rows other than 0 and 1 leave it unchanged.
 */
package com.cmcm.onews.ui.debug;

import android.content.DialogInterface;

class LanguageSelectClickListener implements DialogInterface.OnClickListener {

	final NewsDebugSettingActivity activity;

	LanguageSelectClickListener(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.typeUnused = 0;
			break;
		case 1:
			activity.typeUnused = 1;
			break;
		}
	}
}
