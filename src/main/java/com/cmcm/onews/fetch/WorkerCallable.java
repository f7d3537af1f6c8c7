/*
 * Runs a task's background work on the pool thread at background priority (10) and posts the
 * result, which it also returns as the future's value.
 */
package com.cmcm.onews.fetch;

import android.os.Process;

class WorkerCallable extends CallableTask {
    final AsyncLoadTask task;

    WorkerCallable(AsyncLoadTask task) {
        this.task = task;
    }

    public Object call() {
        // Set first so deliverResult will not post a second result.
        this.task.taskInvoked.set(true);
        Process.setThreadPriority(10);
        return this.task.postResult(this.task.doInBackground(this.params));
    }
}
