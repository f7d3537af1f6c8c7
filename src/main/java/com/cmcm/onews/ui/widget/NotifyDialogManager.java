/*
 * Builds and controls a notification-settings confirmation dialog. The constructor inflates the
 * layout and labels the cancel, OK and description views. It wires the buttons to
 * CancelClickListener2 and ConfirmClickListener2 and creates a CmDialog that closes on an outside
 * touch. show() reapplies texts and colour before each display, and dismiss() closes it. The
 * button listeners only report and forward to the CommentActionListener.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.scanner.technology.locker.R;

public class NotifyDialogManager {

	private CmDialog dialog;
	private Context context;

	private CmDialogBuilder builder;
	private TextView cancelButton;
	private TextView okButton;
	private TextView descriptionView;
	/**
	 * Package-private so the click listeners can read it; it may be null, which they check.
	 */
	CommentActionListener listener;
	private RelativeLayout buttonsContainer;

	public NotifyDialogManager(Context context, CommentActionListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		buildViews();
	}

	private void buildViews() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.onews__notify_dialog, null);
		builder = new CmDialogBuilder(context);

		cancelButton = (TextView) contentView
				.findViewById(R.id.dialog_cancle);
		cancelButton.setText(R.string.onews__cancle);
		cancelButton.setOnClickListener(new CancelClickListener2(this));

		okButton = (TextView) contentView.findViewById(R.id.dialog_ok);
		okButton.setText(R.string.onews__clear);
		okButton.setOnClickListener(new ConfirmClickListener2(this));

		descriptionView = (TextView) contentView
				.findViewById(R.id.dialog_des);
		descriptionView.setText(R.string.onews__setting_notification_des);

		buttonsContainer = (RelativeLayout) contentView
				.findViewById(R.id.btns_container);
		buttonsContainer.setVisibility(View.VISIBLE);

		// setView must come before create(), because create() copies the content view into the
		// dialog's helper.
		builder.setView(contentView);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

	}


	public void show() {

		// Calls made while the dialog is visible are ignored.
		if (dialog != null && !dialog.isShowing()) {

			buttonsContainer.setVisibility(View.VISIBLE);
			// Each display relabels the buttons: OK switches from onews__clear to onews__yes, and
			// cancel gets a fixed text colour.
			String cancle = context.getResources().getString(
					R.string.onews__cancle);
			String yes = context.getResources().getString(R.string.onews__yes);
			cancelButton.setText(cancle);
			cancelButton.setTextColor(Color.parseColor("#D4101E"));
			okButton.setText(yes);
			descriptionView.setText(R.string.onews__setting_notification_des);
			dialog.show();
		}

	}

	/**
	 * Only a showing dialog is dismissed, so repeated calls are harmless.
	 */
	public void dismiss() {

		if (dialog != null && dialog.isShowing()) {

			dialog.dismiss();
		}

	}
}
