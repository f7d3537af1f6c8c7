/*
 * Unchecked carrier for an IOException, whose getCause() returns it typed; this lets
 * ExecutingCallable.call() throw I/O failures.
 */
package com.cmcm.onews.http;

import java.io.IOException;

public class WrappedIoException extends RuntimeException {
    @Override
    public Throwable getCause() {
        return getIoException();
    }

    public WrappedIoException(final IOException cause) {
        super(cause);
    }

    public IOException getIoException() {
        return (IOException) super.getCause();
    }
}
