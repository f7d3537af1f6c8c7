package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ImageLoader;

class DownloadListener implements ImageLoader.ImageListener {
    final ImageDownloader downloader;
    final String key;
    final String url;

    DownloadListener(ImageDownloader downloader, String contentId, String url) {
        this.downloader = downloader;
        this.key = contentId;
        this.url = url;
    }

    /**
     * An immediate response counts as success only if isCached holds for response.getRequestUrl(); otherwise
     * the task stays DOWNLOADING. A delivered response always counts as success.
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (isImmediate){
            if(BitmapCacheManager.getInstance().isCached(response.getRequestUrl())){
            	downloader.updateState(key, url, DownloadState.SUCCESS);
            }
        } else {
        	downloader.updateState(key, url, DownloadState.SUCCESS);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        downloader.updateState(key, url, DownloadState.FAILED);
    }
}
