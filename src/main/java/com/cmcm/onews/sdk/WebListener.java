/*
 * A boolean that the host holds, which the SDK reads and writes through one getter and one setter.
 */
package com.cmcm.onews.sdk;

/** Shares the host's web flag with the SDK. */
public interface WebListener {
    boolean getFlag();

    void setFlag(boolean flag);
}
