/*
 * Event sent through EventManager with a content id and the percent reported for its images.
 */
package com.cmcm.onews.bitmapcache;

import com.cmcm.onews.event.BaseEvent;

public class ImageDownloadEvent extends BaseEvent {
    private String imageKey;
    private int percent;/**当前下载百分比*/
    private boolean finished;/**下载是否完成*/

    public static ImageDownloadEvent create(String key, int percent){
        ImageDownloadEvent result = new ImageDownloadEvent();
        result.setImageKey(key);
        result.setPercent(percent);
        // A partial result such as 75 leaves finished false even when no download is still
        // running.
        result.setFinished(percent == 100);
        return result;
    }

    public void setImageKey(String key) {
        imageKey = key;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
