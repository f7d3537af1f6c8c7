/*
 * Wraps one HttpURLConnection, created lazily by getConnection through connectionFactory (with a
 * proxy when proxyHost is set) and given the request method. Setters such as timeouts and headers
 * act on that connection, so they belong before the body is written or the response is read. Form
 * fields are streamed through formWriter, which opens on the first field, and each response
 * accessor closes that writer first so the body is complete. getBody copies the response into
 * memory with CopyTask and decodes it with the Content-Type charset, falling back to UTF-8.
 * IOExceptions are rethrown wrapped in the unchecked WrappedIoException.
 */
package com.cmcm.onews.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class HttpRequest {
	private static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;
	private final URL url;
	private final String method;
	private String proxyHost;
	private int proxyPort;
	private HttpURLConnection connection = null;
	private boolean closeQuietly = true;
	private boolean uncompress = false;
	/**
	 * Size used for the buffered response stream, each CopyTask chunk and the form writer.
	 */
	int bufferSize = 8192;
	private EncodingOutputStream formWriter;
	private boolean multipart;
	/**
	 * True once the first form field has set the Content-Type; every later field is then prefixed
	 * with '&'.
	 */
	boolean formStarted = false;

	static String defaultCharset(String charset) {
		// A null or empty charset falls back to "UTF-8".
		return charset != null && charset.length() > 0 ? charset : "UTF-8";
	}

	public static HttpRequest getRequest(CharSequence url) {
		return new HttpRequest(url, "GET");
	}

	public static HttpRequest postRequest(CharSequence url) {
		return new HttpRequest(url, "POST");
	}

	public HttpRequest(CharSequence url, String method) {
		try {
			// A malformed URL fails here, at construction, rather than on first use.
			this.url = new URL(url.toString());
		} catch (MalformedURLException e) {
			throw new WrappedIoException(e);
		}

		this.method = method;
	}

	private Proxy createProxy() {
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost,
				proxyPort));
	}

	private HttpURLConnection openConnection() {
		try {
			HttpURLConnection conn;
			if (proxyHost != null) {
				conn = connectionFactory.open(url, createProxy());
			} else {
				conn = connectionFactory.open(url);
			}

			conn.setRequestMethod(method);
			return conn;
		} catch (IOException e) {
			throw new WrappedIoException(e);
		}
	}

	@Override
	public String toString() {
		return getMethod() + " " + getUrl();
	}

	public HttpURLConnection getConnection() {
		// Cached so every setter and getter works on one connection; the first call also sets the
		// request method.
		if (connection == null) {
			connection = openConnection();
		}

		return connection;
	}

	public int getStatusCode() {
		try {
			// The form body must be finished first, because once the response code is requested
			// the request body can no longer be written.
			closeWriter();
			return getConnection().getResponseCode();
		} catch (IOException e) {
			throw new WrappedIoException(e);
		}
	}

	protected ByteArrayOutputStream newBuffer() {
		int size = getContentLength();
		// getContentLength is -1 when the header is missing, which falls back to a growable buffer
		// of default size.
		return size > 0 ? new ByteArrayOutputStream(size)
				: new ByteArrayOutputStream();
	}

	public String getBodyAs(String charset) {
		ByteArrayOutputStream output = newBuffer();

		try {
			copyStream(getStream(), output);
			// Bytes are decoded only after the whole body is in memory. A response without a
			// charset gives null here, which becomes UTF-8.
			return output.toString(defaultCharset(charset));
		} catch (IOException e) {
			throw new WrappedIoException(e);
		}
	}

	public String getBody() {
		return getBodyAs(getCharset());
	}

	public BufferedInputStream getStream() {
		return new BufferedInputStream(getRawStream(), bufferSize);
	}

	public InputStream getRawStream() {
		InputStream stream;
		// Responses below 400 use the normal input stream. For error responses the error stream is
		// preferred, then the input stream. If that also throws and there is no positive
		// Content-Length, an empty stream is used, so getBody returns "".
		if (getStatusCode() < 400) {
			try {
				stream = getConnection().getInputStream();
			} catch (IOException e) {
				throw new WrappedIoException(e);
			}
		} else {
			stream = getConnection().getErrorStream();
			if (stream == null) {
				try {
					stream = getConnection().getInputStream();
				} catch (IOException e) {
					if (getContentLength() > 0) {
						throw new WrappedIoException(e);
					}

					stream = new ByteArrayInputStream(new byte[0]);
				}
			}
		}

		// Gzip bodies are unwrapped only when uncompress is set and Content-Encoding is exactly
		// "gzip".
		if (uncompress && "gzip".equals(getContentEncoding())) {
			try {
				stream = new GZIPInputStream(stream);
			} catch (IOException e) {
				throw new WrappedIoException(e);
			}
		}

		return stream;
	}

	public HttpRequest setReadTimeout3(int readTimeout) {
		getConnection().setReadTimeout(readTimeout);
		return this;
	}

	public HttpRequest setConnectTimeout3(int connTimeout) {
		getConnection().setConnectTimeout(connTimeout);
		return this;
	}

	public HttpRequest setHeader(String name, String value) {
		getConnection().setRequestProperty(name, value);
		return this;
	}

	public String getHeader(String name) {
		closeWriterUnchecked();
		return getConnection().getHeaderField(name);
	}

	public int getHeaderInt(String name) {
		return getHeaderIntOr(name, -1);
	}

	public int getHeaderIntOr(String name, int defaultValue) {
		closeWriterUnchecked();
		return getConnection().getHeaderFieldInt(name, defaultValue);
	}

	public String getParameter(String headerName, String paramName) {
		return parseParameter(getHeader(headerName), paramName);
	}

	/** Reads a ';'-separated "name=value" parameter of a header value. */
	protected String parseParameter(String value, String paramName) {
		if (value != null && value.length() != 0) {
			int valueLength = value.length();
			// 59 is ';' and 61 is '='. The part before the first ';', such as the media type, is
			// never matched as a parameter.
			int start = value.indexOf(59) + 1;
			if (start != 0 && start != valueLength) {
				int end = value.indexOf(59, start);
				if (end == -1) {
					end = valueLength;
				}
				while (start < end) {
					int nameEnd = value.indexOf(61, start);
					if (nameEnd != -1 && nameEnd < end) {
						String name = value.substring(start, nameEnd).trim();
						if (paramName.equals(name)) {
							String paramValue = value.substring(nameEnd + 1, end)
									.trim();
							int length = paramValue.length();
							if (length != 0) {
								// For "text/html; charset=\"utf-8\"" the name is "charset" and the
								// surrounding quotes are stripped, giving utf-8. A value of only
								// two quotes is returned as is, and an empty value moves on to the
								// next parameter.
								if (length > 2 && '"' == paramValue.charAt(0)
										&& '"' == paramValue.charAt(length - 1)) {
									paramValue = paramValue.substring(1,
											length - 1);
								}

								return paramValue;
							}
						}
					}

					start = end + 1;
					end = value.indexOf(59, start);
					if (end == -1) {
						end = valueLength;
					}
				}

				return null;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getCharset() {
		return getParameter("Content-Type", "charset");
	}

	public String getContentEncoding() {
		return getHeader("Content-Encoding");
	}

	public HttpRequest setContentType(String contentType, String charset) {
		return charset != null && charset.length() > 0 ? setHeader(
				"Content-Type", contentType + "; " + "charset" + "=" + charset)
				: setHeader("Content-Type", contentType);
	}

	public int getContentLength() {
		return getHeaderInt("Content-Length");
	}

	protected HttpRequest copyStream(InputStream source, OutputStream output) {
		// The source stream is passed as the closeable, together with closeQuietly.
		return (HttpRequest) (new CopyTask(this, source, closeQuietly, source,
				output)).call();
	}

	protected HttpRequest closeWriter() throws IOException {
		if (formWriter != null) {
			// The closing boundary is written only when multipart is set, and always before the
			// stream is closed.
			if (multipart) {
				formWriter.writeString("\r\n--00content0boundary00--\r\n");
			}

			if (closeQuietly) {
				try {
					formWriter.close();
				} catch (IOException e) {
					// closing quietly
				}
			} else {
				formWriter.close();
			}

			// Clearing the field makes later calls do nothing, so each response accessor may call
			// this repeatedly.
			formWriter = null;
		}

		return this;
	}

	protected HttpRequest closeWriterUnchecked() {
		try {
			return closeWriter();
		} catch (IOException e) {
			throw new WrappedIoException(e);
		}
	}

	protected HttpRequest openWriter() throws IOException {
		if (formWriter == null) {
			getConnection().setDoOutput(true);
			String contentType = getConnection().getRequestProperty(
					"Content-Type");
			// The charset comes from the Content-Type set earlier, for example by formField. When
			// there is none, null is passed to EncodingOutputStream.
			String charset = parseParameter(contentType, "charset");
			formWriter = new EncodingOutputStream(getConnection()
					.getOutputStream(), charset, bufferSize);
		}

		return this;
	}

	public HttpRequest formBody(Map values) {
		return formBodyWithCharset(values, "UTF-8");
	}

	public HttpRequest formEntry(Map.Entry entry, String charset) {
		return formField(entry.getKey(), entry.getValue(), charset);
	}

	/** Writes only the value; fields after the first are separated by '&'. */
	public HttpRequest formField(Object name, Object value, String charset) {
		boolean first = !formStarted;
		if (first) {
			// Only the first field sets the form Content-Type with its charset, and it does so
			// before the writer opens and output starts.
			setContentType("application/x-www-form-urlencoded", charset);
			formStarted = true;
		}

		defaultCharset(charset);

		try {
			openWriter();
			if (!first) {
				formWriter.write(38);
			}

			if (value != null) {
				formWriter.writeString(value.toString());
			}

			return this;
		} catch (IOException e) {
			throw new WrappedIoException(e);
		}
	}

	public HttpRequest formBodyWithCharset(Map values, String charset) {
		if (!values.isEmpty()) {
			for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
				formEntry(entry, charset);
			}
		}

		return this;
	}

	public URL getUrl() {
		return getConnection().getURL();
	}

	public String getMethod() {
		return getConnection().getRequestMethod();
	}
}
