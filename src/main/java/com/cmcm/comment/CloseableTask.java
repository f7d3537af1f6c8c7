package com.cmcm.comment;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Task that is backed by a resource which should be auto-closed when the task
 * callable has finished.
 */
public abstract class CloseableTask extends IoCallable {

    private final Closeable closeable;

    private final boolean closeAfter;

    /**
     * Create closeable task backed by the given closeable
     *
     * @param closeable
     * @param closeAfter
     */
    protected CloseableTask(Closeable closeable, boolean closeAfter) {
        super();

        this.closeable = closeable;
        this.closeAfter = closeAfter;
    }

    @Override
    protected void cleanup() throws IOException {

            // Flush before close so that buffered data reaches the resource.
            if (closeable instanceof Flushable)
                ((Flushable) closeable).flush();
            // Both branches close. With closeAfter set, close failures are swallowed. Otherwise
            // they reach call(), which reports them only when compute() did not throw.
            if (closeAfter) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // Ignored
                }
            } else
                closeable.close();

    }
}
