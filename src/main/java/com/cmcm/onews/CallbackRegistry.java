/*
 * Keeps a weak map from registered ComponentCallbacks to a CrashInfo built from a stack trace
 * taken at registration, so unregisterAll can later detach each recorded callback from a Context.
 * Entries drop out once a callback is garbage collected.
 */
package com.cmcm.onews;

import android.app.ApplicationErrorReport;
import android.content.ComponentCallbacks;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

class CallbackRegistry {

    static CallbackRegistry instance = new CallbackRegistry();

    private WeakHashMap callbackTraces;
    private boolean clearing;

    private CallbackRegistry() {
        callbackTraces = new WeakHashMap();
        clearing = false;
    }

    public void registerCallbacks(ComponentCallbacks callback) {
        Throwable tr = new Throwable("Callback registered here.");
        final ApplicationErrorReport.CrashInfo crashInfo = new ApplicationErrorReport.CrashInfo(tr);

        // Only callbacks whose class name passes MainEntry.containsExcludedProcess are recorded,
        // and nothing is added while unregisterAll runs.
        if (!clearing && MainEntry.containsExcludedProcess(callback.getClass().getName())) {
            callbackTraces.put(callback, crashInfo);
        }
    }

    public void unregisterCallbacks(ComponentCallbacks callback) {
        if (!clearing) {
            callbackTraces.remove(callback);
        }
    }

    public void unregisterAll(Context context) {
        // Set first so that register and unregister leave the map alone while it is iterated,
        // since changing it mid-loop would break the iterator.
        clearing = true;

        for (Object obj : callbackTraces.entrySet()) {
            Map.Entry callback = (Map.Entry) obj;

            if (callback.getKey() != null) {
                try {
                    context.unregisterComponentCallbacks(
                            (ComponentCallbacks) callback.getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        callbackTraces.clear();
        clearing = false;
    }
}
