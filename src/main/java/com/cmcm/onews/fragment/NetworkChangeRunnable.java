package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

class NetworkChangeRunnable implements Runnable {
	final NewsListFragment fragment;
	NetworkChangeRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() {
		// When this takes the video player out of full screen, the update is put off by 1000 ms.
		// The delayed run then applies it without checking this again.
		if (CmVideoPlayerManager.getInstance().exitFullScreen()) {
			fragment.mHandler.postDelayed(new DelayedNetworkChangeRunnable(this), 1000);
			return;
		}

		if (fragment.mAdapter != null) {
			fragment.mAdapter.setDisplayOptions(fragment.hasNetWork, fragment.hasWifiNetWork);
		}
		fragment.onNetWorkChange(fragment.hasNetWork);
	}
}
