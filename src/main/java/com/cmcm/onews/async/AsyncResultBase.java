/*
 * Base for the async helpers: subclasses do their work on a background thread, then call
 * deliverResult, which posts the callback onto the main looper of the context given at
 * construction.
 */
package com.cmcm.onews.async;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

abstract class AsyncResultBase {
    protected Context context;
    private Handler mainHandler;

    public AsyncResultBase(Context context) {
        mainHandler = new Handler(context.getMainLooper());
        this.context = new WeakReference<>(context).get();
    }

    /**
     * Returns at once; the callback runs later on the main thread through a ResultDeliveryTask.
     */
    protected void deliverResult(ResultCallback resultCallback, Object result) {
        mainHandler.post(new ResultDeliveryTask(this, resultCallback, result));
    }
}
