/*
 * Shows one article inside the one-page detail activity through a web view that it adds to its own
 * layout. onCreateView runs initData, initView and initWebView in that order, then posts message
 * 1001 to WebViewMessageHandler; startDisplay re-posts that same code until a video page is ready.
 * displayData then either loads the article's original URL (page index 1, flux and outlink items)
 * or fills the local template through WebviewHelper, falling back to a background detail load when
 * content is missing. webviewHelper exists only after resumeWebViewAndDisplay, so events and image
 * calls before that are dropped or fail. Load progress is smoothed by magicProgress, kept in a
 * shared WebProgressTracker and passed to the activity through DetailPageCallback.
 */
package com.cmcm.onews.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NewsUrlEvent;
import com.cmcm.onews.event.WebViewFontStyleEvent;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.webView.WebViewManager;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.NewsPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsInstaViewHeaderWebFragment extends NewsBaseFragment {
	public static final String KEY_SHOW_WEBPUBLISHER = "key_show_webpublisher";
	/**
	 * Read from the arguments in initData and passed to the helper in setHtml.
	 */
	private boolean isShowWebPublisher = false;
	private String upack = "";

	public static final String KEY_DOM = "key_dom";
	public static final String KEY_IMAGE_URL = "key_img_url";
	public static final String KEY_IMAGE_DOM = "key_img_dom";
	public static final String KEY_IMAGE_FROM_CACHE = "key_img_from_cache";
	public static final String KEY_IMG_PATH = "key_img_path";
	public static final String KEY_IMG_IDX = "key_img_idx";
	public static final String KEY_WEBVIEW_PROGRESS = "key_webview_progress";

	private int fontStyle;
	/**
	 * Milliseconds, used together with HIDE_INSTAVIEW_BTN_PERCENT only for the tracker of page
	 * index 1.
	 */
	private static final int DELAY_HIDE_NSTAVIEW_ = 2 * 1000;
	private static int HIDE_INSTAVIEW_BTN_PERCENT = 90;
	/**
	 * Milliseconds to wait before retrying to get a web view (message 1000) or to check again
	 * whether a video page is ready (message 1001).
	 */
	private static final int DELAY_RETRY = 400;

	private int currentIndex;
	private FullscreenChromeClient webChromeClient;

	/**
	 * hideCustomView only acts while this is non-null.
	 */
	public View customView;
	WebChromeClient.CustomViewCallback customViewCallback;

	WebViewMessageHandler mHandler;
	DetailWebview mWebView;
	NewsOnePageDetailActivity activity;
	WebviewHelper webviewHelper;
	String contentId;
	private WebProgressTracker mProgressStatus;
	DetailPageCallback detailPageCallback;
	/**
	 * Set just before each original-URL load; hideProgress measures elapsed time from it.
	 */
	long loadUrl_start_time;

	private FrameLayout outLinkWebView;

	/**
	 * Pixels; destroyWebView reports any web view whose measured height is below this.
	 */
	private static int WEBVIEW_MIN_HEIGHT = 200;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Casts the context straight to NewsOnePageDetailActivity, so attaching to any other
		// activity throws ClassCastException; both fields hold the same object.
		activity = (NewsOnePageDetailActivity) context;
		detailPageCallback = (NewsOnePageDetailActivity) context;
	}

	public static NewsInstaViewHeaderWebFragment newInstance(NewsItem news,
			ONewsScenario scenario, int from, int currentIndex,
			boolean showWebPublisher) {
		NewsInstaViewHeaderWebFragment f = new NewsInstaViewHeaderWebFragment();
		Bundle args = new Bundle();
		// The item is stored as ContentValues and rebuilt by NewsItem.fromContentValues in
		// initData, so these keys must match the ones read there.
		args.putParcelable(":news", news.toContentValues());
		args.putParcelable(":scenario", scenario);
		args.putInt(":from", from);
		args.putInt("index", currentIndex);
		args.putBoolean(KEY_SHOW_WEBPUBLISHER, showWebPublisher);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.een_onews_activity_nstaview_detail_header_webview,
				container, false);
		// Order matters: initView needs currentIndex from initData, and initWebView needs mONews
		// and the outLinkWebView container found by initView.
		initData();
		initView(view);
		initWebView();
		initWebViewDebug();

		return view;
	}

	private void initWebViewDebug() {
		boolean detailWebviewDebug = AppSettings.getInstance()
				.isDetailWebviewDebug();
		// WebView.setWebContentsDebuggingEnabled exists only from API 19, so older devices skip
		// the setting.
		if (Build.VERSION.SDK_INT >= 19) {
			WebView.setWebContentsDebuggingEnabled(detailWebviewDebug);
		}
	}

	private void initView(View view) {
		isFromGcm();

		outLinkWebView = (FrameLayout) view.findViewById(R.id.instaview_outlink_webview);

		// Page index 1 gets a tracker built with the 90 percent threshold and a 2000 ms delay;
		// every other index uses the tracker's defaults.
		if (isInstaPageIndex()) {
			mProgressStatus = new WebProgressTracker(this,
					HIDE_INSTAVIEW_BTN_PERCENT, DELAY_HIDE_NSTAVIEW_);
		} else {
			mProgressStatus = new WebProgressTracker(this);
		}
		mProgressStatus.reset();
	}

	private void initData() {
		mHandler = new WebViewMessageHandler(this);
		fontStyle = NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).getSelectFont();
		Bundle args = getArguments();
		// Without arguments mONews keeps whatever the base class holds and contentId stays null.
		if (args != null) {
			mONews = NewsItem.fromContentValues((ContentValues) args
					.getParcelable(":news"));
			mScenario = (ONewsScenario) args.getParcelable(":scenario");
			mFrom = args.getInt(":from");
			currentIndex = args.getInt("index");
			isShowWebPublisher = args.getBoolean(KEY_SHOW_WEBPUBLISHER);

			contentId = mONews.getContentId();
		}
	}

	final void initWebView() {
		try {
			// Items without video take a web view from WebViewManager.obtainWebView, while video
			// items get a new one created for this activity.
			if (null != mONews && !mONews.isIncludeVideo()) {
				mWebView = WebViewManager.getInstance().obtainWebView();
			} else {
				mWebView = WebViewManager.getInstance().createWebView(getActivity());
			}

			if (mWebView != null) {
				mWebView.setFullscreen(isFromLockScreenOnlyForDetail());
				webChromeClient = new FullscreenChromeClient(this, mWebView);
				mWebView.setWebChromeClient(webChromeClient);
				mWebView.setVisibility(View.VISIBLE);
				ViewGroup parentLayout = (ViewGroup) mWebView.getParent();
				// Only a web view with no parent is added, wired to the activity and handler, and
				// started; one that already has a parent skips this setup and just gets the
				// long-click listener.
				if (null == parentLayout) {
					outLinkWebView.addView(mWebView,
							new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
					mWebView.setActivity(activity);
					mWebView.setHandler(mHandler);
					resumeWebView();

					// ask the handler to start displaying once the page is ready
					Message message = new Message();
					message.what = 1001;
					mHandler.sendMessage(message);

				}

				mWebView.setOnLongClickListener(new WebViewLongClickListener(
						this));
			} else {
				// A null web view is retried through message 1000 after DELAY_RETRY ms; any
				// exception here is printed and swallowed, leaving mWebView possibly unset.
				regetWebView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void startDisplay() {
		// Items without video display at once; video items wait until DetailWebview.isPageReady,
		// re-posting message 1001 every 400 ms until then.
		if (null != mONews && !mONews.isIncludeVideo()) {
			resumeWebViewAndDisplay();
		} else {
			if (null != mWebView && mWebView.isPageReady()) {
				resumeWebViewAndDisplay();
			} else {
				Message message = new Message();
				message.what = 1001;
				mHandler.sendMessageDelayed(message, DELAY_RETRY);
			}
		}
	}

	private void resumeWebViewAndDisplay() {
		if (null != mWebView) {
			resumeWebView();
			mWebView.resumeTimers();
			mWebView.setArticle(mONews);
			mWebView.setScenario(mScenario);
			// webviewHelper is created here, so setHtml, setWebViewImage and the event handler
			// depend on this step having run.
			webviewHelper = new WebviewHelper(mWebView, mHandler);
			displayData();

            // For items with flag 262144 the click path runs only on page index 1; all other items
            // run it on every index.
            if (ItemFlags.isFlag262144(mONews)) {
                if (currentIndex == 1) {
                    algorithmNewsClick_GCM_New(mONews);
                }
            } else {
                algorithmNewsClick_GCM_New(mONews);

            }
		}
	}

	private void algorithmNewsClick_GCM_New(NewsItem n) {
        // Empty display, cpack and ctype values are filled from the current mONews before n
        // replaces it, then the web view is rebound to the new item.
        if (TextUtils.isEmpty(n.getDisplay())) {
            n.setDisplay(mONews.getDisplay());
        }
        if (TextUtils.isEmpty(n.getCpack())) {
            n.setCpack(mONews.getCpack());
        }
        if (TextUtils.isEmpty(n.getCtype())) {
            n.setCtype(mONews.getCtype());
        }

		mONews = n;
		mWebView.setArticle(mONews);
		mWebView.setScenario(mScenario);
		// For push-opened pages the push id passed to the activity is always empty, and the detail
		// view is reported through NewsReporter.
		if (isFromGcm()) {
			upack = "";
			if (activity != null) {
				activity.setPushId(upack);
				activity.setDisplayType(mONews.getDisplay());
			}
			NewsReporter.reportNewsDetail(upack, mONews);
		} else {
			upack = "";
		}
	}

	private void setFluxUrl() {
		activity.markExternalPage();
		if (!TextUtils.isEmpty(mONews.getOriginalUrl())) {
			loadUrl_start_time = System.currentTimeMillis();
			// getUrlParameter appends the ad and font query for flux items; an empty original URL
			// falls back to loadDetail.
			String url = mONews.getOriginalUrl() + getUrlParameter();
			mWebView.loadUrl(url);
			if (isFlux()) {
				if (detailPageCallback != null) {
					// The flux page is configured right after loadUrl is issued, not when the page
					// finishes.
					detailPageCallback.configFluxAndOulink();
				}
			}

		} else {
			loadDetail(contentId, mScenario);
		}
	}

	private void setOutLinkUrl() {
		if (!TextUtils.isEmpty(mONews.getOriginalUrl())) {
			loadUrl_start_time = System.currentTimeMillis();
			// Outlink pages load the original URL unchanged, with no added parameters, and the
			// activity is configured right after the load is issued.
			String url = mONews.getOriginalUrl();
			mWebView.loadUrl(url);
			if (detailPageCallback != null) {
				detailPageCallback.configFluxAndOulink();
			}
		} else {
			loadDetail(contentId, mScenario);
		}
	}

	private void setInstaUrl() {
		if (!TextUtils.isEmpty(mONews.getOriginalUrl())) {
			loadUrl_start_time = System.currentTimeMillis();
			String url = mONews.getOriginalUrl();
			mWebView.loadUrl(url);

			// For URLs that contain one particular host string, JavaScript is switched off after
			// the load has been issued.
			if (url.contains("holaciudad.com")) {
				mWebView.getSettings().setJavaScriptEnabled(false);
			}
		} else {
			loadDetail(contentId, mScenario);
		}
	}

	/**
	 * Example: a URL already holding "?", no third-party ad value and fontStyle 2 gives
	 * "&isAdShow=1&fontSize=2"; items that are not flux get "". The local upack hides the field of
	 * the same name.
	 */
	final String getUrlParameter() {
		String upack;

		if (isFlux()) {
			upack = mONews.getOriginalUrl().contains("?") ? "&" : "?";
			String isAdShow = (mONews.getThirdAds() != null) ? mONews
					.getThirdAds() : SHOW_THIRDADS;
			upack += "isAdShow=" + isAdShow + "&" + "fontSize=" + fontStyle;
			return upack;
		}

		return "";
	}

	private void loadDetail(String contentId, ONewsScenario mScenario) {
		// Builds a one-id request marked as shown in detail, tagged "push" for push-opened pages,
		// and runs it through DetailLoadCallback; the start time is kept on the web view.
		NewsIdCollector collector = new NewsIdCollector(mScenario);
		collector.getNewsIds().add(contentId);
		collector.setDetailShown(true);
		if (isFromGcm()) {
			collector.setTag("push");
		}
		mWebView.loadStartTime = System.currentTimeMillis();
		new DetailLoadCallback(NewsInstaViewHeaderWebFragment.this).execute(new NewsIdCollector[]{collector});
	}

	final void toastUI(String message) {
		// Nothing is shown once the fragment is finishing or when the host is not the detail
		// activity.
		if (isFinish()) {
			return;
		}
		FragmentActivity activity = getActivity();
		if (activity instanceof NewsOnePageDetailActivity) {
			((NewsOnePageDetailActivity) activity).showTopToast(message);
		}
	}

	final void setDetailPage(NewsItem n) {
		if (TextUtils.isEmpty(n.getDisplay())) {
			n.setDisplay(mONews.getDisplay());
		}
		if (TextUtils.isEmpty(n.getCpack())) {
			n.setCpack(mONews.getCpack());
		}
		if (TextUtils.isEmpty(n.getCtype())) {
			n.setCtype(mONews.getCtype());
		}

		mONews = n;
		mWebView.setArticle(mONews);
		mWebView.setScenario(mScenario);

		// Template setup runs as a Runnable posted to mHandler, so it happens after the current
		// message rather than inside this call.
		mHandler.post(new WebViewSetupRunnable(this));
	}

	boolean mTempleteTitleVisible = true;

	private void setHtml() {

		// Language, publisher visibility and the optional title go to the template before the
		// article body.
		webviewHelper.setLanguage2();
		webviewHelper.setShowWebPublisher2(isShowWebPublisher);
		if (mTempleteTitleVisible) {
			webviewHelper.setTemplateTitle();
		}

		// Without an article title the template cannot be filled, so the detail is fetched again
		// through loadDetail.
		if (mWebView.hasArticleTitle()) {

			webviewHelper.setIsLockScreen2(isFromLockScreenOnlyForDetail());
			webviewHelper.setTemplateArticle(contentId);
			webviewHelper.refreshReadSource();
			if (hidResource) {
				webviewHelper.hideReadSource2();
			}

			if (!isFromLockScreenOnlyForDetail()) {
				webviewHelper.checkEntities(mONews);
			}
			mWebView.setLastUpdateTime(Long
					.valueOf(System.currentTimeMillis()));
		} else {
			loadDetail(contentId, mScenario);
		}

	}

	private void displayData() {

		webviewHelper.setFontStyle2(fontStyle);

		if (isFromLockScreenOnlyForDetail()) {
			hideReadSource();
		}
		// Order decides the path: page index 1 always loads its original URL, even for a flux
		// item, so flux parameters are only added on other indexes.
		if (isInstaPageIndex()) {
			setInstaUrl();
		} else if (isFlux()) {
			setFluxUrl();
		} else if (isOutLink()) {
			setOutLinkUrl();
		} else {

			setHtml();
		}
	}

	final boolean isFlux() {
		// Action must equal SA_08_FLUX exactly; a null item or empty action gives false.
		return mONews != null && !TextUtils.isEmpty(mONews.getAction())
				&& mONews.getAction().equals(SA_08_FLUX);
	}

	final boolean isOutLink() {
		return mONews != null && !TextUtils.isEmpty(mONews.getAction())
				&& mONews.getAction().equals(SA_01_OUTLINK);
	}

	final boolean isInstaPageIndex() {
		return currentIndex == 1 ? true : false;
	}

	private void regetWebView() {
		// retry obtaining a web view later
		Message message = new Message();
		message.what = 1000;
		mHandler.sendMessageDelayed(message, DELAY_RETRY);
	}

	public void hideCustomView() {
		try {
			// The chrome client's onHideCustomView is called only while a custom view is showing;
			// errors are printed and ignored.
			if (customView != null && webChromeClient != null) {
				webChromeClient.onHideCustomView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View getCustomView() {
		return customView;
	}

	public void openImgAltas(String url) {
		if (detailPageCallback != null) {
			detailPageCallback.openImgAltas(url);
		}
	}

	public void clickOpenCms() {
		if (detailPageCallback != null) {
			detailPageCallback.clickOpenCms();
		}

	}
	public void articleLoad() {
		if (detailPageCallback != null) {
			detailPageCallback.loadArticle();
			detailPageCallback.configHtml();
			// The web view is resumed only when the activity callback is present.
			resumeWebView();
		}

	}

	public void setWebViewImage(String imgPath, String imagDom,
			boolean isFromCache) {

		try {
			// Cached images are set directly, others go through loadDomImage; a null webviewHelper
			// ends up in the catch and is only printed.
			if (isFromCache) {
				webviewHelper.setDomImageIfCached(imgPath, imagDom);
			} else {
				webviewHelper.loadDomImage(imgPath, imagDom);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void noNetworkToast() {

		if (detailPageCallback != null) {
			detailPageCallback.noNetworkToast();
		}
	}

	@Override
	public void onEventInUiThread(BaseEvent event) {
		super.onEventInUiThread(event);
		// Events that arrive before webviewHelper exists or while finishing are dropped.
		if (isFinish() || webviewHelper == null) {
			return;
		}

		if (event instanceof WebViewFontStyleEvent) {
			WebViewFontStyleEvent webViewFontStyleEvent = (WebViewFontStyleEvent) event;
			webviewHelper.setFontStyle2(webViewFontStyleEvent.getFontStyle());
		} else if (event instanceof NewsUrlEvent) {
			String url = ((NewsUrlEvent) event).getUrl();

			if (!TextUtils.isEmpty(((NewsUrlEvent) event).getUrl())) {
				// A non-empty URL from NewsUrlEvent becomes the article body and the template is
				// filled again.
				mONews.setBody(url);
				setHtml();
			}
		}
	}

	public void setFontStyle(String fontStyle) {
		SdkLog.logWebViewHelper("[setFontStyle] : " + fontStyle);
		try {
			// Expects {"data":[title, head, content, readMore]} with at least four objects; all
			// four are read before any setFont call, so a shorter array applies none of them.
			JSONArray jsonArray = (new JSONObject(fontStyle)).getJSONArray("data");
			JSONObject titleObj = jsonArray.getJSONObject(0);
			JSONObject headObj = jsonArray.getJSONObject(1);
			JSONObject contentObj = jsonArray.getJSONObject(2);
			JSONObject readMoreObj = jsonArray.getJSONObject(3);
			setWebFontStyle("title", titleObj);
			// The head object styles both "source" and "time", and the content object styles both
			// "article_div" and "article_div p".
			setWebFontStyle("source", headObj);
			setWebFontStyle("time", headObj);
			setWebFontStyle("article_div", contentObj);
			setWebFontStyle("article_div p", contentObj);
			setWebFontStyle("read_source", readMoreObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setWebFontStyle(String className, JSONObject obj) {
		String font_type;
		try {
			// "roboto" in any case maps to sans-serif and every other family to
			// sans-serif-condensed; a missing font_family falls back to sans-serif.
			font_type = "roboto".equalsIgnoreCase(obj.getString(
					"font_family")) ? "sans-serif"
					: "sans-serif-condensed";
		} catch (Exception e) {
			e.printStackTrace();
			font_type = "sans-serif";
		}

		try {
			// Every value is passed through jsString before being put between single quotes; a
			// missing size, height, color or spacing key logs a warning and sends no call.
			mWebView.loadUrl("javascript:setFont('" + jsString(className) + "', '" +
					jsString(obj.getString("font_size")) + "', '" +
					jsString(obj.getString("line_height")) + "', '" +
					jsString(obj.getString("font_color")) + "', '" +
					jsString(obj.getString("letter_spacing")) + "', '" + jsString(font_type) + "')");
		} catch (JSONException e) {
			SdkLog.warnForObject(this, "PE:" + e);
		}
	}

	private static String jsString(String value) {
		// A null value becomes the text "null" through String.valueOf.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%'
					|| c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public void setDomImg(String dom, String imgPath) {
		try {
			mWebView.loadUrl("javascript:setDomImg('" + jsString(dom) + "', 'file://" + jsString(imgPath) + "')");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void hideProgress() {
        if (null != detailPageCallback) {
            detailPageCallback.setProgressVisible(View.GONE);
        }
        // Milliseconds since the last original-URL load started, handed to the activity as
        // webProgressEnd.
        int miss = (int) (System.currentTimeMillis() - loadUrl_start_time);
        if (detailPageCallback != null) {
            detailPageCallback.webProgressEnd(miss);
        }
    }
	@Override
	public void onPause() {
		super.onPause();
		pauseWebView();
	}
	@Override
	public void onResume() {
		super.onResume();
		resumeWebView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (webviewHelper != null) {
			webviewHelper.cancelImageRequests();
		}
		destroyWebView();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding pauses the web view and showing resumes it, in the same way as onPause and
		// onResume.
		if (true == hidden) {
			pauseWebView();
		} else {
			resumeWebView();
		}
	}

	public void pauseWebView() {
		// Runs only above API 11; pauseTimers, which pauses timers for all web views in the
		// process, is called only below API 18.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			if (null != mWebView) {
				try {
					mWebView.onPause();
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
						mWebView.pauseTimers();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void resumeWebView() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			if (null != mWebView) {
				mWebView.onResume();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mWebView.resumeTimers();
				}
			}
		}
		// Video playback resumes only once webviewHelper exists.
		if (null != mWebView && null != webviewHelper) {
			webviewHelper.resumeVideo2();
		}
	}

	private void destroyWebView() {
		if (mWebView != null) {
			try {
				// The activity reference is cleared and the view is taken out of its parent before
				// the height check and destroy.
				mWebView.setActivity(null);
				ViewGroup parent = (ViewGroup) mWebView.getParent();
				if (null != parent) {
					parent.removeView(mWebView);
				}
				int viewHeight = mWebView.getMeasuredHeight();
				// Measured height keeps its last measured value after removal; below 200 px, or
				// when there is no web view at all, a report is sent through ReportHelper with the
				// page index as a byte.
				if (viewHeight < WEBVIEW_MIN_HEIGHT) {
					SdkLog.logNewsDetail("destroyWebView -- mWebView height : " + viewHeight);
					ReportHelper.report(39, mONews.getContentId(), "destroyWebView : mWebView height :" + viewHeight, (byte) currentIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			mWebView.removeAllViews();
			mWebView.destroy();
			// Cleared so later calls such as getContentHeight or pauseWebView see no web view.
			mWebView = null;
		} else {
			ReportHelper.report(39, mONews.getContentId(), "destroyWebView : mWebView is null", (byte) currentIndex);
		}
	}

	public void progressWebview(int progress) {
		upProgress(progress);
	}

	public void upProgress(int progress) {
		// Progress values that are not higher than the last one are ignored, so repeated or late
		// callbacks change nothing.
		if (mProgressStatus.progress >= progress)
			return;

		mProgressStatus.progress = progress;

		int progress_magic = magicProgress(progress,
				mProgressStatus.getProgressStart());
		if (progress_magic >= 0) {
			// Reaching the smoothed maximum hides the cover, schedules message 1019 after
			// getProgressEnd ms, and marks the tracker complete.
			if (progress_magic == mProgressStatus.progressStart) {
				if (null != detailPageCallback) {
					detailPageCallback.hideInstaViewCover();
				}
			}
			if (detailPageCallback != null) {
				detailPageCallback.setProgressValue(progress_magic);
			}

			if (progress_magic < mProgressStatus.progressStart
					&& !mProgressStatus.loading) {
				if (null != detailPageCallback) {
					detailPageCallback.setProgressVisible(View.VISIBLE);
				}
			} else if (progress_magic >= mProgressStatus.progressStart) {
				// remove the progress display after the configured delay
				Message msg = new Message();
				msg.what = 1019;
				mHandler.sendMessageDelayed(msg,
						mProgressStatus.getProgressEnd());
				mProgressStatus.complete();
			}

		}
	}

	// Maps the real load progress onto a smoothed value that never goes backwards.
	private int magicProgress(int progress, int maxProgress) {
		int progressRet;
		// Negative progress or a non-positive maximum gives -1, which upProgress treats as nothing
		// to show.
		if (progress < 0 || maxProgress <= 0) {
			progressRet = -1;
		} else {
			if (progress < maxProgress) {
				// With max 100: hpMax 40, f1 33, f2 50; progress 30 gives 36, 40 stays 40, 60
				// gives 66, and 95 gives 104, capped to 100.
				int hpMax = (int) (maxProgress * 0.4);
				int f1 = (int) (hpMax / 1.2f);
				int f2 = (int) (maxProgress * 0.5);
				if (progress <= f1) {
					progressRet = (int) (progress * 1.2f);
					if (progressRet > hpMax) {
						progressRet = hpMax;
					}
				} else if (f1 < progress && progress <= f2) {
					progressRet = progress;
				} else {
					progressRet = (int) (progress * 1.1f);
				}
			} else {
				progressRet = progress;
			}

			if (progressRet > maxProgress) {
				progressRet = maxProgress;
			}

			// secondaryProgress holds the highest value returned so far and is returned whenever a
			// new value would be lower.
			if (mProgressStatus.secondaryProgress > progressRet) {
				progressRet = mProgressStatus.secondaryProgress;
			} else {
				mProgressStatus.secondaryProgress = progressRet;
			}
		}

		return progressRet;
	}

	public int getContentHeight() {
		// These getters return 0 once the web view has been destroyed or was never set.
		if (mWebView != null) {
			return mWebView.getContentHeight();
		}
		return 0;
	}

	public float getScale() {
		if (mWebView != null) {
			return mWebView.getScale();
		}
		return 0;
	}

	public int getReadmoreStatus() {
		if (mWebView != null) {
			return mWebView.getMode();
		}
		return 0;
	}

	public int getReadmorePercent() {
		if (mWebView != null) {
			return mWebView.getReadmorePercent();
		}
		return 0;
	}

	public void setTempleteTitleVisibleOnWeb(Boolean templeteTitleVisible) {

		// Takes effect at the next setHtml; the title already in the page is left as it is.
		mTempleteTitleVisible = templeteTitleVisible;
	}

	boolean hidResource = false;

	public void hideReadSource() {
		// Read by setHtml, which hides the read-source block on the next fill.
		hidResource = true;
	}

	public static final String SA_08_FLUX = "0x08";
	public static final String SA_01_OUTLINK = "0x01";

	/**
	 * Used as the isAdShow value when the item has no third-party ad setting.
	 */
	private static final String SHOW_THIRDADS = "1";
}
