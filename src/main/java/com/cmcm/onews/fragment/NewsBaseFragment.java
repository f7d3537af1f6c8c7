/*
 * Base fragment for news screens that reads its scenario, or a channel's scenario, from the
 * argument bundle in onCreate and keeps a debug console registered under its hashCode from
 * onCreate to onDetach. It also times how long it is on screen with three stopwatches. They resume
 * when the fragment becomes visible through onResume, onHiddenChanged or setUserVisibleHint, with
 * the no-network pair resuming only while hasNetWork is false, and all stop on pause or hide.
 * onEventInUiThread routes each event type to an overridable hook; in this class most hooks only
 * log when SdkLog.debug is on.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cmcm.onews.event.AutoPlayGifConfigEvent;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.BookmarkEvent;
import com.cmcm.onews.event.CheckCricketMatchEvent;
import com.cmcm.onews.event.ConsoleChangeEvent;
import com.cmcm.onews.event.ImageConfigEvent;
import com.cmcm.onews.event.InsertNewsListToHotEvent;
import com.cmcm.onews.event.InsertNewsToHotEvent;
import com.cmcm.onews.event.LiveEvent;
import com.cmcm.onews.event.LockerScreenOpenEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.event.NewsAdClickEvent;
import com.cmcm.onews.event.NewsBodyEvent;
import com.cmcm.onews.event.NewsBodyScenarioEvent;
import com.cmcm.onews.event.NewsListEvent;
import com.cmcm.onews.event.NewsReadEvent;
import com.cmcm.onews.event.NewsScenarioEvent;
import com.cmcm.onews.event.NewsUrlEvent;
import com.cmcm.onews.event.RedditPraiseDownEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.debug.console.ConsoleManager;
import com.cmcm.onews.ui.debug.console.DebugConsole;
import com.cmcm.onews.util.Stopwatch;

import java.lang.reflect.Field;

public class NewsBaseFragment extends Fragment {
	/**
	* 需要传递过来的 key
	*/
	protected final static String KEY_CHANNEL = ":channel";
	/**
	 * All bundle keys start with a colon; in this class only KEY_SCENARIO and KEY_CHANNEL are
	 * read, by onCreate, and only KEY_SCENARIO is written, by setArgument.
	 */
	public final static String KEY_DIRECT_SENDING_NEWS_CONTENTID = ":contentid";
	protected final static String KEY_DIRECT_SENDING_START_TIME = ":startTime";
	protected final static String KEY_DIRECT_SENDING_ONLINE = ":online";
	protected final static String KEY_DIRECT_SENDING_IS_GAME_END = ":game_end";
	protected final static String KEY_DIRECT_SENDING_TEAM_NAME = ":teamname";
	protected final static String KEY_DIRECT_SENDING_TEXT_RID = ":rid";
	protected final static String KEY_DIRECT_SENDING_TEXT_MATCHID = ":matchid";
	protected final static String KEY_DIRECT_SENDING_NEWS_TITLE = ":newstitle";
	protected final static String KEY_DIRECT_SENDING_SHARE_URL = ":shareurl";
	protected final static String KEY_FROM = ":from";


	/**
	 * The no-argument constructor binds this Handler to the looper of the thread that constructs
	 * the fragment; resetLastTime schedules its delayed report on it.
	 */
	protected  Handler mHandler = new Handler();//TODO uihandler or workhandler
	protected final static String KEY_NEED_HIDE_MARGIN = ":need_hide_margin";
	protected ONewsChannel mChannel;
	protected ONewsScenario mScenario;
	protected String mBackChannel;
	protected NewsItem mONews;
	/**
	 * Defaults to 0 and no method in this class assigns it; it is compared against fixed values by
	 * isDebug (99), isFromGcm (4), isFromLockScreenOnlyForDetail (67) and report_comment.
	 */
	protected int mFrom;
	protected String mAlbumid = null;
	protected String mUpack;
	protected String mKeywords = "";
	protected volatile boolean mIsInitialize = false;
	/**
	 * Replaces the fragment's arguments with a fresh bundle holding only the scenario under
	 * KEY_SCENARIO, which onCreate then prefers over a channel; returns the same fragment for
	 * chaining.
	 */
	public static NewsBaseFragment setArgument(NewsBaseFragment f , ONewsScenario scenario){
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SCENARIO, scenario);
        f.setArguments(bundle);
        return f;
	}

	protected final static String KEY_NEWS = ":news";
	protected final static String KEY_SCENARIO = ":scenario";
	protected final static String KEY_SCENARIO_BACK  = ":scenario_back";
	protected final static String KEY_RELATED_UPACK = ":related_upack";
	protected final static String KEY_RELATED_CONTENTID = ":related_contentid";
	
	/**
	 * Set by onHandleEvent_EventNetworkChanged; because it starts true, the no-network stopwatches
	 * stay idle until an event reports no connection.
	 */
	protected boolean hasNetWork = true;
	protected boolean hasWifiNetWork = true;

	/**
	 * adder counts all visible time, while adder_nonetwork and adder_offline are resumed only when
	 * the fragment becomes visible while hasNetWork is false.
	 */
	protected Stopwatch adder = new Stopwatch();
	protected Stopwatch adder_nonetwork = new Stopwatch();
	protected Stopwatch adder_offline = new Stopwatch();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A scenario argument wins; a channel argument is used only when no scenario key
			// exists, and then the channel is kept in mChannel and its scenario copied into
			// mScenario.
			if (arguments.containsKey(KEY_SCENARIO)) {
				mScenario = arguments.getParcelable(KEY_SCENARIO);
			}else if (arguments.containsKey(KEY_CHANNEL)) {
				mChannel = arguments.getParcelable(KEY_CHANNEL);
				mScenario = mChannel.getScenario();
			}
		}
		// Registered after mScenario is read so getMyName can append the channel byte; the
		// hashCode key is the same one getConsole and onDetach use.
		ConsoleManager.getInstance().addConsole(getMyName() , hashCode());
	}
	
	/**
	 * Change Scenrio
	 * @param scenario
	 */
	public void setScenario(ONewsScenario scenario) {
		this.mScenario = scenario;
	}
	/**
	 * Having no host activity counts as finishing, so onEventInUiThread drops events once the
	 * fragment is detached.
	 */
	protected boolean isFinish() {
		Activity activity = getActivity();
		if (activity != null) {
			return activity.isFinishing();
		} else {
			return true;
		}		
	}
	@Override
	public void onDetach() {
		super.onDetach();
		
		try {
			// Sets the support library Fragment's private mChildFragmentManager field to null
			// through reflection; any failure, such as the field being absent, is caught and
			// printed, so detach still finishes and the console is still removed.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		ConsoleManager.getInstance().removeConsole(hashCode());
	}

	protected boolean enableCache() {
		// Caching is off when mFrom is 4 or 99.
		return !isFromGcm() && !isDebug();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Time is counted only if the fragment is added, not hidden, has a visible view and is
		// marked visible to the user; otherwise a resume leaves the stopwatches untouched.
		if (_isVisible() && getUserVisibleHint()) {
			resetLastTime();
			adder.resume();
			if (!hasNetWork) {
				adder_nonetwork.resume();
				adder_offline.resume();
			}
		}
	}

	public boolean _isVisible(){
		// We consider visible iff the fragment is added, not hidden and its view is visible
		return this.isAdded() && !_isHidden() && getView()!= null && getView().getVisibility() == View.VISIBLE;
	}

	private boolean mHidden = false;

	public boolean _isHidden(){
		return mHidden;
	}

	protected String getMyName() {
		// E.g. a subclass Foo with a scenario gives "Foo_" followed by its channel byte, and with
		// a null scenario just "Foo"; onCreate registers the console under this name.
		return this.getClass().getSimpleName() + (mScenario!=null?("_"+ mScenario.getChannelByte()):"");
	}


	public DebugConsole getConsole() {
		return ConsoleManager.getInstance().getConsole(hashCode());
	}
	
	public void writeToConsole(String str ,int level){
		DebugConsole.printTo(getConsole(), str, level);
	}

	public boolean isLogOn(String flag) {
		// When getConsole returns null, every flag reads as disabled.
		if (getConsole()!= null) {
			return getConsole().isFlagEnabled(flag);
		}
		return false;
	}
	
	protected boolean isDebug() {
		return mFrom == 99;
	}
	
	public boolean isFromGcm() {
		return mFrom == 4;
	}

	public boolean isFromLockScreenOnlyForDetail(){
		// True for mFrom 67 or a default scenario; mScenario is dereferenced whenever mFrom is not
		// 67, so a scenario must already be set.
		return  mFrom == 67
				|| mScenario.isDefaultScenario();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// All three are stopped unconditionally, including ones that were never resumed.
		adder.stop();
		adder_nonetwork.stop();
		adder_offline.stop();
	}
	@Override
	public void onHiddenChanged(boolean hide) {
		super.onHiddenChanged(hide);
		// mHidden is updated before timing so _isHidden already reflects the new state; hide true
		// stops the stopwatches and false resumes them.
		mHidden = hide;
		caculateTimeRecorder(!hide);
	}
	
	private void caculateTimeRecorder(boolean enter) {
		// Unlike onResume, entering does not check _isVisible or the user-visible hint, so a hint
		// change or an unhide alone resumes timing.
		if(enter) {
			resetLastTime();
			adder.resume();
			if (!hasNetWork) {
				adder_nonetwork.resume();
				adder_offline.resume();
			}
		} else {
			adder.stop();
			adder_nonetwork.stop();
			adder_offline.stop();
		}
		
	}
	
	private void resetLastTime() {
		if (mHandler != null) {
			// Schedules a ScenarioReportRunnable for this fragment 100 ms later; each entering
			// transition posts another one.
			mHandler.postDelayed(new ScenarioReportRunnable(this),100);
		} 
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		caculateTimeRecorder(isVisibleToUser);
	}

	public void onEventInUiThread(BaseEvent event) {
		// Events arriving with no activity, or while it is finishing, are dropped. Otherwise only
		// the first matching branch runs and unlisted event types are ignored, so subclasses
		// change behaviour by overriding the hooks.
		if(isFinish())  {
			return ;
		}

		//显示界面的配置
		if (event instanceof ImageConfigEvent) {
			onHandleEvent_EventImageConfig();
		} else if (event instanceof NewsReadEvent) {
			onHandleEvent_EventNewsRead((NewsReadEvent) event);
		} else if (event instanceof NewsListEvent) {
			onHandleEvent_EventNewsBody((NewsListEvent) event);
		} else if (event instanceof NewsAdClickEvent) { // 广告位点击回调
			onHandleEvent_EventNewsAdClick((NewsAdClickEvent) event);
		} else if (event instanceof NewsBodyScenarioEvent) {
			onHandleEvent_EventTranslate((NewsBodyScenarioEvent) event);
		} else if (event instanceof NewsUrlEvent) {
			onHandleEvent_EventTranslateBody((NewsUrlEvent) event);// 翻译
		} else if (event instanceof LiveEvent) {
			onHandleEvent_EventLive((LiveEvent) event);
		} else if (event instanceof CheckCricketMatchEvent) {
			onHandleEvent_EventCheckCricketMatch((CheckCricketMatchEvent) event);
		} else if (event instanceof NewsScenarioEvent) {
			onHandleEvent_EventDeleteSingle((NewsScenarioEvent) event);
		} else if (event instanceof NewsBodyEvent) {
			onHandleEvent_EventNewsSelectLocation((NewsBodyEvent) event);
		} else if (event instanceof NetworkChangedEvent) {
			onHandleEvent_EventNetworkChanged((NetworkChangedEvent) event);
		} else if (event instanceof ConsoleChangeEvent) {
			onHandleEvent_EventConsoleChange();
		}else if (event instanceof BookmarkEvent) {
			onHandleEvent_EventAddBookmark((BookmarkEvent) event);
		} else if (event instanceof InsertNewsToHotEvent) {
			onHandleEventInsertNewsToHot((InsertNewsToHotEvent)event);
		} else if (event instanceof RedditPraiseDownEvent) {
			onHandlerEventRedditPraiseDown((RedditPraiseDownEvent)event);
		} else if (event instanceof AutoPlayGifConfigEvent) {
			onHandleEvent_EventAutoPlayGifConfig();
		} else if (event instanceof LockerScreenOpenEvent) {
			onHandleLockerScreenOpenEvent((LockerScreenOpenEvent)event);
		} else if (event instanceof InsertNewsListToHotEvent) {
			onHandleEventInsertNewsListToHot((InsertNewsListToHotEvent)event);
		}
	}

	protected void onHandleLockerScreenOpenEvent(LockerScreenOpenEvent event) {
	}

	protected void onHandlerEventRedditPraiseDown(RedditPraiseDownEvent event) {
	}

	protected void onHandleEventInsertNewsToHot(InsertNewsToHotEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEventInsertNewsToHot ");
		}

	}

	protected void onHandleEventInsertNewsListToHot(InsertNewsListToHotEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEventInsertNewsListToHot ");
		}

	}


	protected void onHandleEvent_EventConsoleChange() {

	}
	
	protected void onHandleEvent_EventNetworkChanged(NetworkChangedEvent event) {
		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventNetworkChanged ");
		}
		// Connected means mobile or wifi: mobile-only gives hasNetWork true and hasWifiNetWork
		// false, and neither gives both false. Running stopwatches are not resumed or stopped
		// here; the new value takes effect at the next entering transition.
		hasNetWork = event.isMobile() || event.isWifi();
		hasWifiNetWork = event.isWifi();
	}
	
	protected void onHandleEvent_EventNewsSelectLocation(NewsBodyEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventNewsSelectLocation ");
		}
		
	}

	protected void onHandleEvent_EventDeleteSingle(NewsScenarioEvent event) {
		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventDeleteSingle ");
		}
	}

	protected void onHandleEvent_EventTranslateBody(NewsUrlEvent event) {
		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventTranslateBody ");
		}
	}

	protected void onHandleEvent_EventTranslate(NewsBodyScenarioEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventTranslate ");
		}
	}

	protected void onHandleEvent_EventNewsAdClick(NewsAdClickEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventNewsAdClick ");
		}

	}

	protected void onHandleEvent_EventClearOffline() {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventClearOffline ");
		}

	}

	protected void onHandleEvent_EventImageConfig() {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventImageConfig ");
		}

	}

	protected void onHandleEvent_EventAutoPlayGifConfig() {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventAutoPlayGifConfig ");
		}

	}

	protected void onHandleEvent_EventNewsRead(NewsReadEvent event) {
		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventNewsRead ");
		}
		
	}
	

	protected void onHandleEvent_EventNewsBody(NewsListEvent event) {

		if (SdkLog.debug) {
			// event.getScenario() is read only when debug logging is on.
			SdkLog.logNewsList("onHandleEvent_EventBookmarkRemove  category : "
					+ event.getScenario().getChannelByte());
		}
	}

	protected void onHandleEvent_EventLive(LiveEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventLive ");
		}

	}

	protected void onHandleEvent_EventCheckCricketMatch(CheckCricketMatchEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventCheckCricketMatch ");
		}

	}

	public void onLanguageChange() {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onLanguageChange ");
		}

	}

	protected void onHandleEvent_EventAddBookmark(BookmarkEvent event) {

		if (SdkLog.debug) {
			SdkLog.logNewsList("onHandleEvent_EventAddBookmark ");
		}

	}
	
}
