/*
 * Stand-in: the file part of the app's patched Volley BasicNetwork, built on Volley 1.0.19's
 * BasicNetwork.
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
 * Keeps the body of each answer as a file: written to {@link #getTempFilePath}, then moved to
 * {@link #getCachedFilePath} (no file where that is null). A {@link FileRequest}'s answer then
 * carries that path.
 */
public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {
    static final Charset PATH_CHARSET = Charset.forName("UTF-8");

    public BasicNetwork(HttpStack httpStack) {
        super(httpStack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response = super.performRequest(request);
        String url = request.getUrl();
        String cachedPath = getCachedFilePath(url);
        if (response.data == null || cachedPath == null) {
            if (request instanceof FileRequest) {
                throw new VolleyError("no file for " + url);
            }
            return response;
        }
        File cached = new File(cachedPath);
        String tempPath = getTempFilePath(url);
        File temp = tempPath == null ? new File(cachedPath + ".tmp") : new File(tempPath);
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
            if (!temp.renameTo(cached)) {
                throw new IOException("cannot move " + temp + " to " + cached);
            }
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        if (!(request instanceof FileRequest)) {
            return response;
        }
        ((FileRequest) request).postProgress(response.data.length);
        return new NetworkResponse(response.statusCode, cached.getPath().getBytes(PATH_CHARSET),
                response.headers, response.notModified, response.networkTimeMs);
    }

    protected String getTempFilePath(String url) {
        return null;
    }

    protected String getCachedFilePath(String url) {
        return null;
    }
}
