/*
 * Builds a five-option choice dialog. build inflates the layout, looks up each option's row, icon
 * and label, gives each row a click listener, highlights the current selectedIndex, and attaches
 * confirm, close, key and cancel handlers. The row listeners receive this builder and work through
 * its package-visible selectedIndex and updateSelection, so the builder acts as shared state for
 * as long as the dialog lives. reportVoteStat sends one report carrying a type, a tag and an
 * index. Call setTag before build, and call build once per builder, because each call replaces the
 * stored view references.
 */
package com.cmcm.onews.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.sdk.R;

public class VoteDialogBuilder {
	/**
	 * Caller-supplied tag; it stays null unless setTag is called.
	 */
	String tag;
	/**
	 * Current choice, from 1 to 5. It starts at 1, so the first option is highlighted when the
	 * dialog first opens.
	 */
	int selectedIndex = 1;
	/**
	 * The labels, rows and icons below are filled in by build and read by updateSelection, so
	 * updateSelection must run only after build has looked them up.
	 */
	private TextView firstLabel;
	private TextView secondLabel;
	private TextView thirdLabel;
	private TextView fourthLabel;
	private TextView fifthLabel;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private LinearLayout thirdOption;
    private LinearLayout fourthOption;
    private LinearLayout fifthOption;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private ImageView fourthIcon;
    private ImageView fifthIcon;
    private Button confirmButton;
	/**
	 * Used both to get the layout inflater and as the dialog's context.
	 */
	Context context;

	public VoteDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Returns this so the call can be chained before build.
	 */
	public VoteDialogBuilder setTag(String tag) {
		this.tag = tag;
		return this;
	}

	@SuppressLint("Override")
	public ThemedDialog build() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ThemedDialog dialog = new ThemedDialog(context, R.style.a);
		View layout = inflater.inflate(R.layout.D, null);

		// Window width and height are set to fixed values in pixels before the content view is
		// attached.
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.width = 100;
		wmlp.height = 600;
		dialog.getWindow().setAttributes(wmlp);

		// 设置对话框为可以取消的
		dialog.setCanceledOnTouchOutside(true);
		// Each lookup casts to a specific widget type, so the layout must give every one of these
		// ids a view of that type.
		firstOption = (LinearLayout) layout.findViewById(R.id.db);
		secondOption = (LinearLayout) layout.findViewById(R.id.cU);
		thirdOption = (LinearLayout) layout.findViewById(R.id.cY);
		fourthOption = (LinearLayout) layout.findViewById(R.id.cQ);
		fifthOption = (LinearLayout) layout.findViewById(R.id.cR);
		firstIcon = (ImageView) layout.findViewById(R.id.cJ);
		secondIcon = (ImageView) layout.findViewById(R.id.cG);
		thirdIcon = (ImageView) layout.findViewById(R.id.cH);
		fourthIcon = (ImageView) layout.findViewById(R.id.cE);
		fifthIcon = (ImageView) layout.findViewById(R.id.cF);
		firstLabel = (TextView) layout.findViewById(R.id.eS);
		secondLabel = (TextView) layout.findViewById(R.id.eJ);
		thirdLabel = (TextView) layout.findViewById(R.id.eO);
		fourthLabel = (TextView) layout.findViewById(R.id.eB);
		fifthLabel = (TextView) layout.findViewById(R.id.eD);

		// The first row's listener sets selectedIndex to 1 and refreshes the highlight; each of
		// the other rows gets its own listener bound to this same builder.
		firstOption.setOnClickListener(new VoteOptionClickListener(this));
        secondOption.setOnClickListener(new SetStateTwoClickListener(this));
        thirdOption.setOnClickListener(new SetStateThreeClickListener(this));
        fourthOption.setOnClickListener(new SetStateFourClickListener(this));
        fifthOption.setOnClickListener(new SetStateFiveClickListener(this));

		// Highlights whatever selectedIndex holds at build time. A value outside 1 to 5 matches no
		// case, so every icon and label keeps what the layout inflated.
		switch (selectedIndex) {
		case 1:
			updateSelection(context, 1);
			break;
		case 2:
			updateSelection(context, 2);
			break;
		case 3:
			updateSelection(context, 3);
			break;
		case 4:
			updateSelection(context, 4);
			break;
		case 5:
			updateSelection(context, 5);
			break;
		}

		// The confirm and close listeners each receive both this builder and the dialog.
		confirmButton=(Button) layout.findViewById(R.id.p);
		confirmButton.setOnClickListener(new ToastDismissClickListener(this, dialog));

		// 设置关闭
		layout.findViewById(R.id.m).setOnClickListener(new DismissClickListener(this, dialog));

