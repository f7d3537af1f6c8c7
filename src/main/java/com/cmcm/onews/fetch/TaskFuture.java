/*
 * Wraps the task's worker in a FutureTask and hands the outcome back to the owning task once the
 * future completes.
 */
package com.cmcm.onews.fetch;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future an AsyncLoadTask runs in. When it ends without its worker having run (it was
 * cancelled first), the task still gets its result, null, on the main thread.
 */
class TaskFuture extends FutureTask {
    final AsyncLoadTask task;

    TaskFuture(AsyncLoadTask task, CallableTask worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        // get returns at once here since done runs only after completion; an exception in the
        // worker is rethrown unchecked, and an interrupt is restored on the thread.
        try {
            task.deliverResult(get());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.deliverResult(null);
        }
    }
}
