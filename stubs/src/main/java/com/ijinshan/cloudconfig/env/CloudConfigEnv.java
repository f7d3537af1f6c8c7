/*
 * Stand-in for the cloud-config library's environment: what the app tells it about itself.
 */
package com.ijinshan.cloudconfig.env;

public interface CloudConfigEnv {
    String getVersionCode();

    String getPackageName();

    String getChannel();

    String getSdkVersion();
}