		// The key and cancel listeners go on the dialog itself, and the layout becomes its content
		// only after every view has been wired.
		dialog.setOnKeyListener(new BackKeyListener2(this));
		dialog.setOnCancelListener(new CancelDismissListener(this));
		dialog.setContentView(layout);

		return dialog;
	}

    /**
     * 上报投票统计
     */
    final void reportVoteStat(int type, String tag, int selectedIndex) {
        // A new ReportHelper is created for each call, filled with type, tag and index, then sent;
        // nothing is stored on the builder.
        ReportHelper reportHelper = new ReportHelper();
        reportHelper.setType(type);
        reportHelper.setTag(tag);
        reportHelper.setSelectedIndex(selectedIndex);
        reportHelper.report();
    }

    /**
     * 选项更新
     */
    final void updateSelection(Context context, int selectedIndex) {
        // Drawable resources for the selected and unselected icon states.
        int selectDrawable = R.drawable.L;
        int unselectDrawable = R.drawable.M;

        // Exactly one option gets the selected drawable and the highlight color, and the other
        // four get the unselected drawable and a shared second color. For example, index 3 marks
        // the third icon and label and resets the first, second, fourth and fifth. Any index
        // outside 1 to 5 changes nothing.
        switch (selectedIndex) {
            case 1:
                firstIcon.setImageResource(selectDrawable);
                secondIcon.setImageResource(unselectDrawable);
                thirdIcon.setImageResource(unselectDrawable);
                fourthIcon.setImageResource(unselectDrawable);
                fifthIcon.setImageResource(unselectDrawable);

                firstLabel.setTextColor(Color.parseColor("#D4101E"));
                secondLabel.setTextColor(Color.parseColor("#727272"));
                thirdLabel.setTextColor(Color.parseColor("#727272"));
                fourthLabel.setTextColor(Color.parseColor("#727272"));
                fifthLabel.setTextColor(Color.parseColor("#727272"));

                break;
            case 2:
                firstIcon.setImageResource(unselectDrawable);
                secondIcon.setImageResource(selectDrawable);
                thirdIcon.setImageResource(unselectDrawable);
                fourthIcon.setImageResource(unselectDrawable);
                fifthIcon.setImageResource(unselectDrawable);

                firstLabel.setTextColor(Color.parseColor("#727272"));
                secondLabel.setTextColor(Color.parseColor("#D4101E"));
                thirdLabel.setTextColor(Color.parseColor("#727272"));
                fourthLabel.setTextColor(Color.parseColor("#727272"));
                fifthLabel.setTextColor(Color.parseColor("#727272"));

                break;
            case 3:
                firstIcon.setImageResource(unselectDrawable);
                secondIcon.setImageResource(unselectDrawable);
                thirdIcon.setImageResource(selectDrawable);
                fourthIcon.setImageResource(unselectDrawable);
                fifthIcon.setImageResource(unselectDrawable);

                firstLabel.setTextColor(Color.parseColor("#727272"));
                secondLabel.setTextColor(Color.parseColor("#727272"));
                thirdLabel.setTextColor(Color.parseColor("#D4101E"));
                fourthLabel.setTextColor(Color.parseColor("#727272"));
                fifthLabel.setTextColor(Color.parseColor("#727272"));

                break;
            case 4:
                firstIcon.setImageResource(unselectDrawable);
                secondIcon.setImageResource(unselectDrawable);
                thirdIcon.setImageResource(unselectDrawable);
                fourthIcon.setImageResource(selectDrawable);
                fifthIcon.setImageResource(unselectDrawable);

                firstLabel.setTextColor(Color.parseColor("#727272"));
                secondLabel.setTextColor(Color.parseColor("#727272"));
                thirdLabel.setTextColor(Color.parseColor("#727272"));
                fourthLabel.setTextColor(Color.parseColor("#D4101E"));
                fifthLabel.setTextColor(Color.parseColor("#727272"));

                break;
            case 5:
                firstIcon.setImageResource(unselectDrawable);
                secondIcon.setImageResource(unselectDrawable);
                thirdIcon.setImageResource(unselectDrawable);
                fourthIcon.setImageResource(unselectDrawable);
                fifthIcon.setImageResource(selectDrawable);

                firstLabel.setTextColor(Color.parseColor("#727272"));
                secondLabel.setTextColor(Color.parseColor("#727272"));
                thirdLabel.setTextColor(Color.parseColor("#727272"));
                fourthLabel.setTextColor(Color.parseColor("#727272"));
                fifthLabel.setTextColor(Color.parseColor("#D4101E"));

                break;
        }
    }
}
