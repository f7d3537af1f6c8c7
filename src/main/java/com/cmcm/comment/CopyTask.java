/*
 * Copies an input stream to an output stream in chunks and returns the owning request. When run
 * through call(), the inherited cleanup then flushes and closes the given closeable, whether or
 * not the copy succeeded.
 */
package com.cmcm.comment;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CopyTask extends CloseableTask {

    final HttpRequest source;

    final InputStream input;

    final OutputStream output;

    CopyTask(HttpRequest source, Closeable closeable, boolean closeAfterCopy,
            InputStream input, OutputStream output) {
        super(closeable, closeAfterCopy);
        this.source = source;
        this.input = input;
        this.output = output;
    }

    @Override
    public Object compute() throws IOException {
        return copy();
    }

    /**
     * Copy the input stream to the output stream
     *
     * @return this request
     * @throws IOException
     */
    public HttpRequest copy() throws IOException {
        try {

            // The chunk size comes from the request. Each read fills up to that many bytes, and
            // only the bytesRead prefix is written, until read returns -1 at end of stream.
            int length = source.bufferSize;
            byte[] buffer = new byte[length];
            for (int bytesRead = input.read(buffer); bytesRead != -1; bytesRead = input
                    .read(buffer))
                output.write(buffer, 0, bytesRead);


            return source;
        } catch (IOException e) {
            throw e;
        }

    }
}
