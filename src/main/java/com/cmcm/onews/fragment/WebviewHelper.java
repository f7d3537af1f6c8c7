/*
 * Drives an article page in a DetailWebview by calling its template's JavaScript functions through
 * loadUrl. It sets the title, source and time, the article body, entity terms, the read-source
 * link, font size, language, publisher display, video resume and lock-screen state. Every string
 * placed in a script goes through escapeJsString. A cached DOM image is set at once from its file
 * path; otherwise a fetch starts, its DomImageListener posts to the web view's handler, and the
 * pending containers in requestMap can be cancelled together.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.TimeFormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebviewHelper {

    private static String TAG = "WebviewHelper";
    private final int retryCount = 3;
    private final int maxConcurrent = 4;
    private final int threadCount = 5;
    private final int bufferSize = 4096;
    private String imgTitleImg = "imgTitle_img";
    private boolean templateLoaded = false;
    private Handler handler;
    DetailWebview webView;
    private ImageLoader imageLoader;

    /**
     * Maps each uri that loadDomImage started fetching to its ImageContainer. A second fetch of
     * the same uri replaces the earlier entry.
     */
    HashMap requestMap = new HashMap();

    public WebviewHelper(DetailWebview webview,Handler handler) {
        webView = webview;
        this.handler = handler;
        imageLoader = BitmapCacheManager.getInstance().getImageLoader();
    }

    /**
     * 设置html title
     */
    public void setTemplateTitle() {
        try {
            // The scroll flag works as a guard: the title is written only while scrolling is
            // enabled, and scrolling is switched off first, so a repeat call returns at once.
            if (true == webView.isScrollEnabled()) {
                webView.setScrollEnabled(false);
            } else {
                return;
            }
            // 文章详情
            NewsItem newsItem = webView.getArticle();
            SdkLog.logNewsDetail("[setTemplateTitle]");

            String title = newsItem.getTitle();
            // An empty title, source or time is sent as an empty string and turns scrolling back
            // on. Only when all three are present does scrolling stay off after this call.
            if (TextUtils.isEmpty(title)) {
                title = "";
                webView.setScrollEnabled(true);
            } else {
                // Text is HTML-encoded here and then escaped again for the JavaScript literal, so
                // markup in a title shows as plain text.
                title = TextUtils.htmlEncode(title);
            }

            String source = newsItem.getSource();
            if (TextUtils.isEmpty(source)) {
                source = "";
                webView.setScrollEnabled(true);
            } else {
                source = TextUtils.htmlEncode(source);
            }

            String updateTime = newsItem.getPubtime();
            if (TextUtils.isEmpty(updateTime)) {
                updateTime = "";
                webView.setScrollEnabled(true);
            } else {
                updateTime = formatTitle(updateTime);
            }

            // 设置title的js函数
            webView.loadUrl("javascript:setTitleDiv('" + escapeJsString(title) + "', '" + escapeJsString(source)
                    + "', '" + escapeJsString(updateTime) + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\u0025"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Parses the value with parseSecondsToMillis, passing the current time as the second argument,
     * then formats the result with formatNewsTime. An empty value gives an empty string.
     */
    protected String formatTitle(String updateTime) {
        String sb = "";
        if (!TextUtils.isEmpty(updateTime)) {
            long dateTime = HtmlTextUtil.parseSecondsToMillis(updateTime, System.currentTimeMillis());
            sb = TimeFormatUtil.formatNewsTime(dateTime);
        }
        return sb;
    }

    /**
     * 设置html文章内容
     */
    public void setTemplateArticle(String content) {
        try {
            SdkLog.logWebViewHelper("[WebviewHelper] console setTemplateArticle");
            // 设置文章主体
            webView.loadUrl("javascript:setArticle('" + escapeJsString(content) + "')");
        } catch (Exception e) {
            SdkLog.logWebViewHelper("[WebviewHelper] setTemplateArticle contentId should not be null");
            e.printStackTrace();
        }
    }

    /**
     *
     * Description: 为html增加图片
     *
     */
    public void loadDomImage(String uri,String dom2){
        // A cached image is set at once from its disk-cache file. Otherwise a fetch is started and
        // its container is stored under the uri; DomImageListener later reports the path to the
        // web view's handler instead of setDomImg being called here.
        boolean cached = BitmapCacheManager.getInstance().isCached(uri);
        if(cached){
            webView.loadUrl("javascript:setDomImg('" + escapeJsString(dom2) + "', 'file://" + escapeJsString(BitmapCacheManager.getInstance().getDiskCache().getFile(uri).getAbsolutePath())+ "')");
        }else{
            DomImageListener domImageListener = new DomImageListener(this, uri, dom2);
            ImageLoader.ImageContainer container = BitmapCacheManager.getInstance().fetchImage(uri, domImageListener, Request.Priority.NORMAL);
            requestMap.put(uri, container);

        }

    }

    /**
     * 设置html图片
     */
    public void setDomImageIfCached(final String uri, final String dom2) {
        // Unlike loadDomImage, this never starts a fetch; an uncached uri is left as it is.
        boolean cached = BitmapCacheManager.getInstance().isCached(uri);
        if (cached) {
            webView.loadUrl("javascript:setDomImg('" + escapeJsString(dom2) + "', 'file://" + escapeJsString(BitmapCacheManager.getInstance().getDiskCache().getFile(uri).getAbsolutePath()) + "')");
        }
    }

    public void checkEntities(NewsItem newsItem) {
        SdkLog.logWebViewHelper("[checkEntities]");
        try{
            // Entities are added in list order. A null item or null list adds nothing, and any
            // exception, such as a non-String element failing the cast, skips the remaining
            // entities.
            if (newsItem != null) {
                List items = newsItem.getDisplayEntityList();
                if (items != null) {
                    for (Object object : items) {
                        String entity = (String) object;
                        addEntity(entity);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 显示阅读原文
     */
    public void refreshReadSource() {
        if(webView != null){
            try {
                boolean networkConnected = NetworkUtils.isNetworkConnected(OnewsManager.INSTAMCE.getContext());
                boolean isSpecial = webView.getArticle().getOpenCmsInfo() != null;

                // The link shows only when the article url is non-empty, the network is connected
                // and getOpenCmsInfo is null. Any other case hides it, so an offline device always
                // gets hideReadSource.
                if(webView.getArticleUrl() != null && !"".equals(webView.getArticleUrl()) && networkConnected && !isSpecial){
                    showReadSource2();
                }else{
                    hideReadSource2();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    public void hideReadSource2(){
        try {
            SdkLog.logWebViewHelper("[hideReadSource]");
            webView.loadUrl("javascript:hideReadSource()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示阅读原文的a标签
     */
    private void showReadSource2(){
        SdkLog.logWebViewHelper("[showReadSource]");
        try {
            webView.loadUrl("javascript:showReadSource()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用js增加词条
     */
    private void addEntity(String title) {
        SdkLog.logWebViewHelper("[addEntities] : " + title);
        try {
            webView.loadUrl("javascript:addEntities('" + escapeJsString(title) + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改html字体大小
     */
    public void setFontStyle2(int position) {
        SdkLog.logWebViewHelper("[setFontStyle]" +position);
        // Positions 1 to 4 map to small, normal, large and xlarge; any other value sends nothing.
        switch (position) {
            case 1:
                // 小
                webView.loadUrl("javascript:setFontStyle('small')");
                break;
            case 2:
                // 正常
                webView.loadUrl("javascript:setFontStyle('normal')");
                break;
            case 3:
                // 大
                webView.loadUrl("javascript:setFontStyle('large')");
                break;
            case 4:
                // 超大
                webView.loadUrl("javascript:setFontStyle('xlarge')");
                break;
            default:
                break;
        }

    }

    public void cancelImageRequests(){
        try{
            // Entries stay in requestMap after cancelRequest() is called. An exception stops the loop for the
            // remaining containers.
            for (Object obj : requestMap.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                ImageLoader.ImageContainer value = (ImageLoader.ImageContainer)entry.getValue();
                value.cancelRequest();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setLanguage2() {
        try {
            SdkLog.logWebViewHelper("javascript:setLanguage()");
            webView.loadUrl("javascript:setLanguage()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否显示发布者
     */
    public void setShowWebPublisher2(boolean isShow){
        try {
            SdkLog.logWebViewHelper("javascript:setShowWebPublisher()" +isShow);
            // The flag reaches the script as the quoted text 'true' or 'false', while
            // setIsLockScreen2 passes a bare boolean.
            webView.loadUrl("javascript:setShowWebPublisher('" + isShow + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeVideo2() {
        SdkLog.logWebViewHelper("[resumeVideo] : ");
        try {
            webView.loadUrl("javascript:resumeVideo()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsLockScreen2(boolean isLockScreen) {
        SdkLog.logWebViewHelper("javascript:setIsLockScreen()");
        // This call has no try block, so an exception here reaches the caller.
        this.webView.loadUrl("javascript:setIsLockScreen(" + isLockScreen + ")");
    }
}
