/*
 * Methods the article page's JavaScript calls on the Java side. These calls arrive on a WebView
 * binder thread, so UI work is posted as Message codes to the web view's message handler. The
 * codes are 1025, 1008, 1020, 1023, 1001 and 1026, and a message is silently dropped when the
 * handler is null. Other methods return settings, localized strings or cached file paths directly,
 * or send report events for the current article. getArticle and setImgbyVolley share a URL
 * rewriting rule that must stay in step.
 */
package com.cmcm.onews.ui.webView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.lifecycle.BaseJsInterface;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.DeviceInfoUtils;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.NetworkUtils;

public final class JSInterface extends BaseJsInterface {
    /**
     * Shared by setAltasData and setVideoData, so the handler receives both payloads under the
     * same code and KEY_JSON_DATA.
     */
    public static final int MESSAGE_INIT_JSON_DATA = 1001;
    public static final String KEY_JSON_DATA = "key_json_data";
    private DetailWebview mWebView;

    public JSInterface(DetailWebview webView) {
        mWebView = webView;
    }

    /**
     * Tells the handler with code 1025 that the page finished building the article.
     */
    @JavascriptInterface
    public void loadArticleComplete() {
        Message msg = new Message();
        msg.what = 1025;
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setImgbyVolley(String imgSrc, String callBackDom) {
        SdkLog.logWebViewPool("[Js : setImgbyVolley] imgSrc : " + imgSrc + " - callBackDom : " + callBackDom);
        // getArticle() turned "http" into "p", so the prefix is restored here
        String img = "htt" + imgSrc;
        setWebViewImage(img, callBackDom, false);

    }


    /**
     * The URL is passed on unchanged, so the page must send the full URL for the title image.
     */
    @JavascriptInterface
    public void setTitleImgbyVolley(String imgSrc, String callBackDom) {
        SdkLog.logWebViewPool("[Js : setTitleImgbyVolley] imgSrc : " + imgSrc + " - callBackDom : " + callBackDom);
        setWebViewImage(imgSrc, callBackDom, false);

    }

    @JavascriptInterface
    public void setImgbyVolleyCache(String imgSrc, String callBackDom) {
        SdkLog.logWebViewPool("[Js : setCacheImgbyVolley] imgSrc : " + imgSrc + " - callBackDom : " + callBackDom);
        // A DOM id containing "Title" marks a title image, whose URL arrives whole. Any other id
        // gets the "htt" prefix restored as in setImgbyVolley.
        if (callBackDom.contains("Title")) {
            setWebViewImage(imgSrc, callBackDom, true);
        } else {
            String img = "htt" + imgSrc;
            setWebViewImage(img, callBackDom, true);
        }
    }

    /**
     * Sends an image load request for the given DOM element to the web view's handler.
     */
    private void setWebViewImage(String url, String imgDom, boolean loadCache) {
        Message msg = new Message();
        msg.what = 1008;
        Bundle bundle = new Bundle();
        bundle.putString("key_img_url", url);
        bundle.putString("key_img_dom", imgDom);
        // The handler reads the URL, the target DOM id and the cache flag back under these three
        // keys with code 1008.
        bundle.putBoolean("key_img_from_cache", loadCache);
        msg.setData(bundle);
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public String getArticle() {

        String context = mWebView.getArticleTitle();
        // Only image sources in double or single quotes that start with "http" are rewritten to
        // start with "p". The image setters above rely on this to add "htt" back.
        return context.replaceAll("img src=\"http", "img src=\"p").replaceAll("img src='http", "img src='p");
    }

    @JavascriptInterface
    public boolean isAutoplay() {
        boolean autoPlay = OnewsManager.INSTAMCE.sessionListener.isAutoPlayGif();
        // Returns true only when Wi-Fi is active and the user setting for GIF autoplay is on.
        boolean autoPlayStatus = NetworkUtils.isWifiActive(OnewsManager.INSTAMCE.getContext()) && autoPlay;
        return autoPlayStatus;
    }

    @JavascriptInterface
    public int getReadMoreLength() {
        return DeviceInfoUtils.getReadMoreLength();
    }

    @JavascriptInterface
    public String get_str_hint_tap() {
        // These string getters pass an empty format-argument array and return the localized text
        // for the page to show.
        return HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.str_hint_tap, new Object[0]);
    }

    @JavascriptInterface
    public String get_str_loading() {
        return HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.str_loading, new Object[0]);
    }

