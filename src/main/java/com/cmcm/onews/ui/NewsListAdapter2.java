/*
 * Backs a news feed RecyclerView with one list of cards, `items`, and builds each row from a
 * layout chosen by the card's type code. `setData` replaces the list, `loadMore` appends older
 * cards and `refreshItems` merges newer ones. Each of them rebuilds the list around pinned cards
 * kept at the front and header cards kept after the data, stamps missing display times, drops
 * duplicates and reassigns layouts. A visible range read from an overridable layout manager drives
 * video autoplay and image preloading. Cricket cards with live matches are tracked so they can be
 * shown and hidden with the screen's resume and pause.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.cmcm.common.ClickTimeRecorder;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.scenario.ScenarioResolver;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.MoreCard;
import com.cmcm.onews.ui.cards.ExpiredCard;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.cards.TopicItem;
import com.cmcm.onews.ui.cards.ChannelCard;
import com.cmcm.onews.ui.cards.DownloadCard;
import com.cmcm.onews.ui.cards.AdTopItem;
import com.cmcm.onews.ui.cards.AdBottomItem;
import com.cmcm.onews.ui.cards.AdCard;
import com.cmcm.onews.ui.cards.CricketGameCard;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.cards.LocalItem;
import com.cmcm.onews.ui.cards.HeaderCard;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.VideoViewHolder;
import com.cmcm.onews.ui.cards.ImageListHolder;
import com.cmcm.onews.ui.cards.ExpandableTextViewHolder;
import com.cmcm.onews.ui.cards.NewsCardViewHolder;
import com.cmcm.onews.ui.cards.ImageCardViewHolder;
import com.cmcm.onews.ui.cards.ImageButtonCardViewHolder;
import com.cmcm.onews.ui.cards.NewsCardHolder;
import com.cmcm.onews.ui.cards.CricketViewHolder;
import com.cmcm.onews.ui.cards.AdContainerViewHolder;
import com.cmcm.onews.ui.cards.CollapsibleCardBinder;
import com.cmcm.onews.ui.cards.ErrorStateViewHolder;
import com.cmcm.onews.ui.cards.HeaderHolder;
import com.cmcm.onews.ui.cards.ExpiredCardHolder;
import com.cmcm.onews.ui.cards.AdCardHolder;
import com.cmcm.onews.ui.cards.ChannelHolder;
import com.cmcm.onews.ui.cards.SearchVideoViewHolder;
import com.cmcm.onews.ui.cards.TopStoriesTopHolder;
import com.cmcm.onews.ui.cards.TopStoriesBottomHolder;
import com.cmcm.onews.ui.cards.VoteCard;
import com.cmcm.onews.ui.cards.AmaCardHolder;
import com.cmcm.onews.ui.cards.VoteCardViewHolder;
import com.cmcm.onews.ui.cards.VideoHolder;
import com.cmcm.onews.ui.cards.MoreCardHolder;
import com.cmcm.onews.ui.debug.console.DebugConsole;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.SystemUtil;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.lifecycle.ArticleOpener;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.service.UpdateDisplayTimeTask;
import com.cmcm.onews.service.UpdateStatusTask;
import com.cmcm.onews.dislike.VtabActionReport;
import com.cmcm.onews.dislike.AdPosReport;
import com.cmcm.onews.dislike.LockDialogReport;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.ui.video.cm.FloatGifPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import news.scanner.technology.locker.R;

/**
 * Also serves as the ScenarioResolver used to find a news item's adapter index, with -100 meaning
 * not found.
 */
