/*
 * Backs a RecyclerView of news cards with multi-select and paged loading. setItems replaces the
 * list with a page, puts restored cards in front and pinned cards at the end, reorders, then runs
 * a throttled refresh that renumbers flags before notifying. appendItems takes pinned cards out,
 * merges a later page without duplicates and puts them back. Binding attaches click and long-click
 * listeners that call back into toggleSelection, onItemClick and the title-keyed caches, while
 * subclasses react through onPullUp, onEnterEditMode and onSelectionChanged. Selection is kept as
 * indexes into mItems, not as cards.
 */
package com.cmcm.onews.collect;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.lifecycle.ArticleOpener;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.service.UpdateDisplayTimeTask;
import com.cmcm.onews.service.UpdateStatusTask;
import com.cmcm.onews.ui.NewsOpenCmsActivity;
import com.cmcm.onews.ui.ThrottledAction;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.CollapsibleCardBinder;
import com.cmcm.onews.ui.cards.CricketGameCard;
import com.cmcm.onews.ui.cards.ExpiredCard;
import com.cmcm.onews.ui.cards.ExpiredCardHolder;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsCardHolder;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.cards.SearchVideoViewHolder;
import com.cmcm.onews.ui.cards.TopicItem;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.ui.widget.NewsCheckBox;
import com.cmcm.onews.util.BackgroundHandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import news.scanner.technology.locker.R;

public class NewsListAdapter extends RecyclerView.Adapter {

	
    /**
     * Keyed by card title, not by an id: cacheItem stores unread NewsCards here, and the first
     * card per title is kept.
     */
    private Map mItemsById = new HashMap();
    /**
     * Title to NewsCard for clicked cards, filled by cacheDisplayedItem unless mHiddenItems
     * already holds the title.
     */
    private Map mPreviewItems = new HashMap();
    private Map mHiddenItems = new HashMap();
    /**
     * Title to card for each bound card with a non-empty title. The first card per title is kept.
     */
    private Map mItemsByKey = new HashMap();
    /**
     * Filled only when cacheItem runs with resumed false, which bindNewsHolder passes only outside
     * collect mode.
     */
    private Map mOriginalItems = new HashMap();
    
    /**
     * The displayed list. Adapter positions, selected positions and the flags set by
     * updatePositions all index into it.
     */
    private List mItems = new ArrayList();

    private HashSet mSeenIds = new HashSet();
    /**
     * Cards such as the load-more footer kept at the list end. setItems and appendItems append
     * them, and appendItems removes them first before merging.
     */
    private ArrayList mPinnedItems = new ArrayList();
    /**
     * Cards that setItems inserts at the front. Like pinned cards, they are skipped by cacheItem
     * when bound.
     */
    private ArrayList mRestoredItems = new ArrayList();
    /**
     * Indexes into mItems of checked rows, stored as boxed Integers. getSelectedPositions hands
     * out this same set.
     */
    private Set mSelectedPositions = new HashSet();
    
    private ReportTracker mReportTracker = ReportTracker.getInstance();
   
    
    private boolean mSelectionMode = false;
    Context mContext;
    private LayoutInflater mInflater;

  
    private  boolean mDebugLog = false;
    /**
     * Created in the constructor. It renumbers flags through updatePositions and then calls
     * notifyDataSetChanged.
     */
    private ThrottledAction mRefreshTask;
    private boolean mCacheEnabled;
    private boolean mIsCollectMode;
    private boolean mTimestampEnabled;
    /**
     * Content id to the first CricketGameCard found with an unfinished match. Entries are only
     * ever added.
     */
    private Map mFirstItemsByContentId = new HashMap();
    private boolean mLoading = false;



