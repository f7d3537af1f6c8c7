package com.cmcm.onews.util.push.gcm;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the registration with Google Cloud Messaging, a push service that can't be had
 * here: it registers nothing, so no push token exists and no push arrives.
 */
public class GcmRegistrar {
    public static void register(Context context, String senderId) {
        Log.i("GcmRegistrar", "no push service here; sender " + senderId + " not registered");
    }
}
