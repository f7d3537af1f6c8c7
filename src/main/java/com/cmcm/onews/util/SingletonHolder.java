/*
 * Holds the PushManager singleton, which is created when this class is first initialized.
 */
package com.cmcm.onews.util;

final class SingletonHolder {
    static PushManager INSTANCE = new PushManager();
}
