/*
 * Prefetches the images of news items and reports, per content id, when all of them have settled.
 * downloadImages posts a NewsImageTask to the main thread, which calls enqueueDownloads for each
 * image list; each url becomes a DownloadTask kept under its content id in pendingByKey, and
 * uncached urls get a request whose DownloadListener later calls updateState. Each state change
 * recomputes progress, and once no task for that content id is still DOWNLOADING an
 * ImageDownloadEvent carries the success percent. cancelAll cancels the requests still open and
 * empties the map.
 */
package com.cmcm.onews.bitmapcache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImageDownloader {
    private static ImageDownloader instance;
    /**
     * Tasks of all DownloadTypes for a content id share one list, and settled tasks stay in it, so
     * entries leave the map only through cancelAll.
     */
    private HashMap<String, ArrayList<DownloadTask>> pendingByKey = new HashMap<String, ArrayList<DownloadTask>>();
    private Handler handler;
    static boolean logEnabled = OnewsManager.INSTAMCE.isStatusEnabled();

    public static synchronized ImageDownloader getInstance() {
        if (null == instance) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    private ImageDownloader() {

    }

    public synchronized void downloadImages(List<NewsItem> newsList, Request.Priority listener) {
        if (null != newsList && !newsList.isEmpty()) {
            if (logEnabled) {
                Log.i("WifiImageDownloader", "downloadImageByNews\t" + newsList.size());
            }
            // Created lazily on the main looper, so NewsImageTask always queues on the main
            // thread.
            if (null == handler) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new NewsImageTask(this, newsList, listener));
        }
    }

    /**
     * Returns true when nothing was queued: a null or empty list, an empty content id, or a
     * content id that already has a task of this type, finished or not. A list whose urls are all
     * empty adds no task yet returns false.
     */
    final boolean enqueueDownloads(String contentId, DownloadType type, ArrayList<String> imageList, Request.Priority listener) {
        boolean skip = (null == imageList ||
                imageList.isEmpty() ||
                hasPendingFor(type, contentId) ||
                TextUtils.isEmpty(contentId));
        if (!skip) {
            ArrayList<String> cachedUrls = new ArrayList<String>();
            for (String url : imageList) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.ImageContainer request = null;
                    boolean hasUrl = true;
                    // Cached urls get a task with no request and are marked SUCCESS once the whole list is queued.
                    if (!BitmapCacheManager.getInstance().isCached(url)) {
                        // The returned container is kept in the task so cancelAll can cancel the
                        // fetch.
                        request = BitmapCacheManager.getInstance().fetchImage(
                                url,
                                new DownloadListener(this, contentId, url), listener);
                    	hasUrl = false;
                    }
                    ArrayList<DownloadTask> taskList = pendingByKey.get(contentId);
                    if (null == taskList) {
                        taskList = new ArrayList<DownloadTask>();
                        taskList.add(DownloadTask.create(contentId, type, url, request));
                        pendingByKey.put(contentId, taskList);
                    } else {
                        taskList.add(DownloadTask.create(contentId, type, url, request));
                    }
                    // Marked after every task is queued, so no event fires before the list is complete.
                    if(hasUrl) {
                    	cachedUrls.add(url);
                    }
                }
            }
            for (String url : cachedUrls) {
                updateState(contentId, url, DownloadState.SUCCESS);
            }
        }
        return skip;
    }

    private boolean hasPendingFor(DownloadType type, String contentId) {
        boolean result = false;
        ArrayList<DownloadTask> taskList = pendingByKey.get(contentId);
        if (null != taskList && !taskList.isEmpty()) {
            for (DownloadTask task : taskList) {
                if (task.getType() == type) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Matches the url case-insensitively and updates only the first match still downloading; the request is dropped
     * so cancelAll no longer cancels it.
     */
    final void updateState(String contentId, String url, DownloadState downloadState) {
        ArrayList<DownloadTask> taskList = pendingByKey.get(contentId);
        if (null != taskList && !taskList.isEmpty()) {
            for (DownloadTask task : taskList) {
                // A url with no task still DOWNLOADING is ignored; a url listed twice settles one
                // task per call.
                if (url.equalsIgnoreCase(task.getUrl()) && task.getState() == DownloadState.DOWNLOADING) {
                    task.setState(downloadState);
                    task.setRequest(null);
                    notifyIfComplete(task);
                    break;
                }
            }
        }
    }

    private void notifyIfComplete(DownloadTask task) {
        ArrayList<DownloadTask> taskList = pendingByKey.get(task.getKey());
        if (null != taskList) {
            float[] progressInfo = computeProgress(taskList);
            // progress[1] equals 100 exactly only when nothing was subtracted, that is, no task is
            // DOWNLOADING, so the float comparison is exact; the event's percent is the success
            // share cast to int.
            if (progressInfo[1] == 100) {
                if (logEnabled) {
                    Log.i("WifiImageDownloader", "fireEvent\t\t"
                            + progressInfo[0]
                            + "\t" + task.getKey()
                            + "\t" + taskList.size()
                            + "\t" + task.getState());
                }
                EventManager.getInstance()
                        .send(ImageDownloadEvent.create(task.getKey(), (int) progressInfo[0]));
            }
        }
    }

    /**
     * Returns {success percent, settled percent}: both start at 100 and lose 100/size for each
     * task not SUCCESS and each task still DOWNLOADING respectively. With three tasks, two SUCCESS
     * and one FAILED, avg is about 33.33, the first drops to about 66.67 and the second stays 100,
     * so notifyIfComplete sends 66. An empty list keeps both at 100.
     */
    private float[] computeProgress(ArrayList<DownloadTask> taskList) {
        float progress[] = {100f, 100f};
        float avg = 100f / (taskList.isEmpty() ? 1 : taskList.size());
        for (DownloadTask task : taskList) {
            if (task.getState() != DownloadState.SUCCESS) {
                progress[0] -= avg;
            }
            if (task.getState() == DownloadState.DOWNLOADING) {
                progress[1] -= avg;
            }
        }
        return progress;
    }

    /**
     * Requests of settled tasks were already set to null by updateState, so only fetches still
     * running are cancelled; clearing the map then lets every content id and type be queued again.
     */
    public synchronized void cancelAll() {
        if (logEnabled) {
            Log.i("WifiImageDownloader", "cancelAllDownload");
        }
        if (!pendingByKey.isEmpty()) {
            Iterator<HashMap.Entry<String, ArrayList<DownloadTask>>> iterator = pendingByKey.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, ArrayList<DownloadTask>> next = iterator.next();
                ArrayList<DownloadTask> tasks = next.getValue();
                for (DownloadTask task : tasks) {
                    if (null != task.getRequest()) {
                        task.getRequest().cancelRequest();
                    }
                }
            }
            pendingByKey.clear();
        }
    }
}
