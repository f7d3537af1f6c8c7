/*
 * Stand-in: the file-download request of the app's patched Volley, built on Volley 1.0.19.
 */
package com.android.volley.extra;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/** Downloads one url to a file through {@link BasicNetwork}; delivers that file. */
class FileRequest extends Request<DownloadedFile> {
    private final FileListener listener;
    private final DownloadListener progressListener;
    private final Priority priority;
    private final ImageLoader loader;

    FileRequest(ImageLoader loader, String url, FileListener listener, DownloadListener progressListener,
                Priority priority) {
        super(Method.GET, url, listener);
        this.loader = loader;
        this.listener = listener;
        this.progressListener = progressListener;
        this.priority = priority == null ? Priority.NORMAL : priority;
        setShouldCache(false);
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /** Called on the network thread once the whole body is on disk. */
    void postProgress(long length) {
        loader.setProgress(new DownloadProgress(getUrl(), length, length));
    }

    @Override
    protected Response<DownloadedFile> parseNetworkResponse(NetworkResponse response) {
        String path = new String(response.data, BasicNetwork.PATH_CHARSET);
        return Response.success(new DownloadedFile(path), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(DownloadedFile response) {
        DownloadProgress progress = loader.getProgress(getUrl());
        loader.finish(getUrl());
        if (progressListener != null) {
            if (progress != null) {
                progressListener.onProgress(progress);
            }
            progressListener.onDownloadComplete(getUrl(), response.getPath());
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        loader.finish(getUrl());
        if (progressListener != null) {
            progressListener.onDownloadError(getUrl(), error);
        }
        super.deliverError(error);
    }

    @Override
    public void cancel() {
        super.cancel();
        loader.finish(getUrl());
        if (progressListener != null) {
            progressListener.onDownloadCancel(getUrl());
        }
    }
}
