/*
 * Shows a news article in a WebView that holds its NewsItem, scenario and message Handler, plus a
 * weak reference to its Activity so that the view does not keep the Activity reachable. The
 * constructor hides the horizontal scrollbar, appends a browser token to the user agent and
 * installs a DetailWebViewClient that is given this view. The mode starts at MODE_NORMAL, becomes
 * MODE_SCROLLABLE on startLoading and MODE_LOCKED on lockMode; no shown method sets it back.
 * destroy wipes cached and stored page state before the platform teardown.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.webView.DetailWebViewClient;

import java.lang.ref.WeakReference;

public class DetailWebview extends WebView {
    @SuppressWarnings({ "unused", "static-access", "unused" })
	private String tag = DetailWebview.class.getSimpleName();
    
    private Context context;
    private WeakReference activityRef;
    private NewsItem article;
    private ONewsScenario scenario;
    
    private boolean pageReady;
    private boolean pendingReload = false;
    private boolean fullscreen = false;
    
    private int progress = 100;
    public static int MODE_NORMAL = 0;
    public static int MODE_SCROLLABLE = 1;
    public static int MODE_LOCKED = 2;
    
    private int mode = MODE_NORMAL;
    private int lastScrollX = 0;
    private int lastScrollY = 0;
    private Long lastUpdateTime = 0l;
    public Long loadStartTime;
    private Handler handler;
    
    private boolean scrollEnabled = true;
    
    public DetailWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        this.setHorizontalScrollBarEnabled(false);
        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        
        // Append the browser name to the user agent
        this.appendUserAgent(true);
        
        this.setWebViewClient(new DetailWebViewClient(this));
    }
    
    public boolean isScrollEnabled() {
    	return scrollEnabled;
    }
    
    public void setScrollEnabled(boolean scrollEnabled) {
    	this.scrollEnabled = scrollEnabled;
    }

    /**
     * Returns the article body, the same value that hasArticleTitle tests. With no article set, it
     * throws NullPointerException.
     */
    public String getArticleTitle() {
		return article.getBody();
	}

	public String getArticleUrl() {
		return article.getOriginalUrl();
	}

	public void setArticle(NewsItem article) {
		this.article = article;
	}
	
	public NewsItem getArticle() {
		return article;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}
	
	public void setScenario(ONewsScenario scenario) {
		this.scenario = scenario;
	}

	public void setPageReady(boolean pageReady) {
		this.pageReady = pageReady;
	}
	
	public boolean isPageReady() {
		return pageReady;
	}
	
	public boolean hasArticleTitle() {
		return this.article.getBody() != null && !"".equals(this.article.getBody());
	}

	public Activity getActivity() {
		// Null when no activity was ever set or when the activity has been garbage collected.
		return (activityRef != null)? (Activity) activityRef.get() : null;
	}

	public void setActivity(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}
	
	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public Handler getMessageHandler() {
		return handler;
	}
	
	private void appendUserAgent(boolean liebaoHeader) {
		WebSettings settings = this.getSettings();
		if (settings != null) {
			String userAgent = settings.getUserAgentString();
			// The constructor always passes true, so the first of the two tokens is appended after
			// a single space.
			settings.setUserAgentString(userAgent + " " + (liebaoHeader ? "Liebao" : "UCBrowser"));
		}
	}
	
	public void startLoading(int progress) {
		this.mode = MODE_SCROLLABLE;
		// Progress is 100 until the first call, after which it holds whatever value the caller
		// passes here.
		this.progress = progress;
	}
	
	public void lockMode() {
		this.mode = MODE_LOCKED;
	}
	
	public int getMode() {
		return mode;
	}
	
	public int getLoadProgress() {
		return progress;
	}
	
	@Override
	public void destroy() {
		clearCache(true);
		clearFormData();
		clearMatches();
		clearSslPreferences();
		clearDisappearingChildren();
		clearHistory();
		clearAnimation();
		// A blank page replaces the article, and child views are removed before super.destroy
		// tears the view down.
		loadUrl("about:blank");
		removeAllViews();
		super.destroy();
	}
	
	/** How much of the page has been on screen, in percent of its height (0 before it has any). */
	public int getReadmorePercent() {
		float pageHeight = getContentHeight() * getScale();
		if (pageHeight <= 0) {
			return 0;
		}
		// For example, a content height of 2000 at scale 1.5 is 3000 px; a scroll of 600 with a
		// 900 px view gives (600 + 900) * 100 / 3000 = 50. The min caps the result at 100 once the
		// bottom is reached.
		return (int) Math.min(100, (getScrollY() + getHeight()) * 100 / pageHeight);
	}

	public boolean isFullscreen() {
		return fullscreen;
	}
	
	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}
}
