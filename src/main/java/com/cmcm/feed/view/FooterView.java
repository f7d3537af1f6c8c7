/*
 * Vertical footer that inflates its layout into itself, stays visible, hides its divider and shows
 * a title taken from a string resource.
 */
package com.cmcm.feed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;

public class FooterView extends LinearLayout {
	
	private TextView titleView;
	private View divider;
	
	public FooterView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.n, this);
		setOrientation(LinearLayout.VERTICAL);
		setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.S);
		divider = findViewById(R.id.az);
		divider.setVisibility(View.GONE);
	}

	/**
	 * Takes a string resource id; does nothing if the layout has no title view.
	 */
	public void setTitleResId(int title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

}
