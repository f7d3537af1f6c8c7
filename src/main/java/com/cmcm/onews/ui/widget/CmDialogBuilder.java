/*
 * Builds a CmDialog styled by the given theme, or R.style.h by default, and passes the collected
 * content view to its helper. The base style field is always 1 here.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;

import com.cmcm.onews.sdk.R;

public class CmDialogBuilder extends BaseDialogBuilder {

	private int style2;

	public CmDialogBuilder(Context context) {
		this(context, R.style.h);
	}

	public CmDialogBuilder(Context context, int theme) {
		super(context, 1);
		this.style2 = theme;
	}

	public CmDialog create() {
		CmDialog dialog = new CmDialog(this.holder.context, this.style2);
		// Must happen before the dialog is shown, because onCreate's helper.show() installs
		// whatever view the helper holds.
		this.holder.applyTo(dialog.helper);
		return dialog;
	}

}
