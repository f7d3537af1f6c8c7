/*
 * Task base that flushes and then closes one given resource once its computation ends. Subclasses
 * supply compute(), and ExecutingCallable.call() runs this release() afterwards.
 */
package com.cmcm.onews.http;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * 用于关闭资源(Closeable|Flushable)
 */
public abstract class CloseableTask extends ExecutingCallable{

    private final Closeable closeable;
    private final boolean suppressErrors;

    protected CloseableTask(final Closeable closeable, final boolean suppressErrors) {
        super();
        this.closeable = closeable;
        this.suppressErrors = suppressErrors;
    }

    @Override
    protected void release() throws IOException {
        // The flush runs outside the suppression below, so a flush failure always propagates, even
        // when suppressErrors is true.
        if (closeable instanceof Flushable) {
            ((Flushable)closeable).flush();
        }
        if (suppressErrors) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        } else {
            closeable.close();
        }
    }
}
