/*
 * Creates configured HttpRequest objects for GET and form POST calls, with 10-second connect and
 * read timeouts unless told otherwise. When SdkLog.debug is on, fetchText, createGetWithTimeouts
 * and createRequest log each URL with its MD5 hex digest and a running count kept per digest in
 * requestCounts. Repeated fetches of the same URL therefore show as [hash/2], [hash/3] and so on.
 * fetchText reads the whole body at once; the other methods return the request for the caller to
 * finish.
 */
package com.cmcm.onews.http;

import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    /**
     * Maps a URL's 32-character MD5 hex string to how many times it has been logged. It is written
     * only while debug logging is on and gains one entry per distinct URL.
     */
    static Map requestCounts = new HashMap();

    public static String fetchText(String url) {
        Integer count;
        String text;
        // An empty or null URL yields "" without any request, whereas the builders below throw a
        // RuntimeException.
        if (TextUtils.isEmpty(url)) {
            text = "";
        } else {
            if (SdkLog.debug) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(url.getBytes());
                    byte[] md5 = digest.digest();
                    if (md5 != null) {
                        int len = md5.length;
                        StringBuilder sb = new StringBuilder(len * 2);

                        for (int i = 0; i < len; ++i) {
                            // Each of the 16 digest bytes becomes two hex chars, high nibble
                            // first, and masking stops negative bytes from sign-extending. For
                            // byte 0xA3, (0xA3 & 240) >>> 4 = 10 gives 'a' and 0xA3 & 15 = 3 gives
                            // '3'.
                            sb.append("0123456789abcdef".charAt((md5[i] & 240) >>> 4));
                            sb.append("0123456789abcdef".charAt(md5[i] & 15));
                        }

                        String hash = sb.toString();
                        count = (Integer) requestCounts.get(hash);
                        // The first time a URL is seen the count starts at 0, so its first log
                        // line shows count 1.
                        if (count == null) {
                            count = Integer.valueOf(0);
                        }

                        Integer nextCount = Integer.valueOf(count.intValue() + 1);
                        requestCounts.put(hash, nextCount);
                        SdkLog.logHttp(String.format("HTTP GET: [%s/%d]  %s", new Object[]{hash, nextCount, url}));
                    }
                } catch (Exception e) {
                    // debug logging only; failures are ignored
                }
            }

            // getBody sends the request and reads the whole reply. Connection or read failures
            // surface as unchecked exceptions thrown by HttpRequest.
            text = HttpRequest.getRequest(url)
                    .setConnectTimeout3(10000)
                    .setReadTimeout3(10000)
                    .getBody();
        }
        return text;
    }

    private static HttpRequest createGetWithTimeouts(String url, int connectTimeout, int readTimeout) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is Empty");
        }

        Integer count;
        if (SdkLog.debug) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(url.getBytes());
                byte[] md5 = digest.digest();
                if (md5 != null) {
                    int len = md5.length;
                    StringBuilder sb = new StringBuilder(len * 2);

                    for (int i = 0; i < len; ++i) {
                        sb.append("0123456789abcdef".charAt((md5[i] & 240) >>> 4));
                        sb.append("0123456789abcdef".charAt(md5[i] & 15));
                    }

                    String hash = sb.toString();
                    count = (Integer) requestCounts.get(hash);
                    if (count == null) {
                        count = Integer.valueOf(0);
                    }

                    Integer nextCount = Integer.valueOf(count.intValue() + 1);
                    requestCounts.put(hash, nextCount);
                    SdkLog.logHttp(String.format("HTTP GET: [%s/%d]  %s", new Object[]{hash, nextCount, url}));
                }
            } catch (Exception e) {
                // debug logging only; failures are ignored
            }
        }

        return HttpRequest.getRequest(url)
                .setConnectTimeout3(connectTimeout)
                .setReadTimeout3(readTimeout);
    }

    public static HttpRequest postForm(String url, Map params) {
        // The map's values are written to the body as they are, so each must already be an encoded
        // "key=value" pair like those made by BaseRequest.putEncodedParam.
        return createPostWithTimeouts(url, params, 10000, 10000);
    }

    private static HttpRequest createPostWithTimeouts(String url, Map params, int connectTimeout, int readTimeout) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is Empty");
        }
        return HttpRequest.postRequest(url)
                .formBody(params)
                .setConnectTimeout3(connectTimeout)
                .setReadTimeout3(readTimeout);
    }

    public static HttpRequest createGetRequest(String url) {
        return createGetWithTimeouts(url, 10000, 10000);
    }

    public static HttpRequest getWithFastTimeout(String url, boolean fastConnect) {
        // fastConnect true gives 2000 ms for both connect and read; otherwise the 10000 ms default
        // applies to both.
        int connectTimeout = fastConnect ? 2000 : 10000;
        int readTimeout = fastConnect ? 2000 : 10000;
        return createGetWithTimeouts(url, connectTimeout, readTimeout);
    }

    public static com.cmcm.comment.HttpRequest createRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is Empty");
        }

        Integer count;
        if (SdkLog.debug) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(url.getBytes());
                byte[] md5 = digest.digest();
                if (md5 != null) {
                    int len = md5.length;
                    StringBuilder sb = new StringBuilder(len * 2);

                    for (int i = 0; i < len; ++i) {
                        sb.append("0123456789abcdef".charAt((md5[i] & 240) >>> 4));
                        sb.append("0123456789abcdef".charAt(md5[i] & 15));
                    }

                    String hash = sb.toString();
                    count = (Integer) requestCounts.get(hash);
                    if (count == null) {
                        count = Integer.valueOf(0);
                    }

                    Integer nextCount = Integer.valueOf(count.intValue() + 1);
                    requestCounts.put(hash, nextCount);
                    SdkLog.logHttp(String.format("HTTP GET: [%s/%d]  %s", new Object[]{hash, nextCount, url}));
                }
            } catch (Exception e) {
                // debug logging only; failures are ignored
            }
        }

        // Returns a POST from com.cmcm.comment.HttpRequest with 10-second timeouts, after the same
        // debug logging as the GET builders.
        return
                com.cmcm.comment.HttpRequest.post(url)
                        .setConnectTimeout2(10000)
                        .setReadTimeout2(10000);
    }
}
