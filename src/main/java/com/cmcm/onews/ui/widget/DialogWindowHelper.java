/*
 * Configures a dialog window and places a custom content view into a fixed layout. CmDialog calls
 * show() from onCreate: it drops the title, keeps the window clear of the input method when the
 * content has no text editor, sets the layout, sizes the width from the screen, and then installs
 * the content. resizeWindow is called after the dialog is shown. It posts a message so
 * DialogResizeHandler caps the window height at 80% of the display. setCustomView, setGravity and
 * setFullScreen only take effect if called before show().
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

public class DialogWindowHelper {
	final DialogInterface dialog;
	final Context context;
	private final Window window;
	private View decorView;
	private View contentView;

	public DialogWindowHelper(Context context, DialogInterface dialog, Window window) {
		this.context = context;
		this.dialog = dialog;
		this.window = window;
	}

	/**
	 * Read only in show(); false gives a margined width, true gives the full parent width.
	 */
	private boolean fullScreen;
	/**
	 * Stays 0 unless setGravity was called, and is copied into the window attributes in show().
	 */
	private int gravity;
	/**
	 * Subtracted from the screen width for non-full-screen dialogs on screens above 240x320.
	 */
	private int widthMargin = DisplayUtils.dipToPixels(40);

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	/**
	 * Depth-first search that walks each group's children from last to first and stops at the
	 * first view that reports itself as a text editor.
	 */
	static boolean containsTextEditor(View view) {
		if (view.onCheckIsTextEditor()) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int index;
			for (index = group.getChildCount(); index > 0; index--) {
				if (containsTextEditor(group.getChildAt(index - 1))) {
					return true;
				}
			}
		}
		return false;
	}

	public void show() {
		if (window != null) {
			// Window features must be requested before setContentView, which follows below.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			decorView = window.getDecorView();
			// Without a text editor the dialog has no use for the input method, so this flag lets
			// the window sit above the keyboard instead of interacting with it. Without content,
			// the flag is always set.
			if (contentView == null || !containsTextEditor(contentView)) {
				window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
						WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
			// This layout supplies the containers that installCustomView looks up by id.
			window.setContentView(R.layout.i);

			DisplayMetrics metric = new DisplayMetrics();

			window.getWindowManager().getDefaultDisplay().getMetrics(metric);

			int width = metric.widthPixels;
			int height = metric.heightPixels;

			WindowManager.LayoutParams lp = window.getAttributes();
			if (!fullScreen) {
				// Example: with a 1080 px screen width and a widthMargin of 120 px the dialog is
				// 960 px wide; screens of 240x320 or smaller use the full metric width.
				if (width > 240 && height > 320) {
					lp.width = DisplayUtils.getScreenWidth() - widthMargin;
				} else {
					lp.width = width;
				}
			}
			else {
				// Full screen spans the parent width and also switches to the R.style.g window
				// animations.
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				window.setWindowAnimations(R.style.g);
			}

			// Height wraps content here; resizeWindow later caps it once the dialog is showing.
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = gravity;

			window.setAttributes(lp);
			window.setBackgroundDrawableResource(R.drawable.s);
		}

		// Must follow setContentView so the containers from the layout exist in decorView.
		installCustomView();

	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setCustomView(View view) {
		contentView = view;
	}

	/**
	 * Only Activity contexts are handled; for others the window keeps its wrap-content height.
	 */
	public void resizeWindow() {
		if (context instanceof Activity) {
			WindowManager wm = ((Activity) context).getWindowManager();
			int maxDecorHeight = 0;
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				if (display != null) {
					maxDecorHeight = ((display.getHeight()));
				}
			}
			// A zero height, meaning no window manager or display was found, skips the resize.
			if (maxDecorHeight > 0 && dialog != null && dialog instanceof Dialog) {
				Window win = ((Dialog) dialog).getWindow();
				// Integer math truncates: a 1920 px display gives 1920*8/10 = 1536 px.
				int maxContentHeight = maxDecorHeight * 8 / 10;
				// A new Handler binds to the calling thread's Looper. The message is processed on
				// a later turn of that loop, after show() returns, when the content has had a
				// chance to lay out.
				Handler handler = new DialogResizeHandler(this);
				handler.sendMessage(handler.obtainMessage(0, maxContentHeight, 0, win));
			}
		}
	}

	private void installCustomView() {
		if (contentView != null) {
			// Makes the aa container visible and clears the dO view's background, so only the
			// custom content and the window background show.
			FrameLayout mDialogContainer = (FrameLayout) decorView.findViewById(R.id.aa);
			mDialogContainer.setVisibility(View.VISIBLE);
			View content = decorView.findViewById(R.id.dO);
			content.setBackgroundColor(decorView.getContext().getResources()
					.getColor(android.R.color.transparent));
			LinearLayout container = (LinearLayout) decorView.findViewById(R.id.ab);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			View v = contentView;
			// A view can have only one parent; removing it from this container first lets show()
			// run again without addView failing.
			if (v.getParent() == container) {
				container.removeView(v);
			}
			// Added with MATCH_PARENT in both directions and centered.
			container.addView(v, params);
		}
	}
}
