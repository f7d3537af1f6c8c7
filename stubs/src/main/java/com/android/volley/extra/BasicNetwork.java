/*
 * Stand-in: the file-download part of the app's patched Volley BasicNetwork, built on Volley
 * 1.0.19's BasicNetwork.
 */
package com.android.volley.extra;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes the body of each {@link FileRequest} to {@link #getTempFilePath}, then moves it to
 * {@link #getCachedFilePath}; the response then carries that path.
 */
public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {
    static final Charset PATH_CHARSET = Charset.forName("UTF-8");

    public BasicNetwork(HttpStack httpStack) {
        super(httpStack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response = super.performRequest(request);
        if (!(request instanceof FileRequest) || response.data == null) {
            return response;
        }
        String url = request.getUrl();
        File temp = new File(getTempFilePath(url));
        File cached = new File(getCachedFilePath(url));
        try {
            if (temp.getParentFile() != null) {
                temp.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(temp);
            try {
                out.write(response.data);
            } finally {
                out.close();
            }
            if (cached.getParentFile() != null) {
                cached.getParentFile().mkdirs();
            }
            if (!temp.renameTo(cached)) {
                throw new IOException("cannot move " + temp + " to " + cached);
            }
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        ((FileRequest) request).postProgress(response.data.length);
        return new NetworkResponse(response.statusCode, cached.getPath().getBytes(PATH_CHARSET),
                response.headers, response.notModified, response.networkTimeMs);
    }

    protected String getTempFilePath(String url) {
        return getCachedFilePath(url) + ".tmp";
    }

    protected String getCachedFilePath(String url) {
        return new File(System.getProperty("java.io.tmpdir"), Integer.toHexString(url.hashCode())).getPath();
    }
}
