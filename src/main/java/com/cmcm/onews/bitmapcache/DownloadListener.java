package com.cmcm.onews.bitmapcache;

import com.android.volley.toolbox.ae;
import com.android.volley.toolbox.af;

class DownloadListener implements af {
    final ImageDownloader downloader;
    final String key;
    final String url;

    DownloadListener(ImageDownloader downloader, String contentId, String url) {
        this.downloader = downloader;
        this.key = contentId;
        this.url = url;
    }

    /**
     * An immediate response counts as success only if isCached holds for response.c(); otherwise
     * the task stays DOWNLOADING. A delivered response always counts as success.
     */
    @Override
    public void a(ae response, boolean isImmediate) {
        if (isImmediate){
            if(BitmapCacheManager.getInstance().isCached(response.c())){
            	downloader.updateState(key, url, DownloadState.SUCCESS);
            }
        } else {
        	downloader.updateState(key, url, DownloadState.SUCCESS);
        }
    }

    @Override
    public void a(com.android.volley.ae error) {
        downloader.updateState(key, url, DownloadState.FAILED);
    }
}
