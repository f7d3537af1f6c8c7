/*
 * Empty ConfigStrategy implementation that ConfigRegistry installs on ConfigManager; it declares
 * no members.
 */
package com.cmcm.push;

import com.cmcm.config.ConfigStrategy;

class ConfigListener implements ConfigStrategy {
}
