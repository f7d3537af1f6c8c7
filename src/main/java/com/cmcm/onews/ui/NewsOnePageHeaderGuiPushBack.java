/*
 * A header that offers to push back a channel. It starts hidden through the visibility helper, is
 * laid out vertically and centered with fixed padding, and gets its title bound in the
 * constructor. When the channel string passes RelateNewsHelper's check, it is parsed as JSON and
 * its name is added to the title; otherwise a generic title is shown. Clicks on the title go to a
 * PageHeaderClickListener holding this header, the context and the raw channel string. onPushBack
 * is an empty hook.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

/**
 * 补推提示
 * 
 */
public class NewsOnePageHeaderGuiPushBack extends LinearLayout {
	/**
	 * Stored from the constructor; it is not read anywhere in this class.
	 */
	private int type;
	private TextView titleView;
	
	ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();

	public NewsOnePageHeaderGuiPushBack(Context context, int type, String channel) {
		// The attribute constructor only calls super, so all inflating and setup happen here.
		this(context, null);
		this.type = type;
		LayoutInflater.from(context).inflate(R.layout.onews_page_header_push_back, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setHeaderVisibility(View.GONE);
		// Padding is 24 dp on the left, top and right, and 12 dp at the bottom.
		setPadding(DisplayUtils.dipToPixels(24), DisplayUtils.dipToPixels(24), DisplayUtils.dipToPixels(24), DisplayUtils.dipToPixels(12));
		setBackgroundColor(context.getResources().getColor(R.color.onews_header_bg));
		bindChannel(context, channel);
	}

	public NewsOnePageHeaderGuiPushBack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindChannel(Context context, String channel) {
		titleView = (TextView) findViewById(R.id.push_back_title);
		titleView.setOnClickListener(new PageHeaderClickListener(this, context, channel));
		// The channel is parsed only after the validity check passes, so an invalid string never
		// reaches fromJson.
		if (RelateNewsHelper.isValidChannel(context, channel)) {
			ONewsChannel ONewsChannel = new ONewsChannel();
			ONewsChannel.fromJson(ONewsChannel.parseJsonObject(channel));
			String channelName = ONewsChannel.getName();
			// The title is the channel prefix string, a space, then the channel name.
			String titleText = context.getString(R.string.onews_push_back_channel_title) + " " + channelName;
			titleView.setText(titleText);
		} else {
			titleView.setText(R.string.onews_push_back_title);
		}
	}

	/**
	 * Called on a title click with whether the channel is valid; the page's header subclass adds
	 * the channel or leaves the page.
	 */
	public void onPushBack(boolean isAdd) {
		
	}
	
	public void setHeaderVisibility(int visibility) {
		// Hiding and showing go through the shared helper, which also receives this view.
		visibilityHelper.setVisibilityAndHeight(this, visibility);
	}
}
