/*
 * Holds the one Preferences instance, created from appContext when this class is first used.
 */
package com.cmcm.onews.configmanger;

class ConfigHolder {
    static final Preferences instance = new Preferences(Preferences.appContext);
}
