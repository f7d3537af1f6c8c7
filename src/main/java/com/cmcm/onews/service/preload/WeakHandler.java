/*
 * A Handler on the looper of the thread that builds it, which holds its service only through a
 * WeakReference.
 */
package com.cmcm.onews.service.preload;

import android.os.Handler;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
    private WeakReference serviceRef;

    public WeakHandler(PermanentService service) {
        this.serviceRef = new WeakReference(service);
    }
}
