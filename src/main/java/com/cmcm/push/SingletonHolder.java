/*
 * Holds the single ConfigRegistry, created when this class is first initialized.
 */
package com.cmcm.push;

class SingletonHolder {

    static ConfigRegistry instance = new ConfigRegistry();
}
