/*
 * One callback per push action, with an integer action code, the push id and a Context.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

/** Hears what the user did with a push: the action and the push's id. */
public interface PushNotifier {
    void reportPushAction(Context context, int action, String pushId);
}
