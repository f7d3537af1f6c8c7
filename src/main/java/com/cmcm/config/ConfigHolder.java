/*
 * Holds the single ConfigManager, created by the JVM when getInstance first reaches this class.
 */
package com.cmcm.config;

class ConfigHolder {
	static ConfigManager instance = new ConfigManager();
}