    @JavascriptInterface
    public String get_str_retry_tap() {
        return HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.str_retry_tap, new Object[0]);
    }

    @JavascriptInterface
    public String get_str_read_source() {
        return HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.str_read_source, new Object[0]);
    }

    @JavascriptInterface
    public String get_str_read_more() {
        return HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.str_read_more, new Object[0]);
    }

    @JavascriptInterface
    public void openOriginal() {
        // Report 2 is sent only when an article is present, but the article URL is opened in a
        // detail activity in any case.
        if (mWebView.getArticle() != null) {
            ReportHelper.report(2, mWebView.getArticle());
        }
        SdkLog.logWebViewPool("[JavascriptInterface - openOriginal] : " + mWebView.getArticleUrl() + "[Url end]");
        NewsWebViewDetailActivity.start(OnewsManager.INSTAMCE.getContext(), mWebView.getArticleUrl(), 59);
    }

    @JavascriptInterface
    public void clickOpenCMS() {
        SdkLog.logWebViewPool("[JavascriptInterface - clickOpenCMS] ");
        Message msg = new Message();
        msg.what = 1020;
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null) {
            // Any pending 1020 message is removed before a new one is sent, so rapid repeated
            // clicks leave one queued message.
            mHandler.removeMessages(msg.what);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Sends report 33 for the current article with an empty extra string and a zero byte.
     */
    @JavascriptInterface
    public void reportGifClick() {
        SdkLog.logWebViewPool("[JavascriptInterface - reportGifClick] ");
        ReportHelper.reportWithExtra(33, mWebView.getArticle(),
                "", (byte) 0);
    }


    /**
     * showAd and openAd report AD_SHOW and AD_OPEN with the article's cpack value. The DOM id
     * argument is not read.
     */
    @JavascriptInterface
    public void showAd(String domId) {
        ReportHelper.reportWithParam(ReportHelper.AD_SHOW, mWebView.getArticle(),
                mWebView.getArticle().getCpack());
    }


    @JavascriptInterface
    public void openAd(String domId) {
        ReportHelper.reportWithParam(ReportHelper.AD_OPEN, mWebView.getArticle(),
                mWebView.getArticle().getCpack());
    }

    /**
     * The index arrives as a string and is forwarded under "key_img_idx" with code 1023.
     */
    @JavascriptInterface
    public void openAltas(String index) {
        SdkLog.logWebViewPool("[JavascriptInterface - openAltas]  " + index);
        Message msg = new Message();
        msg.what = 1023;
        Bundle bundle = new Bundle();
        bundle.putString("key_img_idx", index);
        msg.setData(bundle);
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setAltasData(String data) {

        SdkLog.logWebViewPool("[JavascriptInterface - setAltasData]  " + data);
        Message msg = new Message();
        msg.what = MESSAGE_INIT_JSON_DATA;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON_DATA, data);
        msg.setData(bundle);
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setVideoData(String data) {
        SdkLog.logWebViewPool("[JavascriptInterface - setVideoData]  " + data);
        Message msg = new Message();
        msg.what = MESSAGE_INIT_JSON_DATA;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON_DATA, data);
        msg.setData(bundle);
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void reportShowReadMore(int articleHeight, int currentScrollHeight) {
        if (mWebView.getArticle() != null) {
            ReportHelper.report(22, mWebView.getArticle());
            // Integer percent of the article scrolled, for example 600 * 100 / 3000 = 20.
            // articleHeight must be nonzero.
            int currentProgress = currentScrollHeight * 100 / articleHeight;
            mWebView.startLoading(currentProgress);
        }
    }

    /**
     * With an article present, it sends report 23, locks the web view's mode and posts the
     * read-more event.
     */
    @JavascriptInterface
    public void reportClickReadMore() {
        if (mWebView.getArticle() != null) {
            ReportHelper.report(23, mWebView.getArticle());
            mWebView.lockMode();
            EventPoster.postDetailReadmore();
        }
    }

    @JavascriptInterface
    public void clickKeyword(String keyword) {
        SdkLog.logWebViewPool("[JavascriptInterface - clickKeyword] " + keyword);
        // The keyword router runs even when no article is loaded. Reports 29 and the typed click
        // are sent only when one is.
        OnewsManager.INSTAMCE.router.onKeywordClick(OnewsManager.INSTAMCE.getContext(), keyword);

        if (mWebView != null) {
            if (mWebView.getArticle() != null) {
                ReportHelper.report(29, mWebView.getArticle());
                NewsReporter.reportNewsClickTyped(null, mWebView.getArticle(),
                        mWebView.getScenario(), keyword);
            }
        }
    }

    @JavascriptInterface
    public String getVideoFilePath(String url) {
        SdkLog.logWebViewPool("[JavascriptInterface - getVideoFilePath] " + url);
        String filePath = "";
        try {
            filePath = FileUtils.getCachedFilePath(url);
            // Only a path whose file already exists is returned, and otherwise the result is
            // empty. If an exception is thrown, the value filePath held at that moment is
            // returned.
            if (FileUtils.getExistingFile(filePath) == null) {
                filePath = "";
            }
            SdkLog.logWebViewPool("[JavascriptInterface - getVideoFilePath] filePath: " + filePath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @JavascriptInterface
    public boolean isNetworkUp() {
        return NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext());
    }

    /**
     * Asks the handler, with code 1026, to show the no-network notice.
     */
    @JavascriptInterface
    public void noNetworkToast() {
        Message msg = new Message();
        msg.what = 1026;
        Handler mHandler = mWebView.getMessageHandler();
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }
}
