/*
 * Shares one single-thread executor, so submitted tasks run one at a time in submission order, off
 * the caller's thread.
 */
package com.cm.kinfoc.core;

import com.cm.kinfoc.InfocReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the kinfoc client's work on one background thread, in order. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Asks whether the reporting service takes rows now, and tells listener. */
    public void execute(final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs, not when it is queued, so an earlier change from
                // another thread is seen; the reason text is "" when available.
                boolean available = InfocReporter.serviceAvailable;
                listener.onResult(new ReportResponse(available), available,
                        available ? "" : "no reporting service");
            }
        });
    }
}
