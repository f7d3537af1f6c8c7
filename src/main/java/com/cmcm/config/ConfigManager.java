/*
 * Shared ConfigManager reached through getInstance; its strategy starts as a DefaultConfig and
 * setStrategy replaces it.
 */
package com.cmcm.config;

public class ConfigManager {

	private ConfigStrategy strategy ;
	
	public void setStrategy(ConfigStrategy strategy){
		this.strategy = strategy;
	}
	
	ConfigManager(){
		strategy = new DefaultConfig(this);
	}

	public static ConfigManager getInstance(){
		return ConfigHolder.instance;
	}

}
