/*
 * A single boolean query with no arguments, implemented by the host.
 */
package com.cmcm.onews.sdk;

/** Tells the SDK's menu whether the host has unread messages. */
public interface MenuListener {
    boolean checkMessageState();
}
