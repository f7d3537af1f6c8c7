/*
 * Posted by DetailLoadCallback for flux pages. It loads the news item's original URL with the
 * fragment's URL parameters appended, then tells detailPageCallback that the news loaded and the
 * page finished.
 */
package com.cmcm.onews.fragment;

class LoadUrlRunnable
  implements Runnable
{
  final DetailLoadCallback owner;
  
  LoadUrlRunnable(DetailLoadCallback detailLoadCallback)
  {
    this.owner = detailLoadCallback;
  }
  
  public void run()
  {
    try
    {
      this.owner.fragment.loadUrl_start_time = System.currentTimeMillis();
      this.owner.fragment.mWebView.loadUrl(this.owner.fragment.mONews.getOriginalUrl() + this.owner.fragment.getUrlParameter());
      if (this.owner.fragment.detailPageCallback != null)
      {
        this.owner.fragment.detailPageCallback.onNewsLoaded(this.owner.fragment.mONews);
        this.owner.fragment.detailPageCallback.onPageFinished();
      }
    }
    catch (Exception localException)
    {
      // A null mONews or a null WebView only logs a stack trace here.
      localException.printStackTrace();
    }
  }
}
