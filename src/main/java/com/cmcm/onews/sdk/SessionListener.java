/*
 * One boolean query that the SDK makes with no arguments.
 */
package com.cmcm.onews.sdk;

/** Tells the SDK the user's playback setting. */
public interface SessionListener {
    boolean isAutoPlayGif();
}
