/*
 * Stand-in for the cloud-config library's set-up. The library pulls the app's remote settings;
 * this stand-in takes their address from the JVM setting "cloudconfig.url" (no address, no
 * pull) and keeps the last answer in the app's files.
 */
package com.ijinshan.cloudconfig.init;

import android.content.Context;

import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager;

public class CloudConfigEnv {
    public static void init(Context context) {
        DeepCloudConfigManager.getInstance().attach(context.getApplicationContext(),
                System.getProperty("cloudconfig.url"));
    }
}
