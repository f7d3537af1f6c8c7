/*
 * Opens connections straight through URL.openConnection, with or without a proxy, and casts the
 * result to HttpsURLConnection, so a URL whose protocol yields another connection type fails with
 * ClassCastException.
 */
package com.cmcm.comment;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Default connection factory
 *
 */
final class DefaultConnectionFactory implements ConnectionFactory {

    @Override
    public HttpsURLConnection open(URL url) throws IOException {
        return (HttpsURLConnection) url.openConnection();
    }

    @Override
    public HttpsURLConnection open(URL url, Proxy proxy) throws IOException {
        return (HttpsURLConnection) url.openConnection(proxy);
    }
}
