/*
 * Runs doInBackground once on a pool thread and hands its result to the main thread.
 * executeOnExecutor moves the status from pending to running, calls onPreExecute on the caller's
 * thread, stores the arguments in the worker and submits the future. The worker does the work and
 * posts the result through the shared main-looper handler, whose call to finish runs onPostExecute
 * or onCancelled and marks the task finished.
 */
package com.cmcm.onews.fetch;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncLoadTask {
    private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();
    /**
     * Holds at most 10 waiting tasks for both pools together; a pool runs 3 threads, then queues,
     * then grows toward 128 threads once the queue is full, and further submissions throw
     * RejectedExecutionException.
     */
    private static final BlockingQueue poolWorkQueue = new LinkedBlockingQueue(10);
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
    public static final Executor SERIAL_EXECUTOR = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
    private static final TaskHandler handler = new TaskHandler(Looper.getMainLooper());
    private static volatile Executor defaultExecutor;
    private final CallableTask worker;
    private volatile TaskStatus status;
    private final FutureTask future;
    final AtomicBoolean taskInvoked;

    static {
        defaultExecutor = AsyncLoadTask.THREAD_POOL_EXECUTOR;
    }

    public AsyncLoadTask() {
        this.taskInvoked = new AtomicBoolean();
        this.status = TaskStatus.PENDING;
        this.worker = new WorkerCallable(this);
        this.future = new TaskFuture(this, this.worker);
    }

    void deliverResult(Object result) {
        // The worker sets this flag when its call starts, so a result is posted here only for a
        // task whose worker never ran.
        if (!this.taskInvoked.get()) {
            postResult(result);
        }
    }

    Object postResult(Object result) {
        handler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
        return result;
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object obj) {
    }

    protected void onProgressUpdate(Object... objs) {
    }

    protected void onCancelled(Object obj) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    public final AsyncLoadTask execute(Object... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    public final AsyncLoadTask executeOnExecutor(Executor executor, Object... params) {
        // Status is the only guard, so a second execute throws whether or not the first run has
        // finished.
        if (this.status != TaskStatus.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        this.status = TaskStatus.RUNNING;
        onPreExecute();
        // Parameters must be in the worker before the future is submitted, since a pool thread may
        // call it at once.
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    final void finish(Object result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        this.status = TaskStatus.FINISHED;
    }

    protected abstract Object doInBackground(Object... objArr);

    public void executeSerially(Object... params) {
        executeOnExecutor(SERIAL_EXECUTOR, params);
    }
}
