package com.cmcm.onews.sdk;

import com.cmcm.onews.model.ONewsScenario;

/**
 * Every getter returns null.
 */
class NullNewsConfig implements NewsConfig {

	final OnewsManager owner;

	NullNewsConfig(OnewsManager owner) {
		this.owner = owner;
	}

	@Override
	public ONewsScenario getScenario() {
		return null;
	}
	
	@Override
	public String getHostValue() {
        return null;
    }

	@Override
	public String getName() {
		return null;
	}
}
