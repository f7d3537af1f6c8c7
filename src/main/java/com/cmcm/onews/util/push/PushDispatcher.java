/*
 * Passes each parsed push message to the registered listeners in the order they were added,
 * through one process-wide instance.
 */
package com.cmcm.onews.util.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Holds the listeners that want each parsed push message.
 */
public class PushDispatcher {
    private static final PushDispatcher INSTANCE = new PushDispatcher();

    /**
     * Copy-on-write lets listeners be added while dispatch runs on the push thread; a dispatch
     * already under way does not see them. Nothing stops duplicates, so a listener added twice is
     * called twice.
     */
    private final List<PushParseListener> listeners = new CopyOnWriteArrayList<PushParseListener>();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(PushParseListener listener) {
        listeners.add(listener);
    }

    public void dispatch(JSONObject push) {
        for (PushParseListener listener : listeners) {
            // An exception from a listener propagates out of the loop, and the remaining listeners
            // are not called.
            listener.onPushParsed(push);
        }
    }
}
