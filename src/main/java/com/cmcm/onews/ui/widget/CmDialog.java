/*
 * Dialog that hands window setup to a DialogWindowHelper. onCreate has the helper configure the
 * window and install the content view, and show() runs the base show and then asks the helper to
 * cap the window height. When its context is a finishing Activity, it does not show and leaves
 * back-key releases unhandled.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public class CmDialog extends Dialog implements DialogInterface {

	private Context context;

	DialogWindowHelper helper;

	public DialogWindowHelper getHelper() {
		return helper;
	}

	protected CmDialog(Context context, int themeResId) {
		super(context, themeResId);
		// getWindow() is already available in the constructor, so the helper holds the window
		// before onCreate uses it.
		helper = new DialogWindowHelper(context, this, getWindow());
		this.context = context;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && context != null && context instanceof Activity
				&& ((Activity) context).isFinishing()) {
			// Returning false leaves the back key unhandled, so the Dialog does not act on it
			// while the Activity is finishing.
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void show() {
		// A finishing Activity gets no new dialog window; show() simply returns.
		if ((context instanceof Activity)) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		super.show();
		// Runs after super.show() so the window is attached; the helper applies the actual size
		// later through a handler message.
		helper.resizeWindow();
	}
}
