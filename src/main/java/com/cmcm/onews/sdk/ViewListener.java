package com.cmcm.onews.sdk;

/** The host's hook on the SDK's views. */
public interface ViewListener {
}
