/*
 * Compares the network type just detected with the one swapCurrent hands back, and sends one event
 * only when they differ.
 */
package com.cmcm.onews.lifecycle;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.network2.NetworkType;

/** Turns a connectivity change into an event that the screens hear. */
public class LifecycleHelper {

    /** Posts a NetworkChangedEvent when the kind of network (none, mobile, Wi-Fi) changed. */
    public static void handleIntent(Context context, Intent intent) {
        NetworkType current = NetworkType.detectNetwork(context);
        NetworkType previous = NetworkType.swapCurrent(current);
        // Repeated broadcasts with the same type send nothing. The event carries both the new type
        // and the old one.
        if (current != previous) {
            NetworkChangedEvent event = new NetworkChangedEvent();
            event.update(current, previous);
            EventManager.getInstance().send(event);
        }
    }
}
