/*
 * Runnable, posted by ImageDownloader, that queues the images of each news item under its content
 * id in four groups: list images, body images, the head image and the OpenCms icon. It holds the
 * downloader's lock for the whole loop, the same lock the downloader's synchronized methods use.
 * When none of the four groups queues anything, it sends a 100 percent ImageDownloadEvent at once,
 * since no download will later report for that item.
 */
package com.cmcm.onews.bitmapcache;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

class NewsImageTask implements Runnable {
    final ImageDownloader downloader;
    final List<NewsItem> newsList;
    final Request.Priority listener;

    NewsImageTask(ImageDownloader imageDownloader, List<NewsItem> newsList, Request.Priority listener) {
        this.downloader = imageDownloader;
        this.newsList = newsList;
        this.listener = listener;
    }

    @Override
    public void run() {
        synchronized (downloader) {
            for (NewsItem newsItem : newsList) {
                ArrayList<String> imageList = newsItem.getImageList();
                ArrayList<String> bodyImageList = newsItem.getBodyImageList();
                // The head image and the icon are single urls, so each is wrapped in a list that
                // stays empty when the url is missing, which makes its enqueue call return true.
                ArrayList<String> headImage = new ArrayList<String>();
                ArrayList<String> headImagePublic = new ArrayList<String>();
                if(!TextUtils.isEmpty(newsItem.getHeadImage())) {
                    headImage.add(newsItem.getHeadImage());
                }
                if(newsItem.getOpenCmsInfo() != null && !TextUtils.isEmpty(newsItem.getOpenCmsInfo().getIcon())) {
                    headImagePublic.add(newsItem.getOpenCmsInfo().getIcon());
                }
                boolean skip = true;

                // &= does not short-circuit, so all four groups are queued even after one returns
                // false; skip stays true only if every call skipped.
                skip &= downloader.enqueueDownloads(newsItem.getContentId(), DownloadType.LIST, imageList, listener);
                skip &= downloader.enqueueDownloads(newsItem.getContentId(), DownloadType.BODY, bodyImageList, listener);
                skip &= downloader.enqueueDownloads(newsItem.getContentId(), DownloadType.BODY_HEAD, headImage, listener);
                skip &= downloader.enqueueDownloads(newsItem.getContentId(), DownloadType.PUBLIC_HEAD, headImagePublic, listener);
                if (skip) {
                    if (ImageDownloader.logEnabled) {
                        Log.i("WifiImageDownloader", "fireEvent for skip\t\t" + newsItem.getContentId() + "");
                    }
                    EventManager.getInstance()
                            .send(ImageDownloadEvent.create(newsItem.getContentId(), 100));
                }
            }
        }
    }
}
