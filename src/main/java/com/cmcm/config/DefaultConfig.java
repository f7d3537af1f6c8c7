/*
 * Strategy that ConfigManager installs by default, keeping a reference to the manager that created
 * it.
 */
package com.cmcm.config;

class DefaultConfig implements ConfigStrategy{
	
	final ConfigManager manager;
	DefaultConfig(ConfigManager manager) {
		this.manager = manager;
	}
	
}
