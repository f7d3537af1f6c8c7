/*
 * Channel news card tagged CardType.CHANNEL. It holds an ONewsChannel set from outside, and
 * onWaveDone returns it. openChannel passes text to the hosting NewsBaseActivity's onSearchText
 * and does nothing when the view's context is not that activity.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsBaseActivity;

public class ChannelCard extends NewsCard {

	public ChannelCard(NewsItem news, ONewsScenario scenario) {
		super(news, scenario);
		this.position = CardType.CHANNEL;
	}

	ONewsChannel channel;

	public void setChannel(ONewsChannel channel) {
		this.channel = channel;
	}

	public ONewsChannel onWaveDone() {
		return channel;
	}

	public void openChannel(View view, String text) {
		Context context = view.getContext();
		if (context != null && context instanceof NewsBaseActivity) {
			((NewsBaseActivity) context).onSearchText(text);
		}
	}
}
