/*
 * Stand-in for the cloud-config library's puller.
 */
package com.ijinshan.cloudconfig.deepcloudconfig;

public class DeepCloudConfig {
    private static final DeepCloudConfig INSTANCE = new DeepCloudConfig();

    public static DeepCloudConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches the settings now, on the calling thread. */
    public void pull() {
        DeepCloudConfigManager.getInstance().pullNow();
    }
}
