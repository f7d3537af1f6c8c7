/*
 * Runs on the background thread in the service process. It initializes the cloud config
 * environment with the application context before asking DeepCloudConfig to pull, since the pull
 * follows that setup.
 */
package com.cmcm.onews;

import com.ijinshan.cloudconfig.init.CloudConfigEnv;

class CloudConfigTask implements Runnable {
	final NewsSdkManager manager;
	CloudConfigTask(NewsSdkManager manager) {
		this.manager = manager;
	}
	@Override
	public void run() {
		CloudConfigEnv.init(MainEntry.getAppContext());
		com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfig.getInstance().pull();
	}
}
