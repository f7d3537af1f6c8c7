/*
 * Holds the context and an optional content view gathered by a builder. applyTo passes the view to
 * a DialogWindowHelper and does nothing when none was set.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;

public class DialogContentHolder {
	public View contentView;

	public final Context context;

	public DialogContentHolder(Context context) {
		this.context = context;
	}

	public void applyTo(DialogWindowHelper helper) {
		if(contentView != null) {
			helper.setCustomView(contentView);
		}
	}

}
