/*
 * Copies an input stream into an output stream in chunks of the request's bufferSize and returns
 * the request so HttpRequest calls can chain. The closeable and the closeQuietly flag are handed
 * to CloseableTask.
 */
package com.cmcm.onews.http;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

class CopyTask extends CloseableTask {
	final HttpRequest request;
	final InputStream input;
	final OutputStream output;

	CopyTask(HttpRequest request, Closeable closeable, boolean closeQuietly,
			InputStream input, OutputStream output) {
		super(closeable, closeQuietly);
		this.request = request;
		this.input = input;
		this.output = output;
	}

	@Override
	public Object compute() {
		return copyStream();
	}

	public HttpRequest copyStream() {
		try {
			byte[] buffer = new byte[request.bufferSize];

			while (true) {
				int read;
				if ((read = input.read(buffer)) == -1) {
					return request;
				}
				output.write(buffer, 0, read);
			}
		} catch (Throwable thrown) {
			// Any failure, checked or not, propagates unchanged without being declared.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable throwable) throws T {
		throw (T) throwable;
	}
}
