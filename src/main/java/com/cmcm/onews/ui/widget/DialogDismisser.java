/*
 * Dismisses its dialog only when one is set and currently showing.
 */
package com.cmcm.onews.ui.widget;

public class DialogDismisser {

	private CmDialog dialog;

	public void dismiss() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}
}
