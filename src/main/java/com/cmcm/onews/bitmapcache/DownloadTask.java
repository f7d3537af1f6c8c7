/*
 * Mutable record of one image url queued by ImageDownloader for a content id: which list it came
 * from, whether it is still downloading, and the Volley request handle that cancelAll can cancel.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ImageLoader;

public class DownloadTask {
    /**
     * Null when the url was already cached at queue time, and set back to null by
     * ImageDownloader.updateState once the task leaves DOWNLOADING.
     */
    private ImageLoader.ImageContainer request;
    private DownloadType type = DownloadType.LIST;
    private DownloadState state = DownloadState.DOWNLOADING;
    private String url = "";
    private String key = "";

    /**
     * Every task starts DOWNLOADING; request may be null for a url that needs no fetch.
     */
    public static DownloadTask create(String contentId, DownloadType type, String url, ImageLoader.ImageContainer request){
        DownloadTask result = new DownloadTask();
        result.setKey(contentId);
        result.setUrl(url);
        result.setState(DownloadState.DOWNLOADING);
        result.setType(type);
        result.setRequest(request);
        return result;
    }

    public ImageLoader.ImageContainer getRequest() {
        return request;
    }

    public void setRequest(ImageLoader.ImageContainer request) {
        this.request = request;
    }

    public DownloadType getType() {
        return type;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
