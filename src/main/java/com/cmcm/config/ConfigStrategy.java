/*
 * Type for the strategies a ConfigManager holds; it declares no methods.
 */
package com.cmcm.config;

public interface ConfigStrategy {
}
