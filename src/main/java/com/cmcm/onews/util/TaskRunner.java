/*
 * Hands tasks to BackgroundHandlerThread and returns without waiting for them to run.
 */
package com.cmcm.onews.util;

/** Runs storage work off the caller's thread, on the app's background thread. */
public class TaskRunner {
    public static void execute(Runnable task) {
        BackgroundHandlerThread.post(task);
    }
}
