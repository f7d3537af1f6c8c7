/*
 * Template for a task that computes a value and then releases its resources. call() runs
 * compute(), always runs release() afterwards, and turns any IOException into the unchecked
 * WrappedIoException.
 */
package com.cmcm.onews.http;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class ExecutingCallable implements Callable{

    protected ExecutingCallable() { }

    protected abstract Object compute() throws IOException;

    protected abstract void release() throws IOException;

    @Override
    public Object call() {
        // set when compute() failed with an I/O error; a release() error is then dropped
        boolean thrown = false;
        try {
            return compute();
        } catch (final WrappedIoException e) {
            thrown = true;
            // This exception is already wrapped, so it is rethrown as is rather than wrapped a
            // second time.
            throw e;
        } catch (final IOException e) {
            thrown = true;
            throw new WrappedIoException(e);
        } finally {
            try {
                release();
            } catch (final IOException e) {
                if (!thrown)
                    throw new WrappedIoException(e);
            }
        }
    }
}
