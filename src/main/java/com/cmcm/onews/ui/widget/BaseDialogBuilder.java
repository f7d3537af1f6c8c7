/*
 * Base for dialog builders: keeps a style number and a DialogContentHolder that collects the
 * custom content view until a subclass creates the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;

public abstract class BaseDialogBuilder {
	protected int style;

	protected final DialogContentHolder holder;

	public BaseDialogBuilder(Context context, int paramInt) {
		this.style = paramInt;
		this.holder = new DialogContentHolder(context);
	}

	/**
	 * Returns Object rather than the builder type, so chained calls need a cast.
	 */
	public Object setView(View view) {
		holder.contentView = view;
		return this;
	}

}
