/*
 * ChannelProvider whose scenario, channel and tab name are all null. OnewsManager uses it as
 * newsConfig until setNewsConfig replaces it.
 */
package com.cmcm.onews.sdk;

import com.cmcm.onews.model.ONewsScenario;

class NullNewsConfig implements ChannelProvider {

	final OnewsManager owner;

	NullNewsConfig(OnewsManager owner) {
		this.owner = owner;
	}

	@Override
	public ONewsScenario getScenario() {
		return null;
	}
	
	@Override
	public String getChannel() {
        return null;
    }

	@Override
	public String getTabName() {
		return null;
	}
}
