/*
 * Opens the URL directly or through the proxy and casts the result, so a non-HTTP URL fails with a
 * ClassCastException.
 */
package com.cmcm.onews.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

final class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection)url.openConnection();
    }
    @Override
    public HttpURLConnection open(URL url, Proxy proxy) throws IOException {
        return (HttpURLConnection)url.openConnection(proxy);
    }
}
