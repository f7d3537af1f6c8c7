/*
 * Singleton, reached through SingletonHolder, whose registerListener hands ConfigManager a new
 * ConfigListener as its strategy.
 */
package com.cmcm.push;

import com.cmcm.config.ConfigManager;

public class ConfigRegistry {

    ConfigRegistry() {
    }

    public static ConfigRegistry getInstance() {
        return SingletonHolder.instance;
    }

    public void registerListener() {
        ConfigManager.getInstance().setStrategy(new ConfigListener());
    }
}
