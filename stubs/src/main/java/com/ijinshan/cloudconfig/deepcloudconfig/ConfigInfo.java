/*
 * Stand-in for the cloud-config library's entry: one value of a function and key.
 */
package com.ijinshan.cloudconfig.deepcloudconfig;

public class ConfigInfo {
    private final String value;

    public ConfigInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
