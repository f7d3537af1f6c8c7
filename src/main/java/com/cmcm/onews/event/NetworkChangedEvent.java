/*
 * Event describing a network transition: update stores the current and previous types, the is-
 * checks test the current one, and toString prints previous -> current.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.network2.NetworkType;

public class NetworkChangedEvent extends BaseEvent {

	NetworkType network = null;
	NetworkType previousNetwork = null;

	public void update(NetworkType network, NetworkType previous) {
		this.network = network;
		this.previousNetwork = previous;
	}

	/**
	 * A null network makes both isWifi and isMobile false.
	 */
	public boolean isWifi() {
		return this.network != null && this.network == NetworkType.WIFI;
	}

	public boolean isMobile() {
		return this.network != null && this.network == NetworkType.MOBILE;
	}

	public NetworkType getNetwork() {
		return network;
	}

	@Override
	public String toString() {
		// Null types print as "null", for example "... null -> WIFI".
		return String.format("EventNetworkChanged %s %s -> %s", super.toString(), this.previousNetwork, network);
	}
}
