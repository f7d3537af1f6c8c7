/*
 * Main-thread half of a result hand-off: AsyncResultBase.deliverResult posts it to the main
 * handler, where run passes the stored result to the callback.
 */
package com.cmcm.onews.async;

class ResultDeliveryTask implements Runnable {
    final Object result;
    final ResultCallback callback;
    final AsyncResultBase owner;

    ResultDeliveryTask(AsyncResultBase owner, ResultCallback callback, Object result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
