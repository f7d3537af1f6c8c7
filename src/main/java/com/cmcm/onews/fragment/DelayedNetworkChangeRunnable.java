/*
 * Delayed second half of a network change: pushes the fragment's network flags to the adapter and
 * then to the fragment.
 */
package com.cmcm.onews.fragment;

class DelayedNetworkChangeRunnable implements Runnable {
	final NetworkChangeRunnable parent;
	DelayedNetworkChangeRunnable(NetworkChangeRunnable networkChangeRunnable) {
		parent=networkChangeRunnable;
	}
	@Override
	public void run() {
		// The flags are read when this runs, not when it was posted, so a change during the delay
		// is picked up.
		if (parent.fragment.mAdapter != null) {
			parent.fragment.mAdapter.setDisplayOptions(parent.fragment.hasNetWork, parent.fragment.hasWifiNetWork);
		}
		parent.fragment.onNetWorkChange(parent.fragment.hasNetWork);
	}
}
