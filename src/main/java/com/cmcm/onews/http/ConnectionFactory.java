/*
 * Abstraction for opening HTTP connections, directly or through a proxy, with DEFAULT as a shared
 * instance backed by URL.openConnection.
 */
package com.cmcm.onews.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * 实现事实上:new HttpURLConnection.
 */
public interface ConnectionFactory {
    ConnectionFactory DEFAULT = new DefaultConnectionFactory();

    HttpURLConnection open(URL url) throws IOException;

    HttpURLConnection open(URL paramURL, Proxy paramProxy) throws IOException;
}
