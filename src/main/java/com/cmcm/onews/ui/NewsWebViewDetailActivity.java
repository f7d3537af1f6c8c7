/*
 * Shows a web page inside a swipe-to-dismiss activity. onCreate wraps the window's content in a
 * SwipeBackLayout and reads the URL, scenario and notification extras from the intent. It then
 * places a NewsWebViewFragment in the container when a network is connected, or shows a no-network
 * view otherwise. With web type 0 an editable address bar is set up, and submitting a different
 * address opens a new instance with from type 59 and web type 1. onPause sends an exit report
 * whose kind depends on the entry source, and parseIntent must run before showContentFragment and
 * setupUrlInput because they read url and fromType.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.NotificationReport;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportBuilder;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fragment.NewsWebViewFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.swipe.SwipeBackLayout;
import com.cmcm.onews.ui.swipe.SwipeConfig;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.font.FontManager;

import java.lang.reflect.Field;
import java.net.URL;

public class NewsWebViewDetailActivity extends NewsBaseActivity implements
		TextWatcher, View.OnClickListener,
		TextView.OnEditorActionListener {

	
	private FragmentManager fragmentManager;
	private FrameLayout fragmentContainer;

	/**
	 * Set from ":key_open_instanews"; together with isFromShortcut it makes finishAndRefresh
	 * restart the page held by OnewsManager with a refresh flag.
	 */
	private boolean isInstanaNews;
	boolean flag = false;
	/**
	 * Only 0 sets up the address bar in onCreate; openUrl passes 1.
	 */
	private int webType = 0;
	/**
	 * Sums the stay timer's elapsed seconds over every pause that has a news item and a scenario.
	 */
	private int readDuration = 0;
	public int sourceId = 0;
	private String url;
	/**
	 * Last non-empty text typed in the address bar, starting as the loaded url; enterEditMode puts
	 * it back into the field.
	 */
	private String inputUrl;
	/**
	 * Host part of url, shown as the hint when not editing; stays null if url can't be parsed as a
	 * URL.
	 */
	private String hostName;

	
	EditText urlEditText;
	private RelativeLayout clearButton;
	private TextView cancelButton;
	private View toolbar;
	private View contentView;
	/**
	 * Display height in pixels, compared against contentView's height in isKeyboardShown.
	 */
	private float screenHeight;
	/**
	 * Registered on contentView in setupUrlInput and removed again in onDestroy.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new WebDetailLayoutListener(
			this);

	
	PopupWindow morePopup;
	private TextView moreButton;

	/**
	 * Copies the whole bundle as extras; a context that is not an Activity has no task to start
	 * into, so FLAG_ACTIVITY_NEW_TASK is added. A null context returns without doing anything.
	 */
	public static void launch(Context context, Bundle bundle) {
		if (null == context) {
			return;
		}
		Intent intent = new Intent(context, NewsWebViewDetailActivity.class);
		intent.putExtras(bundle);
		
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(Context context, String url, int fromType) {
		start(context, url, fromType, 0);
	}

	/**
	 * Always adds NEW_TASK and CLEAR_TOP, whatever kind of context is passed.
	 */
	public static void start(Context context, String url, int fromType,
			int webType) {
		if (null == context) {
			return;
		}
		Intent intent = new Intent(context, NewsWebViewDetailActivity.class);
		intent.putExtra(":url", url);
		intent.putExtra(":from", fromType);
		intent.putExtra(":web_type", webType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac);
		// Must follow setContentView, since it moves the content that setContentView placed in the
		// decor view into the swipe layout.
		setupRevealView();
		initInputMethod();
		parseIntent();
		initViews();
		// false skips the loading retry, so with no network the no-network view appears at once.
		showContentFragment(false);
		if (webType == 0) {
			setupUrlInput();
		}
		setupMoreButton();
		new ActiveReport().setCtype(1).report();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Every pause adds to the global read time; the exit report below runs only when news item
		// and scenario were both parsed.
		ReadTimeReporter.getInstance().addReadTime(stayTimer.getElapsedSeconds());
		if (stayTimer != null && newsItem != null && scenario3 != null) {
			readDuration += stayTimer.getElapsedSeconds();
			reportExit();
			stayTimer.reset();
		}
	};

	
	private void initInputMethod() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	NewsItem newsItem;
	private ONewsScenario scenario3;
	private String relatedContentId;
	private String relatedUpack;

	/**
	 * finish() only schedules the close, so onCreate still runs the rest of its setup after an
	 * early finish here.
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		Bundle b = intent.getBundleExtra(":bundle");
		if (b != null) {
			// The class loader is set so the ONewsScenario parcelable can be unmarshalled from
			// this bundle.
			b.setClassLoader(ONewsScenario.class.getClassLoader());
			scenario3 = b.getParcelable(":scenario");
		}

		b = intent.getBundleExtra(":extra");
		if (b != null) {
			relatedContentId = b.getString(":related_contentid");
			relatedUpack = b.getString(":related_upack");
		}

		// When the news item is present, its original URL takes priority over the ":url" extra.
		ContentValues values = intent.getParcelableExtra(":news");
		if (values != null) {
			newsItem = NewsItem.fromContentValues(values);
		}
		try {
			// A missing ":from" extra defaults to 50.
			fromType = intent.getIntExtra(":from",
					50);
			if (newsItem != null) {
				url = newsItem.getOriginalUrl();
			} else {
				url = intent.getStringExtra(":url");
			}
			inputUrl = url;
			isInstanaNews = intent.getBooleanExtra(":key_open_instanews",
					false);
			webType = intent.getIntExtra(":web_type", 0);
			if (TextUtils.isEmpty(url)) {
				finish();
			}
			// Shortcut or notification entry: the push extras feed a notification-click report,
			// followed by a source-4 activity report.
			if (isFromShortcut()) {
				
				String pushid = intent.getStringExtra(":pushid");
				String report_radio = intent.getStringExtra(":report_radio");
				byte showType = intent.getByteExtra(":showtype", (byte) 0);
				byte imgView = intent.getByteExtra(":imgview", (byte) 0);
				byte pushType = intent.getByteExtra(":pushtype", (byte) 0);

				reportRead(pushid, newsItem.getContentId(), showType, imgView,
						pushType, report_radio);
				reportFromNotification();
			}

		} catch (Exception e) {

			// Any failure is only printed; fields already parsed keep their values.
			e.printStackTrace();
		}
		
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.ae);
		title.setTypeface(FontManager.getInstance().getTypeface(this));

		fragmentContainer = (FrameLayout) findViewById(R.id.W);
		fragmentManager = this.getSupportFragmentManager();
		noNetStub = (ViewStub) findViewById(R.id.dp);

		findViewById(R.id.en).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Routes the on-screen back control through onBackPressed, so it also
						// passes through finishAndRefresh.
						onBackPressed();
					}
				});
	}

	private void setupUrlInput() {
		DisplayMetrics struct = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(struct);
		screenHeight = struct.heightPixels;
		contentView = findViewById(R.id.dq);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);

		toolbar = findViewById(R.id.aD);
		
		// Entry source 58 leaves the toolbar at its layout visibility.
		if (fromType != 58) {
			toolbar.setVisibility(View.VISIBLE);
		}
		

		urlEditText = (EditText) findViewById(R.id.bP);
		clearButton = (RelativeLayout) findViewById(R.id.bO);

		clearButton.setOnClickListener(this);

		urlEditText.addTextChangedListener(this);
		urlEditText.setOnEditorActionListener(this);

		// Sets TextView's private cursor drawable field by reflection; if the field is missing or
		// inaccessible, the exception is swallowed and the default cursor stays.
		try {
			Field field = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			field.setAccessible(true);
			field.set(urlEditText, R.drawable.j);
		} catch (Exception e) {

		}

		cancelButton = (TextView) findViewById(R.id.d);

		cancelButton.setTypeface(FontManager.getInstance().getIconTypeface(
				OnewsManager.INSTAMCE.getContext()));
		cancelButton.setTextColor(Color.BLACK);
		cancelButton.setBackgroundColor(Color.WHITE);

		try {
			URL hostUrl = new URL(url);
			hostName = hostUrl.getHost();
			urlEditText.setHint(hostName);
			setUrlCentered(true);
		} catch (Exception ignored) {

		}
	}

	private void setupMoreButton() {
		moreButton = (TextView) findViewById(R.id.ag);
		// Some entry sources do not show the more button
		if (59 != fromType && fromType != 58) {
			moreButton.setTypeface(FontManager.getInstance().getIconTypeface(
					NewsWebViewDetailActivity.this));
			moreButton.setOnClickListener(new WebDetailShareClickListener(this));
		} else if (null != moreButton) {
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles the popup: a second call while it is showing dismisses it. Each call with a content
	 * id first sends a click report of type 8. The popup is built once, lazily, 240dp wide and
	 * focusable, then dropped 50dp upward from the anchor.
	 */
	void showMorePopup(View anchor) {
		if (newsItem != null && !TextUtils.isEmpty(newsItem.getContentId())) {
			reportClick(8, newsItem.getContentId());
		}
		if (morePopup != null && morePopup.isShowing()) {
			morePopup.dismiss();
		} else {
			if (null == morePopup) {
				ViewGroup popup = (ViewGroup) LayoutInflater.from(this).inflate(
						R.layout.ab, null);
				morePopup = new PopupWindow(popup,
						DensityUtils2.dipToPixels(this, 240.0F),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				morePopup.setTouchable(true);
				morePopup.setBackgroundDrawable(new BitmapDrawable());

				// One menu entry is hidden and only R.id.ba gets a click listener.
				popup.findViewById(R.id.bm).setVisibility(View.GONE);

				popup.findViewById(R.id.ba).setOnClickListener(
						new WebDetailMenuClickListener(
								this));

			}
			morePopup.showAsDropDown(anchor, 0,
					-DensityUtils2.dipToPixels(this, 50.0F));
		}
	}

	/**
	 * Static so the listener classes can send click reports without an instance.
	 */
	static void reportClick(int clickType, String cid) {
		ReportHelper reportHelper = new ReportHelper();
		reportHelper.setClickType(clickType);
		reportHelper.setContentId(cid);
		reportHelper.report();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bO) {
			clearUrlText();
		}
	}

	private void setUrlCentered(boolean centered) {
		if (centered) {
			urlEditText.setGravity(Gravity.CENTER);
		} else {
			urlEditText.setGravity(Gravity.LEFT);
		}
	}

	private void clearUrlText() {
		urlEditText.setText("");
	}

	/**
	 * Blank or whitespace-only input is ignored.
	 */
	private void submitUrl() {
		CharSequence url = urlEditText.getText();
		if (url != null && TextUtils.getTrimmedLength(url) > 0) {
			loadUrlFromInput(url.toString());
		}
	}

	private void loadUrlFromInput(String url) {
		url = url.trim();
		if (url.length() > 0 && !url.equals(this.url)) {
			urlEditText.clearFocus();
			openUrl(this, url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url);
		}
	}

	/**
	 * Opens a new instance with from type 59 and web type 1, so that page has no address bar and
	 * no more button. An Activity context means launch adds no NEW_TASK flag.
	 */
	public void openUrl(Context context, String url) {
		Bundle bundle = new Bundle();
		bundle.putString(":url", url);
		bundle.putInt(":from", 59);
		bundle.putInt(":web_type", 1);
		NewsWebViewDetailActivity.launch(context, bundle);
	}

	/**
	 * Every editor action submits the address and is reported as consumed.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		submitUrl();
		return true;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text doesn't overwrite inputUrl, so clearing the field keeps the last address for
		// the next edit.
		if (!TextUtils.isEmpty(s)) {
			inputUrl = s.toString();
		}
	}

	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			setClearVisible(false);
		} else {
			setClearVisible(true);
		}
	}

	private void setClearVisible(boolean visible) {
		if (visible) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the clear button's space, so the field does not
			// shift.
			clearButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Treats the keyboard as shown when the content is shorter than the screen by more than 15%.
	 * Example: screen 1920, content 1400, gap 520 > 288, so true. A zero height on either side
	 * gives false. contentView must have been set by setupUrlInput.
	 */
	final boolean isKeyboardShown() {
		int contentHeight = contentView.getHeight();
		return contentHeight > 0
				&& screenHeight > 0
				&& (screenHeight - contentHeight) > (screenHeight * 0.15F);
	}

	final void enterEditMode() {
		// The null check covers pages opened with a web type other than 0, where no address bar
		// was set up.
		if (urlEditText != null) {
			setUrlCentered(false);
			urlEditText.setHint("");
			urlEditText.setText(inputUrl);
			urlEditText.selectAll();
			urlEditText.requestFocus();
		}
	}

	final void exitEditMode() {
		if (urlEditText != null) {
			setUrlCentered(true);
			urlEditText.setHint(hostName);
			clearUrlText();
			urlEditText.clearFocus();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes; finishAndRefresh may also restart the refreshed
		// page.
		finishAndRefresh(false);
	}

	final void finishWithRefresh() {
		finishAndRefresh(true);
	}

	/**
	 * For instant-news or shortcut entry, and only when OnewsManager has an adapter, pages are
	 * refreshed and the pending intent is started with ":refresh" set; errors are only printed.
	 * finish runs in every case.
	 */
	private void finishAndRefresh(boolean refresh) {
		if (isInstanaNews || isFromShortcut()) {
			if (OnewsManager.INSTAMCE.getAdapter() != null) {
				try {
					OnewsManager.INSTAMCE.refreshPages();
					Intent intent = OnewsManager.INSTAMCE.getPendingIntent();
					intent.putExtra(":refresh", true);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		finish();
	}

	SwipeConfig revealParams;

	InputMethodManager inputMethodManager;

	/**
	 * Takes the decor view's first child out, wraps it in a SwipeBackLayout with these settings,
	 * and puts the wrapper back at index 0 so the whole screen can be swiped away.
	 */
	private void setupRevealView() {
		revealParams = new SwipeConfig();
		revealParams.setWidth(Color.parseColor("#689F38"));
		revealParams.setHeight(Color.parseColor("#00000000"));
		revealParams.setMinVelocity(2400F);
		revealParams.setSettleRatio((float) 0.40);
		revealParams.setScale((float) 0.4);
		revealParams.setDragEnabled(true);
		ViewGroup group = (ViewGroup) getWindow().getDecorView();
		View decorChild = group.getChildAt(0);
		group.removeViewAt(0);
		SwipeBackLayout child = new SwipeBackLayout(this, decorChild,
				revealParams);
		child.setId(R.id.dE);
		decorChild.setId(R.id.dD);
		child.addView(decorChild);
		group.addView(child, 0);
		child.setSwipeListener(new WebDetailStatusBarListener(
				NewsWebViewDetailActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// contentView is only set when the address bar was built, hence the null check.
		if (contentView != null && layoutListener != null) {
			contentView.getViewTreeObserver().removeGlobalOnLayoutListener(
					layoutListener);
		}

	}

	private void reportRead(String pushId, String newsId, byte showType,
			byte imgView, byte pushType, String report_radio) {
		try {
			OnewsManager.INSTAMCE.notifyCallback(2, pushId);
			NotificationReport notificationReport = new NotificationReport();
			notificationReport.setAction(2);
			notificationReport.setNewsId(newsId);
			// Click time in whole seconds since the epoch, narrowed to int.
			notificationReport.setClickTime((int) (System.currentTimeMillis() / 1000L));
			notificationReport.setShowType(showType);
			notificationReport.setImgView(imgView);
			notificationReport.setPushType(pushType);
			notificationReport.setPushId(pushId);
			notificationReport.report();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void reportFromNotification() {
		ReportBuilder reportBuilder = new ReportBuilder();
		reportBuilder.setSource(4);
		reportBuilder.report();
		new ActiveReport()
				.setSource(4)
				.setCtype(1).report();
		SdkLog.logShortcut("从通知栏进入app report" );
	}

	// Shows the web fragment when online, otherwise the no-network view
	private NewsWebViewFragment webFragment = null;
	/**
	 * The fragment is created once and reused by later retries. commitAllowingStateLoss lets the
	 * commit run even after state was saved, for example when it is called from the delayed
	 * refresh task.
	 */
	final void showContentFragment(boolean firstShow) {
		if (webFragment == null) {
			webFragment = NewsWebViewFragment.newInstance(url, fromType);
		}
		if (NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE
				.getContext())) {
			showView(fragmentContainer);
			if (noNetView != null) {
				getNoNetView().setVisibilityIfChanged(View.GONE);
			}
			FragmentTransaction transcation = fragmentManager
					.beginTransaction();
			transcation.setCustomAnimations(R.anim.d, R.anim.c);
			transcation.replace(R.id.W, webFragment,
					NewsWebViewFragment.class.getSimpleName());
			transcation.commitAllowingStateLoss();

		} else {
			showNoNet(firstShow);
		}

	}

	private void showNoNet(boolean firstShow) {
		// The first attempt shows loading and retries through WebDetailRefreshTask after 500 ms;
		// otherwise the no-network view replaces the content.
		if (firstShow) {
			showLoading();
			new Handler().postDelayed(new WebDetailRefreshTask(NewsWebViewDetailActivity.this),
					500);
		} else {
			getNoNetView().setVisibilityIfChanged(View.VISIBLE);
			hideView(fragmentContainer);
		}
	}

	final void hideContent() {
		getNoNetView().showNoNet();
		fragmentContainer.setVisibility(View.GONE);
	}
	
	private void showView(View baseView) {
		if (baseView != null && baseView.getVisibility() != View.VISIBLE) {
			baseView.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideView(View view) {
		if (view != null
				&& view.getVisibility() != View.GONE) {
			view.setVisibility(View.GONE);
		}
	}

	private void showLoading() {
		getNoNetView().showLoading();
	}

	 private ViewStub noNetStub;
     private NewsOneNoNetView noNetView;

	/**
	 * A ViewStub can be inflated only once, so the inflated view is cached and later calls reuse
	 * it.
	 */
	private NewsOneNoNetView getNoNetView() {
		if (noNetView == null) {
			noNetView = (NewsOneNoNetView) noNetStub.inflate();
			noNetView
					.getRootLayout()
					.setOnClickListener(
							new WebDetailCloseClickListener(
									NewsWebViewDetailActivity.this));
		}
		return noNetView;
	}

	// 对事件的处理
	@Override
	protected void onNewsEvent(BaseEvent newsEvent) {
		super.onNewsEvent(newsEvent);
		// Events that arrive while finishing are ignored.
		if (isFinishing()) {
			return;
		}
	}

	private void reportExit() {

		// Shortcut entry reports by position. Because && binds tighter than ||, the source branch
		// runs for from type 55 or when both related ids are non-empty. Type 56 reports exposure
		// with the scenario converted by toType4; all others report a plain show.
		if (isFromShortcut()) {
			NewsReporter.reportNewsClickAtPosition(newsItem,
					stayTimer.getElapsedSeconds(), "");
		} else {
			if (fromType == 55
					|| !TextUtils.isEmpty(relatedContentId)
					&& !TextUtils.isEmpty(relatedUpack)) {

				NewsReporter.reportNewsClickWithSource(newsItem, scenario3, stayTimer.getElapsedSeconds(), relatedContentId, relatedUpack);

			} else {
				if (fromType == 56) {
                  ONewsScenario toScenario = scenario3 != null ? scenario3.toType4() : null;
					NewsReporter.reportNewsExposureInScenario(newsItem,
                            toScenario, stayTimer.getElapsedSeconds(), relatedContentId);

				} else {
					NewsReporter.reportNewsShowAt(newsItem, scenario3,  stayTimer.getElapsedSeconds());
				}

			}
		}

		// A positive comment time is appended, together with its news item, to the tracker's
		// parallel lists, then the timer is reset so it is not counted twice.
		if (commentTimer.getElapsedSeconds() > 0) {
			ReportTracker.getInstance().detailShowDurations.add(commentTimer.getElapsedSeconds());
			ReportTracker.getInstance().detailShowDurationNews.add(newsItem);
			commentTimer.reset();
		}

	}
}
