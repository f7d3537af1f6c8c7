/*
 * A single no-argument callback that the host implements.
 */
package com.cmcm.onews.sdk;

/** The host's news pages, which the SDK asks to refresh. */
public interface PageManager {
    void refresh();
}
