/*
 * Pairs a task with its payload; a single result passed as Object is wrapped, so it sits at
 * data[0] even when it is null.
 */
package com.cmcm.onews.fetch;

class TaskMessage {
    final AsyncLoadTask task;
    final Object[] data;

    TaskMessage(AsyncLoadTask task, Object... objs) {
        this.task = task;
        this.data = objs;
    }
}
