package com.cmcm.comment;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Factory for creating connections given URLs and optional proxies.
 *
 */
public interface ConnectionFactory {

    /**
     * Default connection factory
     */
    static final ConnectionFactory DEFAULT = new DefaultConnectionFactory();

    /**
     * Open connection to url without a proxy
     *
     * @param url
     * @return HttpsURLConnection
     * @throws IOException
     */
    public HttpsURLConnection open(URL url) throws IOException;

    /**
     * Open connection to url that goes through the given proxy
     *
     * @param url
     * @param proxy
     * @return HttpsURLConnection
     * @throws IOException
     */
    public HttpsURLConnection open(URL url, Proxy proxy) throws IOException;
}
