/*
 * Video news card that listens for download events and mirrors them in its bound VideoHolder. Each
 * callback acts only when the event URL equals this card's url and the holder's imageUrl still
 * equals it too. That way a recycled holder now showing another card is left alone. The size array
 * is filled by parseSize while VideoHolder binds.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.video.cm.FloatGifPlayerManager;

public class DownloadCard extends ItemCard implements com.android.volley.extra.DownloadListener {
  public String url;
  public DownloadCard(NewsItem mode, ONewsScenario scenario) {
    super(mode, scenario);
    position = CardType.DOWNLOAD;
  }
  
  /**
   * Holds width at index 0 and height at index 1; VideoHolder zeroes and refills it on each bind.
   */
  int[] size = new int[2];

  @Override
  public void onDownloadStart(String url) {
    resetProgress(url);
  }

  private void resetProgress(String url) {
    if (!TextUtils.isEmpty(this.url) && this.url.equals(url) && holder != null) {
      VideoHolder videoHolder = (VideoHolder)holder;
      // Start and cancel both show status R.string.D with an empty progress bar.
      if (this.url.equals(videoHolder.imageUrl)) {
        videoHolder.showStatus(R.string.D);
        if (videoHolder.progressView != null) {
          videoHolder.progressView.setProgressDirect(0F);
        }
      }
    }
  }
  
  @Override
  public void onDownloadCancel(String url) {
    resetProgress(url);
  }
  
  @Override
  public void onProgress(com.android.volley.extra.DownloadProgress progress) {
    // A total of 0 is skipped, so the ratio done/total is never NaN or infinite.
    if (progress != null && progress.total != 0 && !TextUtils.isEmpty(this.url) && this.url.equals(progress.url) && holder != null) {
      VideoHolder videoHolder = (VideoHolder)holder;
      if (this.url.equals(videoHolder.imageUrl) && videoHolder.progressView != null) {
        // For example, done 250 of total 1000 gives 0.25.
        float f = (float)progress.done / (float)progress.total;
        videoHolder.progressView.setProgress(f);
      }
    }
  }

  @Override
  public void onDownloadComplete(String url, String type) {
    if (!TextUtils.isEmpty(this.url) && this.url.equals(url) && holder != null) {
      VideoHolder videoHolder = (VideoHolder)holder;
      if (this.url.equals(videoHolder.imageUrl)) {
        // A finished download swaps the status overlay for the retry icon.
        videoHolder.showRetry();
      }
    }
  }

  @Override
  public void onDownloadError(String url, Exception exception) {
    if (!TextUtils.isEmpty(this.url) && this.url.equals(url) && holder != null) {
      VideoHolder videoHolder = (VideoHolder)holder;
      if (this.url.equals(videoHolder.imageUrl) && videoHolder.progressView != null) {
        videoHolder.progressView.reset();
        videoHolder.progressView.setProgressDirect(0F);
        videoHolder.showStatus(R.string.ad);
      }
    }
  }
  
  // Reads width and height from a URL ending in "_<width>_<height>.<ext>".
  void parseSize(String url, int[] tempSize) {
    // For "clip_640_360.mp4", the text between the last underscore and the last dot gives height
    // 360. Cutting at that underscore leaves "clip_640", whose last segment gives width 640. A
    // missing underscore or dot, or a non-number, throws, and index 1 may already be set when
    // index 0 fails.
    int dotIndex = url.lastIndexOf("_");
    
    int startIndex = dotIndex + 1;
    int endIndex = url.lastIndexOf(".");
    String s = null;
    s = url.substring(startIndex, endIndex);
    tempSize[1] = Integer.parseInt(s);
    
    endIndex = dotIndex;
    url = url.substring(0, endIndex);
    dotIndex = url.lastIndexOf("_");
    startIndex = dotIndex + 1;
    s = url.substring(startIndex);
    tempSize[0] = Integer.parseInt(s);
  }

  @Override
  public void onWaveDone() {
    FloatGifPlayerManager.getInstance().releaseIfCurrent(this);
  }

}