    public NewsListAdapter(Context context,boolean cache,boolean collect) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCacheEnabled = cache;
        this.mIsCollectMode = collect;
        mRefreshTask = new AdapterChangeObserver(this);
    }

   void logEvent(String log, int level) {
        
    }

	@Override
    public long getItemId(int i) {
        // The id is the position itself, so ids follow positions rather than cards.
        return i;
    }

    protected void onPullUp() {
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the card's getPosition. An index past the end, or a null card,
        // gives TYPE_UNKNOWN.
        int r= CardType.TYPE_UNKNOWN;
        if(position >= mItems.size()){
            return r;
        }
        NewsCardBase card= (NewsCardBase) mItems.get(position);
        if(card != null){
            r=card.getPosition();
        }
        return r;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return createHolderForType(arg0, arg1);
    }
    /**
     * Maps four view types to their layouts and holder classes and returns null for any other
     * type. Each creation time is passed to logDuration.
     */
    public ImageViewHolder createHolderForType(final ViewGroup parent, int viewType){
        ImageViewHolder r=null;
        
        long at = System.currentTimeMillis();
        if(viewType == CardType.TYPE_RIGHTICON){
            r= new NewsCardHolder(mInflater.inflate(R.layout.onews__item_righticon, parent, false));
            long end=System.currentTimeMillis();
            logDuration("cvh\tTYPE_RIGHTICON  \t",(end-at));
        }else if(viewType == CardType.TYPE_LOAD_MORE){
            r= new CollapsibleCardBinder(mInflater.inflate(R.layout.news_collect_load_more, parent,false));
            long end=System.currentTimeMillis();
            logDuration("cvh\tTYPE_LOAD_MORE  \t",(end-at));
        }else if(viewType == CardType.TYPE_REFRESH_DIVIDER){
            r= new ExpiredCardHolder(mInflater.inflate( R.layout.onews__item_refresh_divider, parent, false));
            long end=System.currentTimeMillis();
            logDuration("cvh\tTYPE_REFRESH_DIVIDER  \t",(end-at));
        }else if(viewType == CardType.TYPE_SEARCH_VIDEO){
            r=new SearchVideoViewHolder(mInflater.inflate(R.layout.onews__item_search_video, parent,false));
            long end=System.currentTimeMillis();
            logDuration("cvh\tTYPE_SEARCH_VIDEO  \t",(end-at));
        }
        
        return r;
    }

   

    /**
     * Timing lines are written only while mDebugLog is true.
     */
    private void logDuration(String action ,long duration){
         if(mDebugLog){
             Log.i("yao", action + "  \t" +duration);
         }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindNewsHolder((ImageViewHolder) viewHolder,position);
    }
    /**
     * The card is taken from the holder's current adapter position. The listeners and the
     * selected-state lookup use the position argument instead.
     */
    public void bindNewsHolder(ImageViewHolder viewHolder, int position) {
        long at = System.currentTimeMillis();
        
        int newcp = viewHolder.getAdapterPosition();
        // -1 from getAdapterPosition() is treated as no usable position, and binding is skipped.
        if(newcp==-1){
            return;
        }
        final NewsCardBase item = getItem(newcp);
        
       
       
        // The enabled state mirrors selection mode on every bind, so notifyDataSetChanged after
        // entering selection mode updates every visible row.
        item.setShowState(true);
        if (isSelectionMode()) {
                item.setEnabledState(true);
        } else {
                item.setEnabledState(false);
        }
        
        NewsItem news = item.getNewsItem();
        if (news != null) {
            // The play state is set from whether this position is selected, so a rebound or
            // recycled row shows the current selection.
            item.setPlayState(mSelectedPositions.contains(Integer.valueOf(position)));
        }

        if (item instanceof CollapsibleCard) {
            // When this flag is true, binding the collapsible card calls onPullUp, and the
            // bookmark subclass then requests the next page.
            if (((CollapsibleCard) item).getSourceText()) {
                onPullUp();
                ((NewsCard)item).setHolder(viewHolder);
            }
        }
        if (item instanceof NewsCard) {
            ((NewsCard) item).setHolder(viewHolder);
        }

        viewHolder.bind(item, mCacheEnabled, mTimestampEnabled, mIsCollectMode, false,
                false, null);

       
        
        long end = System.currentTimeMillis();

        // Expired and collapsible cards get no listeners, so they cannot be opened or selected.
        if(viewHolder.itemView!= null && !(item instanceof ExpiredCard) && !(item instanceof CollapsibleCard)){
               viewHolder.itemView.setOnClickListener(new ItemClickListener(this,viewHolder, item, position));
               viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this,viewHolder, position));
        }
        
        // Pinned and restored cards are never cached or counted for show reports.
        if (!isPendingOrPinned(item)) {
               cacheItem(item,mIsCollectMode);
               logDuration("obd\t" + item.getClass().getSimpleName() + "  \t",(end-at));

        }
       
    }

    	
   

	protected void onEnterEditMode() {
    }

    
    /**
     * The checkbox is toggled and the background taken from its new state, while
     * mSelectedPositions is toggled on its own. The two agree only if they agreed before the call.
     */
    void toggleSelection(NewsCardHolder holder,int position ){
        NewsCheckBox checkBox =holder.getCheckBox();
        checkBox.toggle();
        toggleSelected(position);
        setSelectedBackground(holder.itemView,checkBox.isChecked());
    }
    
    void toggleSelection(SearchVideoViewHolder holder,int position ){
        NewsCheckBox checkBox =holder.getCheckBox();
        checkBox.toggle();
        toggleSelected(position);
        setSelectedBackground(holder.itemView,checkBox.isChecked());
    }
    
    private void setSelectedBackground(View view,boolean checked){
        view.setBackgroundColor(checked ? 0xffe9e9e9 : 0xffffffff);
    }
	/**
	 * For example, toggling 3, then 5, then 3 leaves {5} and reports counts 1, 2, 1.
	 */
	private void toggleSelected(int position) {
        if (!mSelectedPositions.contains(position)) {
            mSelectedPositions.add(position);
        } else {
        	mSelectedPositions.remove(position);
        }
        onSelectionChanged(mSelectedPositions.size());
    }

    protected void onSelectionChanged(int selectionCount) {
    }

    /**
     * Null or empty input leaves the current list as it is, so this cannot clear the list.
     * Restored cards go in before publish times are filled, and pinned cards are appended before
     * the whole list is reordered.
     */
    public void setItems(List items) {
        if (items == null || items.isEmpty() || mItems == null) {
                        return;
        }
        mItems.clear();
        mItems.addAll(items);       
        // Restored cards are inserted at indices 0, 1, … ahead of the incoming cards.
        insertRestoredItems();
        assignPublishTimes(items, getFirstTimestamp(), false);
        addPinnedItems();
        NewsListOrder.reorder(mItems);

        // Pin state is trimmed after reordering, so the limit applies to the final order.
        resetSelectionBeyondLimit(mItems);
        
        checkRefresh();
        // Renumbering and the change notice go through the throttled task instead of notifying
        // directly.
        mRefreshTask.tryRun(true);
    }

	/**
	 * Appends with no duplicate check. appendItems removes pinned cards beforehand, and setItems
	 * starts from a cleared list.
	 */
	private void addPinnedItems() {
		if (!mPinnedItems.isEmpty()) {
			mItems.addAll(mPinnedItems);
                }
        }

    /**
     * Restored card i goes to index i unless the list already has it. For example, with restored
     * [A, B] and A already present, only B is inserted, at index 1.
     */
    private void insertRestoredItems() {
        if (!mRestoredItems.isEmpty()) {
			for (int i = 0; i < mRestoredItems.size(); ++i) {
				if (!mItems.contains(mRestoredItems.get(i))) {
					mItems.add(i, mRestoredItems.get(i));
                }
            }
        }
    }

    /**
     * Null or empty input is ignored. The new page's missing times count down from the last known
     * display time. Unlike setItems, it notifies directly and does not renumber flags.
     */
    public void appendItems(List items) {
        if (items == null || items.isEmpty() || mItems == null) {
            return;
        }
        removePendingItems();   
        
        long lastTime = getLastTimestamp();
        assignPublishTimes(items,lastTime, false);
        
        mergeItems(mItems, items, false);
        addPinnedItems();
        notifyDataSetChanged();
        
    }

	/**
	 * Only cards with no display time get one. With realtime false, each card is placed 30 s
	 * further back per index: timestamp 1,000,000 gives 970,000, then 940,000. With realtime true
	 * and a gap to now over five minutes, cards are 30 s apart back from now. Otherwise the gap is
	 * split evenly: a 60 s gap over 4 cards gives now−15 s, now−30 s, now−45 s, now−60 s.
	 */
	private void assignPublishTimes(List items, long timestamp, boolean realtime) {
		if (!mTimestampEnabled) {
			return;
	    }
		if (items == null || items.size() <= 0) {
			return;
		}
		long timegap = 30 * 1000;
		ONewsScenario scenario = null;
		HashMap<String, String> pkMap = new HashMap<String, String>();
		int size = items.size();
		for (int index = 0; index < size; ++index) {
			NewsCardBase item = (NewsCardBase) items.get(index);
			// Skipped entries still count in index and size, so the later cards' spacing stays the
			// same.
			if ((item == null) || !(item instanceof NewsCard)
					|| item.getNewsItem() == null) {
				continue;
			}
			long primTime;
			if (realtime) {
			    long now = System.currentTimeMillis();
                long timesapandgap = now - timestamp;
                
                long maxgap = 5 * 60 * 1000 ;
                if(timesapandgap > maxgap){
                    primTime =  now - (index + 1) *30 * 1000;
                }else{
                    if(timesapandgap < 0){
                        timesapandgap = 0 ;
                    }
                    //nowtime - (nowtime - lasttime) /lis.lenght * index
                    primTime = now - (timesapandgap / size * (index + 1));
                }
			} else {
				primTime = timestamp - (index + 1) * timegap;		
			}
			if (TextUtils.isEmpty(item.getNewsItem().getDisplayTime())) {
				String newTime = primTime + "";
				item.getNewsItem().setDisplayTime(newTime);
				// Cards whose action equals flag 64 get a time in memory but are not written back.
				if (!ItemFlags.toHexFlag(64).equals(item.getNewsItem().getAction())) {
					if (scenario == null) {
						// The scenario of the first card written back is used for the whole batch.
						scenario = ((NewsCard) item).getScenario();
								}
					// Keyed by title, so two cards with the same title keep the later one's time.
					pkMap.put(item.getTitle(), newTime);
						}
					}
				}
		if (pkMap.size() > 0) {//后台线程执行
			// All new times are saved in a single task on the background thread.
			BackgroundHandlerThread.post(new UpdateDisplayTimeTask(scenario, pkMap));
			}
	}

	/**
	 * Scans from the end for the last card with a display time and parses it as a long, falling
	 * back to now when there is none. A display time that is not numeric makes Long.valueOf throw
	 * NumberFormatException.
	 */
	private long getLastTimestamp() {
		long lastTime = System.currentTimeMillis();
		if (mItems != null && mItems.size() > 0) {
			String displayTime = null;
			for (int index = mItems.size() - 1; index >= 0; --index) {
				NewsCardBase item = (NewsCardBase) mItems.get(index);
				if (item != null) {
					if (item.getNewsItem() != null) {
						displayTime = item.getNewsItem().getDisplayTime();
						if (!TextUtils.isEmpty(displayTime)) {
							lastTime = Long.valueOf(displayTime);
							break;
						}
					}
				}
			}
		}
		return lastTime;
	}
    /**
     * Same scan as getLastTimestamp, but from the front, giving the first display time or now.
     */
    private long getFirstTimestamp() {
        long firstTime = System.currentTimeMillis();
        if (mItems != null && mItems.size() > 0) {
            String displayTime = null;
            int size = mItems.size();
            for (int index = 0; index < size; ++index) {
                NewsCardBase item = (NewsCardBase) mItems.get(index);
                if (item != null) {
                    if (item.getNewsItem() != null) {
                        displayTime = item.getNewsItem().getDisplayTime();
                        if (!TextUtils.isEmpty(displayTime)) {
                            firstTime = Long.valueOf(displayTime);
                            break;
                        }
                    }
                }
            }
        }
        return firstTime;
    }

    /**
     * Removes every occurrence of each pinned card, matched by equals.
     */
    private void removePendingItems() {
		for (Iterator iterator = mPinnedItems.iterator(); iterator.hasNext();) {
			NewsCardBase holder = (NewsCardBase) iterator.next();
			while (mItems.contains(holder)) {
				mItems.remove(holder);	
					}
				}
			}

    /**
     * Cards in original that match an incoming card by NewsCard.isSameItem are removed first, so
     * the incoming copy is kept. NewsListOrder then joins the lists, and pin state is trimmed.
     */
    private void mergeItems(List original, List incoming, boolean insertOnly) {
        List duplicates = findDuplicates(original, incoming);
        if (!duplicates.isEmpty()) {
			for (Iterator iterator = duplicates.iterator(); iterator.hasNext();) {
				NewsCardBase dupe = (NewsCardBase) iterator.next();
                original.remove(dupe);
            }
        }
        if (insertOnly) {
            insertNew(original, incoming);
        } else {
            removeOld(original, incoming);
        }

        resetSelectionBeyondLimit(original);
    }

    private List findDuplicates(List original, List incoming) {
        List r = new ArrayList();
		for (Iterator it = original.iterator(); it.hasNext();) {
            NewsCardBase i = (NewsCardBase) it.next();
            if (containsSameItem(incoming, i)) {
                r.add(i);
            }
        }
        return r;
    }

    /**
     * Only NewsCard pairs are compared, so other card types never count as duplicates.
     * findDuplicates makes original × incoming comparisons.
     */
    private boolean containsSameItem(List original, NewsCardBase incoming) {
        boolean r = false;
		for (Iterator it = original.iterator(); it.hasNext();) {
            NewsCardBase origin = (NewsCardBase) it.next();
            if ((incoming instanceof NewsCard) && (origin instanceof NewsCard)) {
                if (NewsCard.isSameItem((NewsCard) origin, (NewsCard) incoming)) {
                    r = true;
                    break;
                }
            }
        }
        return r;
    }

    private void insertNew(List original, List incoming) {
        NewsListOrder.reorderWith(original, incoming);
    }

    private void removeOld(List original, List incoming) {
        NewsListOrder.appendItems(original, incoming);
    }

	// Only the first three read items keep their pin state.
	private void resetSelectionBeyondLimit(List items) {
        int selectedCount = 0;
        for (int i = 0; i < items.size(); ++i) {
            NewsCardBase container = (NewsCardBase) items.get(i);	
            // For example, read flags R, U, R, R, R clear the unread second card and the fourth
            // read card, the fifth entry.
            if (container.isRead() && selectedCount < 3) {
                ++selectedCount;
            } else {
                container.setPinState(false);
            }
        }
    }

	/**
	 * bindNewsHolder passes mIsCollectMode as resumed, so in collect mode the original-items map
	 * and show reports are skipped. Each map keeps the first card per title. The whole method
	 * returns early when caching is off and the card is not available.
	 */
	private void cacheItem(NewsCardBase item, boolean resumed) {
              if (item == null || (!mCacheEnabled && !item.isAvailable())) {
           return;
              }

              if (!mItemsById.containsKey(item.getTitle())) {
            if ((item instanceof NewsCard) && isUnread(item)) {
                  mItemsById.put(item.getTitle(), (NewsCard) item);
            }
          }

          if (!TextUtils.isEmpty(item.getTitle())
                      && !mItemsByKey.containsKey(item.getTitle())) {
              mItemsByKey.put(item.getTitle(), item);
       }

          if (!resumed && !mOriginalItems.containsKey(item.getTitle())) {
                      mOriginalItems.put(item.getTitle(), item);
         }

        if (!resumed && !mReportTracker.reportShowMap.containsKey(item.getTitle())) {
             if ((item instanceof NewsCard) && isUnread(item)) {
                  mReportTracker.reportShowMap.put(item.getTitle(),
                              (NewsCard) item);
                 }
            }
          
          ReadTimeReporter tracker = ReadTimeReporter.getInstance();
          tracker.track(item.getNewsItem(), resumed);
      }

	private boolean isPendingOrPinned(NewsCardBase item) {
		return mPinnedItems.contains(item) || mRestoredItems.contains(item);
    }

    /**
     * No news, or a getXStimes of zero or less, counts as unread. The cast needs a NewsCard, and
     * every caller checks for one first.
     */
    private boolean isUnread(NewsCardBase card) {
        NewsItem news = ((NewsCard) card).getNews();
        return news == null || news.getXStimes() <= 0;
    }


    /**
     * Records a clicked card once per title in mPreviewItems and, outside collect mode, in the
     * tracker's click-report map.
     */
    void cacheDisplayedItem(NewsCardBase item) {
        if (item == null) {
           return;
        }
        if (!mPreviewItems.containsKey(item.getTitle())) {
           if (item instanceof NewsCard && isStillAvailable(item)) {
                if (!mHiddenItems.containsKey(item.getTitle())) {
                     mPreviewItems.put(item.getTitle(),(NewsCard) item);
                 }
            }
       }

        if (!mIsCollectMode) {
            if (!mReportTracker.reportClickMap.containsKey(item.getTitle())) {
               if (item instanceof NewsCard && isStillAvailable(item)) {
                   mReportTracker.reportClickMap.put(item.getTitle(),
                                (NewsCard) item);
                  }
            }
       }
    }


    
    /**
     * True only when news is present and getXCtimes is zero or less. The cast needs a NewsCard,
     * which callers check first.
     */
    private boolean isStillAvailable(NewsCardBase card) {
        NewsItem news = ((NewsCard) card).getNews();
        return news != null && news.getXCtimes() <= 0;
    }

    /**
     * There is no bounds check: an index outside mItems throws IndexOutOfBoundsException.
     */
    public NewsCardBase getItem(int position) {
		return (NewsCardBase) mItems.get(position);
    }

    /**
     * Positions past the end are ignored. A card that is not a NewsCard is not opened but is still
     * reported as hidden to the read-time tracker.
     */
    public void onItemClick(int position, Activity activity) {
        if(position >= getItemCount()){
            return;
        }
        NewsCardBase item = getItem(position);
        if(item instanceof NewsCard){
            openItem((NewsCard)item, activity, position);
        }
        ReadTimeReporter tracker = ReadTimeReporter.getInstance();
        tracker.onCardHidden(item.getNewsItem(), mIsCollectMode);
    }

    private void openItem(NewsCard item, Activity activity,
            int position) {
        // Opening an unread card marks it read, refreshes the list and saves the status in the
        // background. Cards with action flag 64 keep their read state.
        if (item.getNews() != null
                      && !item.getNews().isRead()
                      && !ItemFlags.toHexFlag(64).equals(
                                  item.getNews().getAction())) {
                item.getNews().setIsRead(1);
                notifyDataSetChanged();
           
                BackgroundHandlerThread.post(new UpdateStatusTask(item
                                  .getScenario(), item.getTitle(),
                              item.getOriginalNews(), position));
          }
         CmVideoPlayerManager.getInstance().removeFragment();
         if( item instanceof TopicItem){
               TopicItem topic = (TopicItem) item;
               // The seek time is read before the player manager handles the click and written
               // back to the news afterwards, so the earlier value survives onItemClicked.
               long  currentSeektime = topic.getSourceText();
               CmVideoPlayerManager.getInstance().onItemClicked((TopicItem)item);
               topic.getNewsItem().setSeekTime(currentSeektime);
          }
          ArticleOpener.openArticle(item, activity);
    }

    /**
     * Looks for the first CricketGameCard with any match whose status is not 3. It remembers that
     * card by content id if not already stored and posts a refresh event with its match list. When
     * every match has status 3, nothing is posted.
     */
    public void checkRefresh() {
        if(SdkLog.debug){
           SdkLog.logNewsItemRefresh("NewsListAdapter chechRefresh");
        }
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        boolean needmatch = false;
        NewsItem scrollmatch = null;
        for (Iterator iter = mItems.iterator(); iter.hasNext();) {
            Object item = iter.next();
            if (item instanceof CricketGameCard) {
                CricketGameCard cricketItem = (CricketGameCard) item;
                NewsItem news = cricketItem.getNews();;
                boolean notFinished = false;
                for (Iterator iterator = news.getMatchList().iterator(); iterator
                        .hasNext();) {
                    MatchInfo info = (MatchInfo) iterator.next();
                    if (3 != info.getStatus()) {
                        notFinished = true;
                        scrollmatch = news;
                        break;
                    }
                }
                if (notFinished) {
                    needmatch = true;
                    if (!mFirstItemsByContentId.containsKey(scrollmatch
                            .getContentId())) {
                        mFirstItemsByContentId.put(scrollmatch.getContentId(),
                                cricketItem);
                    }
                    break;
                }
            }
        }
      
        if (needmatch ) {
            if (scrollmatch != null) {
                reportItems(scrollmatch);
            }
        }
    }


    private void reportItems(NewsItem scrollmatch) {
        List keyDatas = scrollmatch.getMatchList();
        EventPoster.postRefreshMatch(keyDatas);
    }

    
	/**
	 * Sets 1-based flags in list order, so three cards get 1, 2 and 3. Every entry is cast to
	 * NewsCard, so every item in mItems must be one.
	 */
	final void updatePositions() {
        for (int i = 0; i < mItems.size(); ++i) {
          ((NewsCard) mItems.get(i)).setFlag(i + 1);
        }
	}

    /**
     * Starts the CMS activity only for a NewsCard with a non-null scenario and news, and only when
     * the scenario reports isDevloc006.
     */
    void openCmsIfNeeded(NewsCardBase item) {
        NewsCard newsItem = item instanceof NewsCard ? (NewsCard) item : null;
        if (newsItem != null) {
            ONewsScenario scenario = newsItem.getScenario();
            if (scenario != null) {
                if (newsItem.getNews() != null) {
                        if (scenario.isDevloc006()) {
                            NewsOpenCmsActivity.start(mContext, newsItem.getNews(), scenario, 2);
                        }
                }
            }
        }
    }
	
    /**
     * The card appears only on the next setItems or appendItems. Adding the same card twice shows
     * it twice.
     */
    public void addPinnedItem(CollapsibleCard loadMore) {
        mPinnedItems.add(loadMore);
    }

    public boolean isSelectionMode() {
        return mSelectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        mSelectionMode = selectionMode;
    }

    /**
     * Returns the live set, not a copy. A caller that keeps it past clearSelection must copy it,
     * as the delete confirmation does.
     */
    public Set getSelectedPositions() {
        return mSelectedPositions;
    }

    /**
     * Only the positions are cleared. Bound views are not refreshed here.
     */
    public void clearSelection() {
        mSelectedPositions.clear();
    }
   
    

}
