/*
 * Minimal HTTP client over an HttpsURLConnection from ConnectionFactory, optionally opened through
 * an HTTP proxy. Reading the status, headers or body all goes through getConnection, so the first
 * such call opens the connection, and each of these reads first closes any pending request writer.
 * getBody takes the charset from Content-Type (UTF-8 if absent), picks the input or error stream
 * by status, and copies it into a buffer sized by Content-Length. I/O failures are rethrown
 * wrapped in WrappedIoException.
 */
package com.cmcm.comment;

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
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    /**
     * Shared by all instances; it opens the connection with or without a proxy.
     */
    private static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;

    private static String charsetOrDefault(String charset) {
        return charset != null && charset.length() > 0 ? charset : "UTF-8";
    }

    private final String method;
    private HttpsURLConnection connection = null;
    private final URL url;

    /**
     * When true, exceptions from closing the writer are swallowed; the flag is also passed to
     * CopyTask.
     */
    private boolean ignoreCloseErrors = true;
    private boolean gzipEnabled = false;
    int bufferSize = 8192;
    private boolean multipart;
    private EncodingOutputStream writer;

    private String proxyHost;
    private int proxyPort;

    public static HttpRequest post(final CharSequence url) {
        return new HttpRequest(url, "POST");
    }

    /**
     * The URL is parsed here, so a malformed URL fails at construction as WrappedIoException,
     * while the connection is opened only when first needed.
     */
    public HttpRequest(final CharSequence url, final String method) {
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new WrappedIoException(e);
        }

        this.method = method;
    }

    private Proxy createProxy() {
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                proxyHost, proxyPort));
    }

    private HttpsURLConnection openConnection() {
        HttpsURLConnection connection;
        try {
            if (proxyHost != null) {
                connection = connectionFactory.open(this.url, createProxy());
            } else {
                connection = connectionFactory.open(this.url);
            }

            connection.setRequestMethod(this.method);

            return connection;
        } catch (IOException e) {
            throw new WrappedIoException(e);
        }
    }

    /**
     * Calling this opens the connection if it is not yet open, since both the method and the URL
     * are read from it.
     */
    @Override
    public String toString() {
        return getMethod() + ' ' + getUrl();
    }

    public HttpsURLConnection getConnection() {
        if (connection == null) {
            connection = openConnection();
        }
        return connection;
    }

    /**
     * Closes any pending writer first so the request body is complete before the status is
     * fetched; getResponseCode sends the request if it has not been sent yet.
     */
    public int getResponseCode2() {
        try {
            closeWriter();
            return getConnection().getResponseCode();
        } catch (IOException e) {
            throw new WrappedIoException(e);
        }
    }

    /**
     * getIntHeader yields -1 when Content-Length is absent, so a missing or zero length falls back
     * to the default growable buffer.
     */
    protected ByteArrayOutputStream createBuffer() {
        int size = getContentLength();
        if (size > 0)
            return new ByteArrayOutputStream(size);
        else
            return new ByteArrayOutputStream();
    }

    public String getBodyString(String charset) {
        final ByteArrayOutputStream output = createBuffer();
        try {
            copyStream(getBufferedStream(), output);
            return output.toString(charsetOrDefault(charset));
        } catch (IOException e) {
            throw new WrappedIoException(e);
        }
    }

    public String getBody() {
        return getBodyString(getCharset());
    }

    public BufferedInputStream getBufferedStream() {
        return new BufferedInputStream(getStream(), bufferSize);
    }

    /**
     * Statuses below 400 read the normal input stream. Otherwise the error stream is used, falling
     * back to the input stream. If that fallback throws, an empty stream is returned when
     * Content-Length is missing or zero, and the error is rethrown when it is positive.
     */
    public InputStream getStream() {
        InputStream stream;
        if (getResponseCode2() < HttpURLConnection.HTTP_BAD_REQUEST)
            try {
                stream = getConnection().getInputStream();
            } catch (IOException e) {
                throw new WrappedIoException(e);
            }
        else {
            stream = getConnection().getErrorStream();
            if (stream == null)
                try {
                    stream = getConnection().getInputStream();
                } catch (IOException e) {
                    if (getContentLength() > 0)
                        throw new WrappedIoException(e);
                    else
                        stream = new ByteArrayInputStream(new byte[0]);
                }
        }

        // With gzipEnabled false, the stream is returned as received even when the body is
        // gzip-encoded.
        if (gzipEnabled && "gzip".equals(getEncoding())) {
            try {
                stream = new GZIPInputStream(stream);
            } catch (final IOException e) {
                throw new WrappedIoException(e);
            }
        }

        return stream;
    }

    public HttpRequest setReadTimeout2(int milliseconds) {

        getConnection().setReadTimeout(milliseconds);

        return this;
    }

    public HttpRequest setConnectTimeout2(int milliseconds) {

        getConnection().setConnectTimeout(milliseconds);
        return this;
    }

    public String getHeader(String name) {
        flushWriter();

        return getConnection().getHeaderField(name);
    }

    public int getIntHeader(String name) {
        return getIntHeaderOr(name, -1);
    }

    public int getIntHeaderOr(String name, int defaultValue) {
        flushWriter();
        return getConnection().getHeaderFieldInt(name, defaultValue);
    }

    public String getParameter(String headerName, String paramName) {
        final String char_set = getHeader(headerName);
        return getHeaderParameter(char_set, paramName);
    }

    /**
     * Reads a parameter from a header value of the form main; name=value; and so on. For
     * text/html; charset="utf-8" with paramName charset, the segment after the first ';' is split
     * at '=', the name matches, and the trimmed value loses its surrounding quotes, giving utf-8.
     * Returns null if there is no ';', if the ';' is the last character, or if no segment matches
     * with a non-empty value. Quotes are stripped only when the value is longer than two
     * characters.
     */
    protected String getHeaderParameter(String value, String paramName) {
        if (value == null || value.length() == 0)
            return null;

        final int length = value.length();
        int start = value.indexOf(';') + 1;
        if (start == 0 || start == length)
            return null;

        int end = value.indexOf(';', start);
        if (end == -1)
            end = length;

        while (start < end) {
            int nameEnd = value.indexOf('=', start);
            if (nameEnd != -1 && nameEnd < end) {
                String name = value.substring(start, nameEnd).trim();
                if (paramName.equals(name)) {
                    // Strip leading and trailing whitespace
                    String charset = value.substring(nameEnd + 1, end).trim();
                    int len = charset.length();
                    if (len != 0) {
                        if (len > 2 && '"' == charset.charAt(0)
                                && '"' == charset.charAt(len - 1))
                            charset = charset.substring(1, len - 1);
                        return charset;
                    }
                }
            }

            start = end + 1;
            end = value.indexOf(';', start);
            if (end == -1)
                end = length;
        }
        return null;
    }

    public String getCharset() {
        return getParameter("Content-Type", "charset");
    }

    public String getEncoding() {
        return getHeader("Content-Encoding");
    }

    public int getContentLength() {
        return getIntHeader("Content-Length");
    }

    protected HttpRequest copyStream(final InputStream input,
                                     final OutputStream output) {
        return (HttpRequest) new CopyTask(this, input, ignoreCloseErrors, input, output)
                .call();
    }

    /**
     * When multipart, writes the closing boundary before closing. The writer is cleared after a
     * successful or ignored close, so repeated calls do nothing.
     */
    protected HttpRequest closeWriter() throws IOException {
        if (writer == null)
            return this;

        if (multipart)
            writer.writeText("\r\n--00content0boundary00--\r\n");

        if (ignoreCloseErrors) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // Ignored
            }
        } else
            writer.close();
        writer = null;
        return this;
    }

    protected HttpRequest flushWriter() {
        try {
            return closeWriter();
        } catch (IOException e) {
            throw new WrappedIoException(e);
        }
    }

    public URL getUrl() {
        return getConnection().getURL();
    }

    public String getMethod() {
        return getConnection().getRequestMethod();
    }
}