public class NewsListAdapter2 extends RecyclerView.Adapter implements ScenarioResolver{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder builds only ImageViewHolder subclasses.
		bindViewHolder((ImageViewHolder) holder, position);
	}

	
	/**
	 * Looks the card up by the holder's own position rather than the argument, then attaches the
	 * card and listeners, binds the display flags and records how long binding took.
	 */
	public void bindViewHolder(ImageViewHolder holder, int position){
		long start = System.currentTimeMillis();
		int real_p = holder.getPosition();
		// A holder not tied to a row reports -1, and then nothing is bound.
		if(real_p != -1){
			NewsCardBase cardItem = getItem(real_p);
			// Cards whose ctype equals the flag string for 64 go into a set, so rebinding the same
			// card adds no duplicate; onPause reports each of them at most once.
			if(cardItem.getNewsItem()!=null && ItemFlags.toHexFlag(64).equals(cardItem.getNewsItem().getCtype())){
			  reportedItems.add(cardItem);
			}
			// Fires only near the end of the list while the video header is showing; with 20
			// items, position 16 gives 21 > 20 and calls the onDataChanged hook, which is empty
			// here.
			if(position + 5 > getItemCount() && isVideoHeaderVisible()){
				onDataChanged();
			}
			if(cardItem instanceof NewsCard && !(cardItem instanceof CollapsibleCard))
				((NewsCard) cardItem).setHolder(holder);
			// A collapsible card takes the holder only once onWaveDone is true, while other
			// NewsCards always take it.
			boolean done = true;
			if(cardItem instanceof CollapsibleCard){
				done = ((CollapsibleCard) cardItem).onWaveDone();
				if(done) ((NewsCard) cardItem).setHolder(holder);
			} else 
			if(cardItem instanceof TopicItem || cardItem instanceof DownloadCard){
				((ItemCard) cardItem).setCallback(new NewsFeedItemListener(this));
			}
			// showTimestamp is not a constructor argument and stays false until setShowTimestamp
			// is called.
			holder.bind(cardItem, showThumbnail, showTimestamp, online, showComments, showSource, null);
			long end = System.currentTimeMillis();
			long time = end - start;
			// Divider cards get no click listener, so tapping them does nothing.
			if (holder.itemView != null && !(cardItem instanceof ExpiredCard)) {
				holder.itemView.setOnClickListener(new NewsItemClickListener(this,holder, cardItem));
			}
			// Timing is logged only for cards that are neither header nor pinned.
			if(!isPinned(cardItem)){
				logTiming("obd\t" + cardItem.getClass().getSimpleName() + "  \t", time);
			}
			lastPosition = position;
			
		}
	}
	
	private boolean refreshing = false;
	Context context;
	/**
	 * Not read or written by the code shown.
	 */
	private Map keyedCache = new HashMap();
	/**
	 * Filled by cacheAd, keyed by title, with fresh clicked cards not already in secondAdMap.
	 */
	Map firstAdMap = new HashMap();
	Map secondAdMap = new HashMap();
	private boolean showThumbnail;
	private boolean showTimestamp;
	private boolean online;
	private boolean showComments;
	private boolean showSource;
	private int lastPosition;
	/**
	 * Only its size is read, through getPositionCount.
	 */
	private Map positionMap = new HashMap();
	private Map pendingMap = new HashMap();
	/**
	 * The single backing list; its order is the adapter order, so every insert or removal shifts
	 * the positions of the rows after it.
	 */
	private List items = new ArrayList();
	private DebugConsole console;
	/**
	 * Created in the constructor; its tryRun(true) is called after data or display options change.
	 */
	private ThrottledAction refresher;
	private HashSet reportedItems = new HashSet();
	/**
	 * Also added to headerItems, so it travels with the other header cards.
	 */
	private CollapsibleCard videoHeader;
	private MoreCard headerAd;
	private ExpiredCard footerAd;
	/**
	 * Appended after the data by appendHeaderItems, and removed and re-added around loadMore
	 * merges.
	 */
	private ArrayList headerItems = new ArrayList();
	/**
	 * Inserted at the front in their own order by insertPinnedItems; several index calculations
	 * below add their count as an offset.
	 */
	private ArrayList pinnedItems = new ArrayList();
	private ReportTracker dataCache = ReportTracker.getInstance();
	/**
	 * Holds the first visible position, the first fully visible position clamped into that range,
	 * and the last visible position, in that order.
	 */
	private int[] visibleRange = new int[3];
	private NewsCardBase adItem;
	/**
	 * Set by the first loadMore, so that method calls onAdsUpdated only once for the adapter's
	 * lifetime.
	 */
	private boolean adAdded;
	/**
	 * True after loadMore and reset by setData and refreshItems; onScrolled acts only while it is
	 * true.
	 */
	private boolean moreLoaded;
	private boolean adsDisabled = false;
	private LayoutInflater inflater; 
	private boolean logEnabled = false;
	/**
	 * Cricket cards with unfinished matches, keyed by content id;
	 * notified on resume and pause.
	 */
	private Map adsById = new HashMap();

	/** Ad start from slot index: default is 2 */
	private int adStartIndex = 2;

	public void setAdsDisabled(boolean disabled) {
		this.adsDisabled = disabled;
	}

	void printLog(String log, int pri) {
		DebugConsole.printTo(console, log, pri);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it names a slot, not a card, and changes when cards
		// shift.
		return position;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The card's getPosition value is used as the CardType view type; an index past the end or
		// a null card gives TYPE_UNKNOWN.
		int type;
		if (position >= items.size()) {
			type = CardType.TYPE_UNKNOWN;
		} else {
			NewsCardBase item = (NewsCardBase) items.get(position);
			type = item != null ? item.getPosition() : CardType.TYPE_UNKNOWN;
		}

		return type;
	}

	/**
	 * Whether video autoplay is enabled.
	 */
	protected boolean isAutoPlayEnabled() {
		return true;
	}

	protected boolean isInlineVideo() {
		return false;
	}

	/**
	 * Does nothing unless getLayoutManager is overridden to return a manager.
	 */
	public void refreshVisibleRange() {
		LinearLayoutManager layoutManager = getLayoutManager();
		updateVisibleRange(layoutManager);
	}

	/**
	 * A null manager leaves the previous range, initially all zeros.
	 */
	private void updateVisibleRange(LinearLayoutManager layoutManager) {
		if (layoutManager != null) {
			int firstPosition = layoutManager.findFirstVisibleItemPosition();
			// Despite the local names, this is the first fully visible row and the next call gives
			// the last visible row.
			int lastPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
			int firstCompletePosition = layoutManager.findLastVisibleItemPosition();

			// Clamps the first fully visible row into first..last: with first 3, none fully
			// visible (-1) and last 5, max(3,-1)=3 and min(3,5)=3, giving {3,3,5}; with first 3,
			// fully visible 4 and last 6, it gives {3,4,6}.
			lastPosition = Math.min(Math.max(firstPosition, lastPosition), firstCompletePosition);
			visibleRange[0] = firstPosition;
			visibleRange[1] = lastPosition;
			visibleRange[2] = firstCompletePosition;
		}
	}

	protected LinearLayoutManager getLayoutManager() {
		return null;
	}

	/**
	 * Each branch inflates its layout without attaching it to the parent, since RecyclerView
	 * attaches rows itself, wraps it in the matching holder and logs how long that took.
	 */
	public ImageViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
		long start = System.currentTimeMillis();
		ImageViewHolder holder = null;
		
		if (type == CardType.TYPE_VIDEO) {
			View view = inflater.inflate(R.layout.onews__item_video, viewGroup,
					false);
			holder = new VideoViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_VIDEO" + "  \t", time);
		} else if (type == CardType.TYPE_THREEICON) {
			View view = inflater.inflate(R.layout.onews__item_threeicon, viewGroup,
					false);
			holder = new ImageListHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_THREEICON" + "  \t", time);
		}  else if (type == CardType.TYPE_SPECIAL_BIG_PIC) {
			View view = inflater.inflate(R.layout.onews__item_album_bigpic,
					viewGroup, false);
			holder = new ExpandableTextViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_SPECIAL_BIG_PIC" + "  \t", time);
		} else if(type == CardType.TYPE_ALBUM){
			View view = inflater.inflate(R.layout.onews_item_big_card,
					viewGroup, false);
			holder = new NewsCardViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_ALBUM" + "  \t", time);
		} else if(type == CardType.TYPE_ALBUM_SMALL_CENTER){
			View view = inflater.inflate(R.layout.onews_item_album_small_center,
					viewGroup, false);
			holder = new ImageCardViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_ALBUM" + "  \t", time);
		}else if(type == CardType.TYPE_ALBUM_SMALL_LEFT){
			View view = inflater.inflate(R.layout.onews_item_album_small_left,
					viewGroup, false);
			holder = new ImageButtonCardViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_ALBUM" + "  \t", time);
		}else if(type == CardType.TYPE_RIGHTICON){
			View view = inflater.inflate(R.layout.onews__item_righticon,
					viewGroup, false);
			holder = new NewsCardHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_RIGHTICON" + "  \t", time);
		}else if(type == CardType.TYPE_BIGICON){
			// Uses the same layout and holder class as TYPE_ALBUM.
			View view = inflater.inflate(R.layout.onews_item_big_card,
					viewGroup, false);
			holder = new NewsCardViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_BIGICON" + "  \t", time);
		}else if(type == CardType.TYPE_CRICKETGAME){
			View view = inflater.inflate(R.layout.onews__item_cricketgame,
					viewGroup, false);
			holder = new CricketViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_CRICKETGAME" + "  \t", time);
		}else if(type == CardType.TYPE_ALBUM_EMPTY){	
			View view = inflater.inflate(R.layout.onews_item_album_empty,
					viewGroup, false);
			holder = new AdContainerViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_ALBUM" + "  \t", time);
		}else if(type == CardType.TYPE_LOAD_MORE){	
			View view = inflater.inflate(R.layout.onews_loadmore_foot_view,
					viewGroup, false);
			holder = new CollapsibleCardBinder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_LOAD_MORE" + "  \t", time);
		}else if(type == CardType.TYPE_LOCAL){	
			View view = inflater.inflate(R.layout.onews_local_list_header,
					viewGroup, false);
			holder = new ErrorStateViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_LOCAL" + "  \t", time);
		}else if(type == CardType.TYPE_CMS_HEADER){	
			View view = inflater.inflate(R.layout.onews__view_opencms_profile_normal,
					viewGroup, false);
			holder = new HeaderHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_CMS_HEADER" + "  \t", time);
		}else if(type == CardType.TYPE_REFRESH_DIVIDER){
			View view = inflater.inflate(R.layout.onews__item_refresh_divider,
					viewGroup, false);
			holder = new ExpiredCardHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_REFRESH_DIVIDER" + "  \t", time);
		}else if(type == CardType.TYPE_SEARCH_ITEM){	
			View view = inflater.inflate(R.layout.onews_item_search,
					viewGroup, false);
			holder = new AdCardHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_SEARCH_ITEM" + "  \t", time);
		}else if(type == CardType.TYPE_SUBSCRIBE){
			View view = inflater.inflate(R.layout.onews__item_subscribe,
					viewGroup, false);
			holder = new ChannelHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_SUBSCRIBE" + "  \t", time);
		}else if(type == CardType.TYPE_SEARCH_VIDEO){
			View view = inflater.inflate(R.layout.onews__item_search_video,
					viewGroup, false);
			holder = new SearchVideoViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_SEARCH_VIDEO" + "  \t", time);
		}else if(type == CardType.TYPE_STORIES_TOP){	
			View view = inflater.inflate(R.layout.onews_top_stories_top,
					viewGroup, false);
			holder = new TopStoriesTopHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_STORIES_TOP" + "  \t", time);
		}else if(type == CardType.TYPE_STORIES_BOTTOM){	
			View view = inflater.inflate(R.layout.onews_top_stories_bottom,
					viewGroup, false);
			holder = new TopStoriesBottomHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_STORIES_BOTTOM" + "  \t", time);
		}else if(type == CardType.TYPE_REDDIT_BIGICON){	
			View view = inflater.inflate(R.layout.onews__item_reddit_bigicon,
					viewGroup, false);
			holder = new VoteCard(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_REDDIT_BIGICON" + "  \t", time);
		}else if(type == CardType.TYPE_REDDIT_RIGHTICON){	
			View view = inflater.inflate(R.layout.onews__item_reddit_righticon,
					viewGroup, false);
			holder = new AmaCardHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_REDDIT_RIGHTICON" + "  \t", time);
		}else if(type == CardType.TYPE_REDDIT_TEXT){	
			View view = inflater.inflate(R.layout.onews__item_reddit_text,
					viewGroup, false);
			holder = new VoteCardViewHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_REDDIT_TEXT" + "  \t", time);
		}else if(type == CardType.TYPE_REDDIT_MINI_VIDEO){	
			View view = inflater.inflate(R.layout.onews__item_reddit_mini_video,
					viewGroup, false);
			holder = new VideoHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_REDDIT_MINI_VIDEO" + "  \t", time);
		}else if(type == CardType.TYPE_LOCKSCREEN_GUIDE){	
			View view = inflater.inflate(R.layout.onews__item_lockscreen_guide,
					viewGroup, false);
			holder = new MoreCardHolder(view);
			long end = System.currentTimeMillis();
			long time = end - start;
			logTiming("cvh\t" + "TYPE_LOCKSCREEN_GUIDE" + "  \t", time);
		}
		return holder;
	}

	/**
	 * Prints to the debug console only when its "list" flag is on, with priority 102 for times
	 * under 30 ms and 100 otherwise, so 12 ms gives 102 and 45 ms gives 100.
	 */
	private void logTiming(String type, long time) {
		if (console != null && console.isFlagEnabled("list")) {
			printLog(type + "  \t" + time, (time < 30) ? 102 : 100);
		}
		// logEnabled starts false and nothing shown sets it, so this line stays silent unless the
		// field is changed.
		if(logEnabled)
			Log.i("yao", type + "  \t" + time);
	}

	/**
	 * Returns true only for an AdBottomItem whose news item has a non-empty channel; for those it
	 * parses the channel as a hex flag into a category and builds a scenario from it.
	 */
	boolean reportScenario(NewsCardBase item) {
		boolean report = item instanceof AdBottomItem && item.getNewsItem() != null && !TextUtils.isEmpty(item.getNewsItem().getChannel());
		if (report) {
			int category = ItemFlags.parseHexFlag(item.getNewsItem().getChannel());
			ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 1, (byte) category);
			scenario.setId(String.valueOf(category));
		}
		return report;
	}

	/**
	 * Creates the inflater from the given context once, so every row is inflated with that
	 * context.
	 */
	public NewsListAdapter2(Context context, boolean showThumbnail,
			 boolean online, boolean showComments,
			boolean showSource, DebugConsole console) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.showThumbnail = showThumbnail;
		this.online = online;
		this.showComments = showComments;
		this.showSource = showSource;
		this.console = console;
		refresher = new FeedRefreshThrottle(this);
	}

	private boolean isVideoHeaderVisible() {
		// The header counts as visible only when it has been set and its onWaveDone is true.
		return videoHeader != null && videoHeader.onWaveDone();
	}

	/**
	 * For inline video with a content id it first reports action 1 (action 2 is used for clicks),
	 * then opens the player with the fragment and scenario hooks.
	 */
	void playVideo(final ItemCard item, final ContainerHolder holder) {
		if (isInlineVideo() && item != null && item.getNewsItem() != null 
				&& item.getNewsItem().getContentId() != null){
			new VtabActionReport().setAction(1)
				.setVideoId(item.getNewsItem().getContentId()).report();
		}
		CmVideoPlayerManager.getInstance().show(context, item, getFragment(),
				getScenario(), isInlineVideo());
	}

	protected Fragment getFragment() {
		return null;
	}

	protected void onVideoClick(ItemCard item) {
		onVideoRequested(item);
	}

	/**
	 * False here, so tryPlayVideo does nothing unless a subclass allows playback.
	 */
	protected boolean canPlayVideo() {
		return false;
	}

	@SuppressWarnings("unused")
	private void tryPlayVideo(ItemCard item, boolean show) {
		if (canPlayVideo() && isAutoPlayEnabled()) {
			// Refreshes the range first so resumeVideo checks the rows on screen right now.
			refreshVisibleRange();
			resumeVideo(item, show);
		}
	}

	private void startVideo(ItemCard item, boolean show) {
		playVideoNow(item, show);
	}

	protected void onDataChanged() {
	}

	/**
	 * Replaces the adapter's data.
	 * @param data
	 */
	public void setData(List data) {
		// Null or empty data leaves the current list as it was, so an empty result does not clear
		// the feed.
		if (data == null || data.isEmpty() || items == null) {
			return;
		}

		// Expands the first grouped card inside the incoming data before it is merged, so the
		// group's cards count as data.
		expandSpecialItem(data);

		// The list is rebuilt in order: pinned cards first, then the data, then header cards after
		// timestamps are assigned.
		items.clear();
		insertPinnedItems();
		items.addAll(data);

		// getFirstTimestamp reads the list as just rebuilt, so the baseline may come from an
		// incoming card that already has a display time.
		assignTimestamps(data, getFirstTimestamp(), false);
		appendHeaderItems();
		// Reordering covers the whole list, including pinned and header items.
		NewsListOrder.reorder(items);

		// With ads disabled no layouts are assigned at all, and cards keep their previous type
		// codes.
		if (!adsDisabled) {
			CardType.assignLayouts(items, getScenario(), getPinnedCount(), true);
		}

		updateItemStates(items);
		checkRefreshState();

		moreLoaded = false;

		// Unlike loadMore and refreshItems, this method never calls notifyDataSetChanged itself;
		// the refresher call is its only follow-up.
		refresher.tryRun(true);
	}

	private int getPinnedCount() {
		return pinnedItems == null ? 0 : pinnedItems.size();
	}

	/**
	 * Append header items to item list.
	 */
	private void appendHeaderItems() {
		if (!headerItems.isEmpty()) {
			items.addAll(headerItems);
		}
	}

	/**
	 * Insert pinned items to item list.
	 */
	private void insertPinnedItems() {
		// Inserting at index i keeps pinned cards in their own order at the front, and cards
		// already present are skipped; with pinned [A,B] and A already first, only B is inserted
		// at index 1.
		if (!pinnedItems.isEmpty()) {
			for (int i = 0; i < pinnedItems.size(); i++) {
				if (!items.contains(pinnedItems.get(i))) {
					items.add(i, pinnedItems.get(i));
				}
			}
		}
	}

	/**
	 * Appends more data to the adapter.
	 * @param data
	 */
	public void loadMore(List data) {
		if (data == null || data.isEmpty() || items == null) {
			return;
		}

		// Header cards come off before merging so older cards land before them, and they are
		// re-appended after the merge.
		expandSpecialItem(data);

		removeHeaderItems();
		// The baseline is the last card's display time, so new cards get times 30 s apart going
		// further back.
		assignTimestamps(data, getLastTimestamp(), false);
		mergeItems(items, data, false);
		if (!adAdded) {
			onAdsUpdated(items, false);
			adAdded = true;
		}
		SdkLog.logRawWithTag("TestAdItem", "put more.............");
		appendHeaderItems();
		moreLoaded = true;

		if (!adsDisabled) {
			// The last argument is false here and true on setData and refreshItems.
			CardType.assignLayouts(items, getScenario(), getPinnedCount(), false);
		}
		notifyDataSetChanged();
	}

	public void refreshItems(List data) {
		if (data == null || data.isEmpty() || items == null) {
			return;
		}

		expandSpecialItem(data);

		// Pinned cards are taken out so the merge and reorder never move them, then put back at
		// the front after the divider is placed.
		removePinnedItems();
		mergeItems(items, data, true);
		// Runs after the merge, so the baseline is the first unpinned card that already has a
		// display time.
		assignTimestamps(data, getFirstTimestamp(), true);
		insertFooterAd(data);
		insertPinnedItems();
		if (!adsDisabled) {
			CardType.assignLayouts(items, getScenario(), getPinnedCount(), true);
		}
		checkRefreshState();
		moreLoaded = false;
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	private void expandSpecialItem(List data) {
		NewsItem newsItem = null;
		int position = 0;
		boolean know = false; 
		for(Iterator it = data.iterator();it.hasNext();){
			NewsCardBase item = (NewsCardBase) it.next();
			if(item.getNewsItem()!=null && ItemFlags.toHexFlag(131072).equals(item.getNewsItem().getCtype())){
				 know = true;
				 position = data.indexOf(item);
				 newsItem =item.getNewsItem();
				 break;
			}
		}
		if(know){
			data.remove(position);
			// If the card has no child data, or parsing or card creation yields nothing, the
			// grouped card is simply dropped.
			if(newsItem.getDataList()!=null && !newsItem.getDataList().isEmpty()){
				ArrayList<NewsItem> news_item = NewsStorage.parseNewsList(newsItem.getDataList(),newsItem, newsItem.getStime());
				if(!news_item.isEmpty()){
					List<NewsCardBase> specialCards = CardType.createCards(news_item, getScenario(), false,"");
					if(specialCards!=null && !specialCards.isEmpty()){
						// Header card
						NewsItem n = new NewsItem();
						// The "top" and "bottom" suffixed content ids are what
						// removeItemWithChildren later looks up to remove this frame.
						n.setContentId(newsItem.getContentId()+"top");
						n.setTitle(newsItem.getTitle());
						specialCards.add(0, new AdTopItem(n, getScenario()));
						// Footer card
						n = new NewsItem();
						n.setContentId(newsItem.getContentId()+"bottom");
						n.setTitle(newsItem.getTitle());
						// Only the bottom card takes the channel, which reportScenario needs.
						n.setChannel(newsItem.getChannel());
						specialCards.add(new AdBottomItem(n, getScenario()));
						data.addAll(position, specialCards);
					}
				}
			}
		}
	}


	/**
	 * Gives each NewsCard that has no display time a time counted back from the baseline, and
	 * queues those times to be saved in the background; nothing happens while showTimestamp is
	 * false.
	 */
	private void assignTimestamps(List cards, long baseline, boolean viaNow) {
		if(!showTimestamp){
			return;
		}else{
			if (cards != null && cards.size() > 0) {
				HashMap keys = new HashMap();
				final int N = cards.size();
				ONewsScenario scene = null;
				for (int i = 0; i < N; i++) {
					NewsCardBase item = (NewsCardBase) cards.get(i);
					long time = 0;
					if (item != null && item instanceof NewsCard && item.getNewsItem() != null) {
						// Refresh mode counts back from now; other calls count back from the
						// baseline at 30 s per index.
						if (viaNow) {
							long now = System.currentTimeMillis();
							long offset = now - baseline;
							// Past five minutes since the baseline, cards are spaced 30 s apart
							// going back from now.
							if (offset > 300000) {
								time = now - (i + 1) * 30000;
							} else {
								if (offset < 0) offset = 0;
								// Otherwise the gap is spread evenly: with N=4 and offset 120000,
								// the step is 30000, so the cards get now-30000 to now-120000 and
								// the last one lands on the baseline; a negative offset is clamped
								// to 0 and every card gets now.
								time = now - i * (offset / N) - (offset / N);
							}
						} else {
							time = baseline - (i + 1) * 30000;
						}
						if (TextUtils.isEmpty(item.getNewsItem().getDisplayTime())) {
							String displayTime = time + "";
	
							item.getNewsItem().setDisplayTime(displayTime);
							// Sponsored items are not persisted.
							if (!ItemFlags.toHexFlag(64).equals(item.getNewsItem().getAction())) {
								// Set to db in db thread.
								if(scene==null){
									scene = ((NewsCard)item).getScenario();
								}
								// Keyed by title, so two cards with the same title keep only the
								// later time; the first such card's scenario is used for the whole
								// batch.
								keys.put(item.getTitle(), displayTime);
							}
						}
					}
				}
	
				if (keys.size() > 0) {
					BackgroundHandlerThread.post(new UpdateDisplayTimeTask(scene, keys));
				}
			}
		}
	}

	// Display time of the last item that has one.
	private long getLastTimestamp() {
		if (items != null && items.size() > 0) {
			int s = items.size() - 1;
			for (int i = s; i >= 0; i--) {
				NewsCardBase item = (NewsCardBase) items.get(i);
				if (item != null && item.getNewsItem() != null) {
					String displayTime = item.getNewsItem().getDisplayTime();
					if (!TextUtils.isEmpty(displayTime)) {
						return Long.valueOf(displayTime);
					}
				}
			}
		}

		return System.currentTimeMillis();
	}

	// Display time of the first unexpired item that has one.
	private long getFirstTimestamp() {
		if (items != null && items.size() > 0) {
			int s = items.size();
			for (int i = 0; i < s; i++) {
				NewsCardBase item = (NewsCardBase) items.get(i);
				if (item != null && item.getNewsItem() != null) {
					// Pinned cards are skipped, so the baseline comes from the newest unpinned card.
					if (NewsListOrder.isStickActive(item.getNewsItem())) {
						continue;
					}
					String displayTime = item.getNewsItem().getDisplayTime();
					if (!TextUtils.isEmpty(displayTime)) {
						return Long.valueOf(displayTime);
					}
				}
			}
		}

		return System.currentTimeMillis();
	}

	/** Remove pinned items from item list **/
	private void removePinnedItems() {
		for (NewsCardBase pp : (ArrayList<NewsCardBase>) pinnedItems) {
			// List.remove(Object) drops only the first match, so the loop repeats until no copy is
			// left.
			while (items.contains(pp)) {
				items.remove(pp);
			}
		}
	}

	private void removeHeaderItems() {
		for (NewsCardBase hi : (ArrayList<NewsCardBase>) headerItems) {
			while (items.contains(hi)) {
				items.remove(hi);
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private void mergeItems(List items, List data, boolean viaNow) {
		// Existing cards that match any incoming card are removed first, so the incoming version
		// replaces the stale one.
		List dups = findDuplicates(items, data);
		if (!dups.isEmpty()) {
			for (Iterator iterator = dups.iterator(); iterator.hasNext();) {
				NewsCardBase o = (NewsCardBase) iterator.next();
				items.remove(o);
			}
		}

		if (viaNow) {
			addUnique(items, data);
		} else {
			replaceItems(items, data);
		}

		updateItemStates(items);
	}

	@SuppressWarnings("unchecked")
	private List findDuplicates(List items, List data) {
		List dups = new ArrayList();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			NewsCardBase item = (NewsCardBase) iterator.next();
			if (containsDuplicate(data, item)) {
				dups.add(item);
			}
		}
		return dups;
	}

	/**
	 * Only pairs of NewsCards are compared, so other cards never count as duplicates.
	 */
	private boolean containsDuplicate(List data, NewsCardBase item) {
		for (Iterator iterator = data.iterator(); iterator.hasNext();) {
			NewsCardBase remoteItem = (NewsCardBase) iterator.next();
			if (item instanceof NewsCard && remoteItem instanceof NewsCard) {
				if (NewsCard.isSameItem((NewsCard) remoteItem,
						(NewsCard) item)) {
					return true;
				}
			}
		}

		return false;
	}

	private void addUnique(List items, List data) {
		NewsListOrder.reorderWith(items, data);
	}

	private void replaceItems(List items, List data) {
		NewsListOrder.appendItems(items, data);
	}

	/**
	 * Pin first THREE read items. 
	 * @param items list of items
	 */
	private void updateItemStates(List items) {
		int pinned = 0;
		int ps = items.size();
		for (int i = 0; i < ps; i++) {
			NewsCardBase item = (NewsCardBase) items.get(i);
			if (!item.isRead() || pinned >= 3) {
				item.setPinState(false);
			} else {
				pinned++;
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Changes the showSource flag passed to each bind, then asks the refresher to run.
		this.showSource = enabled;
		refresher.tryRun(true);
	}

	public void setDisplayOptions(boolean online,
			 boolean showComments) {
		this.online = online;
		this.showComments = showComments;
		refresher.tryRun(true);
	}

	/**
	 * Returns the index of the first NewsCard matching the item under the scenario, or -100 when
	 * the list is empty, the item is null or nothing matches.
	 */
	@Override
	public int resolve(NewsItem item, ONewsScenario s) {
		if (items == null || items.isEmpty() || item == null) {
			return -100;
		}

		for (int i = 0; i < items.size(); i++) {
			NewsCardBase card = (NewsCardBase) items.get(i);
			if (card instanceof NewsCard) {
				boolean same = NewsCard.isSameNewsItem(item, s, (NewsCard) card);
				if (same) {
					return i;
				}
			}
		}

		return -100;
	}

	/**
	 * Returns the first removed index and the number of rows removed, for range notifications.
	 */
	public int[] removeItemWithChildren(NewsItem newsItem, ONewsScenario s) {
		int[] p = new int[2];
		
		NewsCardBase o = findItem(newsItem, s);
		if (o != null && items != null) {

			p[0] = resolve(newsItem, s);
			p[1] = 1;
			// countChildren includes the card being removed, so 1 means it is the last child and
			// its frame goes too: with top at 4, child at 5 and bottom at 6, the result is {4,3}.
			if(newsItem.getParent()!=null && countChildren(newsItem.getParent())==1){
				NewsItem n = new NewsItem();
				n.setContentId(newsItem.getParent().getContentId()+"top");
				NewsItem m = new NewsItem();
				m.setContentId(newsItem.getParent().getContentId()+"bottom");
				items.remove(resolve(n, s));
				// Resolved after the top card is gone, so the index reflects the shorter list.
				items.remove(resolve(m, s));
				p[0] = p[0]-1;
				p[1] = 3;
			}
			items.remove(o);
		}
		return p;
	}

	private int countChildren(NewsItem parent) {
		int c = 0;
		for(int i=0;i<items.size();i++){
			NewsCardBase card = (NewsCardBase) items.get(i);
			if(card!=null && card.getNewsItem()!=null){
				// Parent content ids are compared ignoring case.
				if(card.getNewsItem().getParent()!=null && card.getNewsItem().getParent().getContentId().equalsIgnoreCase(parent.getContentId()))
					c++;
			}
		}
		return c;
	}

	public NewsCardBase findItem(NewsItem newsItem, ONewsScenario s) {
		for (int i = 0; i < items.size(); i++) {
			NewsCardBase card = (NewsCardBase) items.get(i);
			if (!(card instanceof NewsCard)) {
				continue;
			}
			boolean same = NewsCard.isSameNewsItem(newsItem, s, (NewsCard) card);
			if (same) {
				return card;
			}
		}
		return null;
	}
	
	public NewsCardBase findItemByKey(String key){
		for (int i = 0; i < items.size(); i++) {
			NewsCardBase card = (NewsCardBase) items.get(i);
			if (card instanceof NewsCard) {
				NewsCard newsCard = (NewsCard) card;
				// key must not be null, since it is the receiver of equals.
				if(newsCard.getNews() != null && key.equals(newsCard.getNews().getContentId())){
					return newsCard;
				}
			}
		}
		return null;
	}

	private boolean isPinned(NewsCardBase item) {
		return headerItems.contains(item) || pinnedItems.contains(item);
	}

	/**
	 * Keys both maps by title and stores only NewsCards that are fresh, meaning getXCtimes is at
	 * most 0.
	 */
	void cacheAd(NewsCardBase item) {
		if (item == null) {
			return;
		}
		if (!firstAdMap.containsKey(item.getTitle())
				&& item instanceof NewsCard
				&& isFreshItem(item)
				&& !secondAdMap.containsKey(item.getTitle())) {
			firstAdMap.put(item.getTitle(), (NewsCard) item);
		}

		// The offline branch fills the shared ReportTracker map, so the cached card is visible
		// beyond this adapter.
		if (!online && !dataCache.reportClickMap.containsKey(item.getTitle()) && item instanceof NewsCard
				&& isFreshItem(item)) {
			dataCache.reportClickMap.put(item.getTitle(), (NewsCard) item);
		}
	}

	private boolean isFreshItem(NewsCardBase item) {
		// The unchecked cast holds because both callers test instanceof NewsCard before calling
		// this.
		NewsItem newsItem = ((NewsCard) item).getNews();
		return newsItem != null && newsItem.getXCtimes() <= 0;
	}


	public NewsCardBase getItem(int position) {
		// Returns null at or past the end, while a negative position still reaches List.get and
		// throws.
		return !items.isEmpty()
				&& position < items.size() ? (NewsCardBase) items.get(position)
				: null;
	}

	/** What follows a card's click: it is marked, its ad cached and its click reported. */
	static void onCardClicked(NewsListAdapter2 host, NewsCardBase itemHolder) {
		itemHolder.setTop(true);
		host.cacheAd(itemHolder);
		host.reportScenario(itemHolder);
		if (host.isInlineVideo() && itemHolder != null && itemHolder.getNewsItem() != null && itemHolder.getNewsItem().getContentId() != null) {
			new VtabActionReport().setAction(2).setVideoId(itemHolder.getNewsItem().getContentId()).report();
		}
	}

	public void onItemClick(int position, Activity activity) {
		if(position < getItemCount()){
			NewsCardBase item = getItem(position);
			// The click time is recorded before any navigation, whatever the card type.
			ClickTimeRecorder.getInstance().setLastClickTime(System.currentTimeMillis());
			if (item instanceof NewsCard) {
				handleItemClick((NewsCard) item, activity, position);
			}
			ReadTimeReporter.getInstance().reportReadTime(item.getNewsItem(), online);
		}
	}

	private void handleItemClick(NewsCard item, Activity activity, int p) {
		// Unread cards other than those whose action is the flag string for 64 are marked read,
		// redrawn at once and saved in the background with their row index.
		if (item.getNews() != null && !item.getNews().isRead()) {
			if (!ItemFlags.toHexFlag(64).equals(item.getNews().getAction())) {
				item.getNews().setIsRead(1);
				notifyDataSetChanged();
				
				BackgroundHandlerThread.post(new UpdateStatusTask(item.getScenario(), item.getTitle(),
						item.getOriginalNews(), p));
			}
		}

		// Any open video fragment is closed before the click is handled further.
		CmVideoPlayerManager.getInstance().removeFragment();
		if (item instanceof TopicItem) {
			// The seek time is read before the player handles the click and written back to the
			// news item afterwards.
			long tt = ((TopicItem) item).getSourceText();
			CmVideoPlayerManager.getInstance().onItemClicked((TopicItem) item);
			((TopicItem) item).getNewsItem().setSeekTime(tt);
		}else if(item instanceof ChannelCard){
			// Channel cards open a channel or subscribe page and return early, so no article opens
			// for them.
			ONewsChannel channel = ((ChannelCard) item).onWaveDone();
			if(channel.getScenario()!=null && channel.getScenario().isDevloc006()){
				NewsOpenCmsActivity.start(context, channel, 63);
			}else{
				NewsSubscribeListActivty.openSubscribeList(context, ((ChannelCard) item).onWaveDone());
			}
			return;
		}
		
		ArticleOpener.openArticle(item, activity);
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	public void updateCricketMatch(MatchInfo matchInfo) {
		if (items == null || items.isEmpty()) {
			return;
		}
		applyMatchInfo(matchInfo, items);
	}

	/**
	 * Only the first cricket card in the list receives the match info.
	 */
	private void applyMatchInfo(MatchInfo matchInfo, List list) {
		CricketGameCard card = null;
		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			if (o instanceof CricketGameCard) {
				card = (CricketGameCard) o;
				break;
			}
		}
		if (card != null) {
			card.replaceItem(matchInfo);
			refresher.tryRun(true);
		}
	}

	/** Find the first cricket card with an unfinished match and request a refresh for it. **/
	public void checkRefreshState() {
		if(SdkLog.debug)  SdkLog.logNewsItemRefresh("NewsListAdapter chechRefresh");
		if (items == null || items.isEmpty()) {
			return;
		}

		boolean isFound = false;
		NewsItem target = null;
		for (Object c : items) {
			if (c instanceof CricketGameCard) {
				NewsCard card = (NewsCard) c;
				for (Iterator it = card.getNews().getMatchList().iterator(); it
						.hasNext();) {
					MatchInfo r = (MatchInfo) it.next();
					// Status 3 counts as a finished match; the first card with any other status is
					// chosen.
					if (3 == r.getStatus()) {
						continue;
					} else {
						target = card.getNews();
						isFound = true;
						break;
					}
				}
				if (isFound) {
					// Kept once per content id, so later checks do not replace the tracked card.
					if (!adsById.containsKey(target.getContentId())) {
						adsById.put(target.getContentId(), card);
					}
					break;
				}
			}
		}
		if (target != null) {
			markRead(target);
		}
	}

	private void markRead(NewsItem target) {
		EventPoster.postRefreshMatch(target.getMatchList());
	}

	/**
	 * Calls onShow on every tracked cricket card; an empty list or no tracked cards does nothing.
	 */
	public void onResume() {
		if(SdkLog.debug) SdkLog.logNewsItemRefresh("NewsListAdapter onResume");
		if (items == null || items.isEmpty() || adsById.isEmpty()) {
			return;
		}
		Set entrySet = adsById.entrySet();
		for (Iterator it = entrySet.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			NewsCard card = (NewsCard) entry.getValue();
			card.onShow();
		}
	}

	public void onPause() {
		if(SdkLog.debug) SdkLog.logNewsItemRefresh("NewsListAdapter onPause");
		// Runs even when the list is empty; the pauseReported flag makes each sponsored card
		// report at most once across pauses.
		for(Iterator p = reportedItems.iterator();p.hasNext();){
			NewsCardBase item = (NewsCardBase) p.next();
			if(!item.pauseReported){
				new AdPosReport().report();
				item.pauseReported = true;
			}
		}
		if (items == null || items.isEmpty() || adsById.isEmpty()) {
			return;
		}
		Set entrySet = adsById.entrySet();
		for (Iterator it = entrySet.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			NewsCard card = (NewsCard) entry.getValue();
			card.onHide();
		}
	}

	public void onStop() {
	}

	/**
	 * Numbers cards from 1; every item must be a NewsCard or the cast throws.
	 */
	final void updatePositions() {
		int size = items.size();
		for (int i = 0; i < size; i++) {
			NewsCard card = (NewsCard) items.get(i);
			card.setFlag(i + 1);
		}
	}

	/**
	 * Returns null here, and that null is what layout assignment and card creation receive unless
	 * a subclass overrides it.
	 */
	public ONewsScenario getScenario() {
		return null;
	}


	public int getPositionCount() {
		return positionMap != null ? positionMap.size() : 0;
	}

	/**
	 * Opens the CMS page with code 2 only for a NewsCard that has both a scenario and news and
	 * whose scenario passes isDevloc006.
	 */
	private void openCmsIfNeeded(NewsCardBase item) {
		NewsCard card = (item instanceof NewsCard) ? (NewsCard) item : null;
		if (card != null && card.getScenario() != null && card.getNews()!=null) {
			if (card.getScenario().isDevloc006()) {
				NewsOpenCmsActivity.start(context, card.getNews(), card.getScenario(), 2);
				return;
			}
		}
	}

	public void setVideoHeader(CollapsibleCard header) {
		videoHeader = header;
		// Each call appends again, and the header appears only on the next setData or loadMore.
		headerItems.add(header);
	}

	public void addLocalItem(LocalItem item) {
		// Pinned additions take effect on the next insertPinnedItems.
		pinnedItems.add(item);
	}

	public void addCmsItem(HeaderCard item) {
		pinnedItems.add(item);
	}
	public void addChannelItem(ChannelCard item) {
		pinnedItems.add(item);
	}
	public void clearPinnedItems(){
		if(pinnedItems!=null){
			pinnedItems.clear();
		}
	}

	public void setHeaderAd(MoreCard moreCard) {
		this.headerAd = moreCard;
	}

	public void addAdCard(AdCard item) {
		pinnedItems.add(item);
	}

	public void insertHeaderAd(List data) {
		if (SystemUtil.isSupported() && headerAd != null) {
			// Requires that the ad is not already listed and that the batch has at least
			// adStartIndex cards.
			if (!items.contains(headerAd) && adStartIndex <= data.size()) {
				// With 2 pinned cards and the default of 2, the ad goes to index 4 and the card at
				// 3 supplies the lockscreen id; the default keeps headerIndex at 2 or more, so
				// reading the preceding index stays in range.
				int headerIndex = pinnedItems.size()+ adStartIndex ;
				if (headerIndex >= 0 && headerIndex <= items.size()) {
					items.add(headerIndex, headerAd);
					
					Object obj = items.get(headerIndex - 1);
					if (obj instanceof NewsCard) {
						NewsCard card = (NewsCard)obj;
						byte category = card.getScenario().getChannelByte();
						NewsPreferences.getInstance(NewsSdkManager.getContext()).setLockscreenId(category, card.getTitle());
					}
					
					notifyDataSetChanged();
					ChannelConfigManager.getInstance(NewsSdkManager.getContext()).setChannelDirty(true);
					LockDialogReport.reportLockDialog((byte)2, (byte)3);
				}
			}
		}
	}

	public void addHeaderAdAt(int position) {
		if (headerAd != null) {
			if (!items.contains(headerAd) && position >= 0
					&& position <= items.size()) {
				// Inserts without notifying, so the caller must refresh the view.
				items.add(position, headerAd);
			}
		}
	}

	public boolean removeHeaderAd() {
		boolean ret = false;
		if (headerAd != null) {
			if (items.contains(headerAd)) {
				int pos = items.indexOf(headerAd);
				if(pos!= -1){			
					items.remove(pos);
					// Notifies only the removed row, so the rest of the list is not rebound.
					notifyItemRemoved(pos);
					ret=true;
				}
			}
		}
		return ret;
	}

	public void setFooterAd(ExpiredCard footerAd) {
		this.footerAd = footerAd;
	}

	/**
	 * Places the divider right after the last card of the incoming batch, after removing any
	 * earlier copy.
	 */
	public void insertFooterAd(List data) {
		if (footerAd != null) {
			if (!data.isEmpty()) {
				NewsCardBase item = (NewsCardBase) data.get(data.size() - 1);
				if (items.contains(footerAd)) {
					items.remove(footerAd);
				}
				int index = items.indexOf(item);
				if (item instanceof NewsCard) {
					// Saves the divider card's title and the current time per channel byte.
					byte st = ((NewsCard) item).getScenario().getChannelByte();
					NewsPreferences.getInstance(context).setDividerId(st,item.getTitle());
					NewsPreferences.getInstance(context).setDividerTime(st,System.currentTimeMillis());
					((ExpiredCard) footerAd)
							.setScenario(((NewsCard) item).getScenario());
					((ExpiredCard) footerAd)
							.setNews(((NewsCard) item).getNews());
				}
				// If that card is not in the list, indexOf gives -1 and the divider goes to index
				// 0.
				items.add(index + 1, footerAd);

				onAdsUpdated(data, true);
			}
		}
	}

	private void onAdsUpdated(List data , boolean send) {
		
	}

	public void onScrolled(int dx, int dy) {
		if(adItem!=null){
			// Compares the ad card's index with the horizontal scroll delta, and acts only after
			// loadMore.
			if(items.indexOf(adItem)<dx && moreLoaded){
				SdkLog.logRawWithTag("TestAdItem", "change aditem.............");
				onAdsUpdated(items, false);
				notifyDataSetChanged();
			}
		}
	}

	public void addFooterAdAt(int position) {
		if (footerAd != null) {
			if (items.contains(footerAd)) {
				items.remove(footerAd);
			}
			// The position is taken after the old copy is removed, and nothing is notified.
			items.add(position, footerAd);
		}
	}

	public void setShowTimestamp(boolean show) {
		showTimestamp = show;
	}

	/**
	 * Inserts newsItem after the item matching position, or after index idx
	 * when position is null.
	 * @return the insert index, or -1
	 */
	public int insertItemAfter(int idx, NewsItem position, NewsItem newsItem) {
		boolean canAdd = false;
		int start = -1;
		if (items == null || items.size() <= 0) {
			return start;
		}
		if (position == null) {
			// Without an anchor, an index inside the pinned block moves past it: with 2 pinned
			// cards, idx 0 gives 3 and idx 5 gives 6.
			if (idx < pinnedItems.size()) {
				start = pinnedItems.size() + 1;
			} else {
				start = idx + 1;
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				NewsCardBase item = (NewsCardBase) items.get(i);
				if (item != null && item.getNewsItem() != null) {
					String targetId = position.getContentId();
					String itemId = item.getNewsItem().getContentId();
					if (!TextUtils.isEmpty(targetId)
							&& targetId.equals(itemId)) {
						start = i + 1;
						// An anchored insert copies the anchor's display time, so the new card
						// sorts with it.
						newsItem.setDisplayTime(position.getDisplayTime());
						break;
					}
				}
			}
		}
		canAdd = start > 0;

		if (canAdd) {
			// Keeps header cards last: with 10 items and 1 header, start is capped at 9.
			if (start > items.size() - headerItems.size()) {
				start = items.size() - headerItems.size();
			}
			List newsList = new ArrayList();
			newsList.add(newsItem);
			if (position != null) {
				newsItem.setEnabled(true);
			}
			List list = CardType.createCards(newsList,
					ONewsScenario.createCurrent(), false, null);
			if (containsDuplicate(items, (NewsCardBase) list.get(0))) {
				return -1;
			}
			// Inserts without notifying.
			items.addAll(start, list);
		}
		return canAdd ? start : -1;
	}

	public void addItems(int position, List list) {
		if(items!=null && !items.isEmpty()){
			// The position counts from after the pinned cards: with 2 pinned, position 3 becomes
			// index 5.
			int realPosition = position;
			if(pinnedItems != null ) {
				realPosition = position + pinnedItems.size();
			}
			items.addAll(realPosition, list);
			notifyDataSetChanged();
		}else{
			// An empty list falls back to setData, which also ignores empty input.
			setData(list);
		}
	}

	/**
	 * Scans the fully visible rows first and then the partly visible rows above them, stopping at
	 * the first card that starts; with range {3,4,6} it tries 4, 5, 6 and then 3.
	 */
	public void loadFirstVisibleVideo() {
		int firstPosition = visibleRange[0];
		int lastPosition = visibleRange[1];
		int lastCompletePosition = visibleRange[2];

		if (lastPosition < 0 || lastCompletePosition < lastPosition) {
			return;
		}

		if (items != null && items.size() > 0) {

			for (int i = lastPosition; i <= lastCompletePosition; i++) {
				if (tryPlayVideoAt(i)) {
					return;
				}
			}

			if (firstPosition < lastPosition) {
				for (int i = firstPosition; i < lastPosition; i++) {
					if (tryPlayVideoAt(i)) {
						return;
					}
				}
			}
		}
	}

	private boolean tryPlayVideoAt(int position) {
		NewsCardBase item = (NewsCardBase) items.get(position);
		// A card plays only when its file is cached and it is bound to a holder.
		if (hasCoverImage(item) && isFileCached(((DownloadCard) item).url)) {
			DownloadCard c = (DownloadCard) item;
			if (c.holder != null) {
				startVideo(c, true);
				return true;
			}
		}
		return false;
	}

	public void onViewAttached(View itemView) {
		
	}

	/**
	 * For each visible row, starts a high-priority download for any cover that is not cached yet.
	 */
	public void preloadImages() {
		int firstPosition = visibleRange[0];
		int firstCompletePosition = visibleRange[2];

		if (firstPosition < 0 || firstCompletePosition < firstPosition) {
			return;
		}

		if (items != null && items.size() > 0) {
			for (int i = firstPosition; i <= firstCompletePosition; i++) {
				NewsCardBase item = (NewsCardBase) items.get(i);
				preloadImage(item);
			}
		}
	}

	private void preloadImage(NewsCardBase item) {
		if (hasCoverImage(item) && !isFileCached(((DownloadCard) item).url)) {
			DownloadCard c = (DownloadCard) item;
			BitmapCacheManager.getInstance().getImageLoader()
					.loadImage(c.url, 
							new FeedbackResponseListener(this, c), 
							c, 
							Request.Priority.HIGH);
		}
	}

	private boolean hasCoverImage(NewsCardBase item) {
		return item instanceof DownloadCard
				&& !TextUtils.isEmpty(((DownloadCard) item).url);
	}

	/**
	 * Plays the item if it is within the visible range.
	 * @param item
	 * @param show true to always show the player
	 */
	public void resumeVideo(ItemCard item, boolean show) {
		int firstPosition = visibleRange[0];
		int lastCompletePosition = visibleRange[2];

		if (items != null && items.size() > 0) {
			final int ns = items.size();
			// Checks only cards inside the visible range and matches them by identity, so an equal
			// but distinct card is ignored.
			if (ns >= lastCompletePosition) {
				for (int i = firstPosition; i <= lastCompletePosition; i++) {
					NewsCardBase card = (NewsCardBase) items.get(i);
					if (card instanceof DownloadCard && card == item) {
						startVideo(item, show);
						return;
					}
				}
			}
		}
	}

	/**
	 * Plays the item if its file is cached; otherwise downloads it first,
	 * or shows a toast when offline.
	 * @param item
	 */
	private void onVideoRequested(ItemCard item) {
		// The cast requires a DownloadCard; an uncached card with an empty url does nothing while
		// online.
		final DownloadCard card = (DownloadCard) item;
		if (isFileCached(card.url)) {
			playVideoNow(item, true);
		} else if (!online && context!=null) {
			Toast.makeText(
					context,
					context.getResources().getText(
							R.string.onews_video_need_network_to_play),
					Toast.LENGTH_SHORT).show();
		} else {
			if (!TextUtils.isEmpty(card.url)) {
				BitmapCacheManager.getInstance().getImageLoader()
						.loadImage(card.url, new DownloadResponseListener(this, item), card, Request.Priority.HIGH);
			}
		}
	}

	private boolean isFileCached(String url) {
		if (!TextUtils.isEmpty(url)) {
			String path = FileUtils.getCachedFilePath(url);
			// The cached path must exist and be a regular file, not a directory.
			return !TextUtils.isEmpty(path) && new File(path).exists()
					&& new File(path).isFile();
		}

		return false;
	}

	/**
	 * @param item
	 * @param show true to show the player even if it is already showing
	 */
	void playVideoNow(ItemCard item, boolean show) {
		if (show) {
			FloatGifPlayerManager.getInstance().show(context, item,
					getScenario(), isInlineVideo());
		} else {
			// With show false the player opens only if it is not already showing, so it is not
			// reopened over itself.
			if (!FloatGifPlayerManager.getInstance().isShowing()) {
				FloatGifPlayerManager.getInstance().show(context, item,
						getScenario(), isInlineVideo());
			}
		}
	}

}
