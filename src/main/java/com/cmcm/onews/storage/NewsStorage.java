/*
 * Stores and reads news data for the news SDK through the app's ContentResolver, using the context
 * held by OnewsManager.INSTAMCE. The data is per-scenario response headers, news items, nested
 * child items and saved collection records. Fetch responses flow in through the batch and save
 * methods. Each of these updates the header row first, clears the scenario when the header asks
 * for a reset, then stamps the items with x_seq values that place them before or after the rows
 * already stored, and bulk-inserts them. Query helpers return NewsItem lists sorted by x_seq.
 * Asynchronous variants run the same work on TaskRunner. Many methods call checkInitialized first,
 * so they fail fast before the SDK has a context.
 */
package com.cmcm.onews.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.model.CollectionItem;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.TaskRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsStorage {
	/**
	 * Shared instance, created on the first getInstance call and reused for every later call.
	 */
	private static NewsStorage instance = null;

	private NewsStorage() {

	}

	/**
	 * Double-checked creation. The outer test skips the lock once the instance exists. The inner
	 * test stops a second thread that passed the outer test from creating a second instance.
	 */
	public static NewsStorage getInstance() {
		if (instance == null) {
			synchronized (NewsStorage.class) {
				if (instance == null) {
					instance = new NewsStorage();
				}
			}
		}
		return instance;
	}

	// --------------------------- header ---------------------------//

	public NewsResponseHeader queryHeader(ONewsScenario scenario) {
		checkInitialized();
		// Starts from an empty header, so callers always get a non-null object, even when the
		// scenario is null, no row matches or the query throws.
		NewsResponseHeader newsHeader = new NewsResponseHeader();
		if (scenario != null) {

			// Matches the header row on the scenario's hex code and id; only the first matching
			// row is read.
			Cursor cursor = OnewsManager.INSTAMCE.getContext().getContentResolver().query(ONewsProvider.headerUri,
			        null,
			        "scenario=? AND channel_id=? ",
			        new String[] { scenario.getHexCode(), scenario.getId() },
			        null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					// fromCursor's return value replaces the empty default.
					newsHeader = newsHeader.fromCursor(cursor);
					if (SdkLog.debug) {
						SdkLog.logOnewsProvider(" HEADER QUERY : " + newsHeader.toString());
					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return newsHeader;
	}

	/** Updates the stored header row of the header's scenario. */
	long updateHeader(NewsResponseHeader header) {
		// Returns the resolver's updated-row count widened to long; insertNewsBatch and
		// saveNewsForScenario store nothing when it is negative.
		checkInitialized();
		return OnewsManager.INSTAMCE.getContext().getContentResolver().update(
		        NewsResponseHeader.buildUri(header.getScenario()),
		        header.toContentValues(),
		        "scenario=? AND channel_id=?",
		        new String[] { header.getScenario().getHexCode(), header.getScenario().getId() });
	}

	// --------------------------- news list ---------------------------//

	public int insertNewsBatch(ONewsResponse response, FetchRequest request) {
		checkInitialized();
		// Only successful responses touch storage; otherwise nothing is written and 0 is returned.
		if (response.getHeader().isSuccess()) {

			long status = updateHeader(response.getHeader());
			if (SdkLog.debug) {
				SdkLog.logOnewsProvider("+ HEADER : " + status);
			}
			if (status < 0) {
				// header update failed, nothing is stored
			} else {

				// A reset response wipes the scenario's rows and its toType4 counterpart before
				// the new items go in, so old and new lists are not mixed.
				if (response.getHeader().isReset()) {
					if (SdkLog.debug) {
						SdkLog.logOnewsProvider("isNeedReset");
					}
					clearScenarioData(response.getScenario());
				}
				// ----- News -----
				if (request.isNetworkNeeded()) {
					// placed before the current first item
					int seq = getMinSeq(response.getScenario());
					// Items take consecutive seqs ending just below the current minimum. With min
					// x_seq 10 and 3 items, they get 7, 8 and 9 in list order. On an empty table
					// (min 0) they get -3, -2 and -1.
					int total = response.getNewsList().size();
					for (NewsItem news : (List<NewsItem>) response.getNewsList()) {
						news.setXSeq(seq - total);
						news.setXShow(request.getRetryCount());
						news.setXLtime(request.getTag());
						news.setXPreload(request.getPageSize());
						total--;
					}

					ContentValues[] insert = toContentValuesArray(response);
					if (insert != null && insert.length > 0) {
						// Uses the scenario's "before" URI, matching the leading position the seqs
						// were given.
						OnewsManager.INSTAMCE.getContext().getContentResolver().bulkInsert(response.getScenario().getBeforeUri(), insert);
					}
				} else {
					// placed after the current last item
					int seq = getMaxSeq(response.getScenario());
					for (NewsItem news : (List<NewsItem>) response.getNewsList()) {
						// Items take seqs counting up from the current maximum. With max 5 and 3
						// items, they get 6, 7 and 8. An empty table gives 1, 2, 3.
						seq += 1;
						news.setXSeq(seq);
						news.setXShow(request.getRetryCount());
						news.setXLtime(request.getTag());
						news.setXPreload(request.getPageSize());
					}

					ContentValues[] insert = toContentValuesArray(response);
					if (insert != null && insert.length > 0) {
						// Uses the scenario's "after" URI, matching the trailing position the seqs
						// were given.
						OnewsManager.INSTAMCE.getContext().getContentResolver().bulkInsert(response.getScenario().getAfterUri(), insert);
					}

				}

			}

			if (SdkLog.debug) {
				SdkLog.logOnewsProvider("+ NEWS : " + 0 + " ANCHOR=" + 0 + " " + (request.isNetworkNeeded() ? "前插" : "后插"));
			}

		}

		return 0;
	}

	/**
	 * Same seq stamping as insertNewsBatch, but without the header update or reset. The rows are
	 * written later by NewsInsertTask on TaskRunner, so the returned 0 says nothing about the
	 * outcome of the write.
	 */
	public int refreshNewsBatch(ONewsResponse response, FetchRequest request) {
		checkInitialized();
		int result = 0;
		if (!response.getHeader().isSuccess()) {
			return 0;
		}
		// ----- News -----
		if (request.isNetworkNeeded()) {
			// Seqs are read here on the caller's thread, so two overlapping refreshes can read the
			// same min or max before either task has inserted.
			int seq = getMinSeq(response.getScenario());
			int total = response.getNewsList().size();
			for (NewsItem news : (List<NewsItem>) response.getNewsList()) {
				news.setXSeq(seq - total);
				news.setXShow(request.getRetryCount());
				news.setXLtime(request.getTag());
				news.setXPreload(request.getPageSize());
				total--;
			}
		} else {
			int seq = getMaxSeq(response.getScenario());
			for (NewsItem news : (List<NewsItem>) response.getNewsList()) {
				seq += 1;
				news.setXSeq(seq);
				news.setXShow(request.getRetryCount());
				news.setXLtime(request.getTag());
				news.setXPreload(request.getPageSize());
			}
		}
		result = postBatchTask(response, request.isNetworkNeeded());
		return result;
	}

	/**
	 * Hands the already stamped response to a background task and returns 0 at once.
	 */
	private int postBatchTask(ONewsResponse response, boolean isNetworkNeeded) {
		int result = 0;
		TaskRunner.execute(new NewsInsertTask(this, response, isNetworkNeeded));
		return result;
	}

	/**
	 * Sticky items ("stick" = 1) in display order.
	 */
	public List queryStickNews(ONewsScenario oNewsScenario) {
		return queryNews(oNewsScenario,
		        null,
		        "stick=?",
		        new String[] { "1" },
		        null,
		        null,
		        "x_seq ASC",
		        null);
	}

	public List queryNewsById(ONewsScenario oNewsScenario, String contentid) {
		return queryNews(oNewsScenario,
		        null,

		        "contentid=?",
		        new String[] { contentid },
		        null,
		        null,
		        null,
		        null);
	}

	/**
	 * Items not yet shown, in display order; a negative limit means no limit.
	 */
	public List queryUnshownNews(ONewsScenario scenario, int limit) {
		return queryNews(scenario,
		        null,
		        "x_show=0",
		        null,
		        null,
		        null,
		        "x_seq ASC",
		        limit >= 0 ? String.valueOf(limit) : null);
	}

	/**
	 * seq is an int joined into the selection text, so only digits and a sign can enter the SQL.
	 * The lower bound is exclusive.
	 */
	public List queryShownAfter(ONewsScenario scenario, int seq, int limit) {
		SdkLog.logOnewsProvider("START---> " + seq);
		return queryNews(scenario,
		        null,
		        "x_seq>" + seq + " and x_show=1",
		        null,
		        null,
		        null,
		        "x_seq ASC",
		        limit >= 0 ? String.valueOf(limit) : null);
	}

	public List queryBodyLimit(ONewsScenario scenario, int limit) {
		// "0,N" is the offset,count form of a limit clause: the first N rows.
		String limitStr = "0," + limit;
		// Picks items whose body is still empty and whose action is not hex flag 1; these are the
		// rows that still need a body fetched.
		return queryNews(scenario,
		        null,
		        "body=? and action!=?",
		        new String[] { "", ItemFlags.toHexFlag(1) },
		        null,
		        null,
		        "x_seq ASC",
		        limitStr);
	}

	/**
	 * All child rows stored under one parent content id, in display order.
	 */
	public List queryByParentCid(ONewsScenario oNewsScenario, String parent_cid) {
		return queryNews(oNewsScenario,
		        null,
		        "x_parent_cid=?",
		        new String[] { parent_cid },
		        null,
		        null,
		        "x_seq ASC",
		        null);
	}

	/**
	 * Child rows after seq start, exclusive; a negative limit returns all of them.
	 */
	public List queryChildren(ONewsScenario oNewsScenario, String parent_cid, int start, int limit) {
		return queryNews(oNewsScenario,
		        null,
		        "x_parent_cid=? and x_seq>" + start,
		        new String[] { parent_cid },
		        null,
		        null,
		        "x_seq ASC",
		        limit >= 0 ? String.valueOf(limit) : null);
	}

	/**
	 * Loads every row of the cursor into NewsItem objects. If the query returns null or throws,
	 * the exception is caught and whatever was read so far, usually an empty list, is returned.
	 */
	protected List queryNews(ONewsScenario scenario, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = queryCursor(scenario, selection, selectionArgs, groupBy, having, sortOrder, limit);
			// On an empty cursor moveToFirst leaves isAfterLast true, so the loop does not run.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(new NewsItem().fromCursor(cursor));
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * ContentResolver.query has no group-by, having or limit arguments, so these are encoded into
	 * the URI by buildQueryUri, and the sortOrder argument passed here is null.
	 */
	private Cursor queryCursor(ONewsScenario scenario, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
		checkInitialized();
		return OnewsManager.INSTAMCE.getContext().getContentResolver().query(
		        scenario.buildQueryUri(groupBy, having, sortOrder, limit),
		        null,
		        selection,
		        selectionArgs,
		        null);
	}

	// ---------------------------- body ---------------------------//
	public int updateBodies(ONewsResponse response) {
		checkInitialized();
		// Updates each item by content id. body is always written. The other columns are written
		// only when non-empty, so stored values survive a response that lacks them.
		if (response.getHeader().isSuccess()) {
			try {

				for (NewsItem item : (List<NewsItem>) response.getNewsList()) {
					ContentValues values = new ContentValues();
					values.put("body", item.getBody());
					if (!TextUtils.isEmpty(item.getHeadImage())) {
						values.put("headimage", item.getHeadImage());
					}
					if (!TextUtils.isEmpty(item.getOriginalUrl())) {
						values.put("originalurl", item.getOriginalUrl());
					}
					if (!TextUtils.isEmpty(item.getUrl())) {
						values.put("url", item.getUrl());
					}
					if (!TextUtils.isEmpty(item.getBodyImages())) {
						values.put("bodyimages", item.getBodyImages());
					}

					if (!TextUtils.isEmpty(item.getCpid())) {
						values.put("cpid", item.getCpid());
					}

					OnewsManager.INSTAMCE
					        .getContext()
					        .getContentResolver()
					        .update(response.getScenario().getScenarioUri(),
					                values,
					                "contentid=?",
					                new String[] { item.getContentId() });
				}
			} catch (Exception e) {
				// An exception stops the remaining updates. Rows already updated stay changed, and
				// -1 is returned.
				e.printStackTrace();
				return -1;// 更新失败
			}
		}
		return 0;
	}

	public int asyncSaveNews(final ONewsResponse response) {
		// Returns 0 at once; the save runs later in NewsHeaderTask.
		TaskRunner.execute(new NewsHeaderTask(this, response));
		return 0;
	}

	public void saveNewsForScenario(ONewsResponse response, String parentCid) {
		// save header
		checkInitialized();
		// An unsuccessful or empty response leaves the stored children untouched.
		if (response.getHeader().isSuccess() && response.getNewsList() != null && !response.getNewsList().isEmpty()) {
			// The header's update time is captured as text and stamped on every child row by
			// saveWithDisplayInfo.
			String stime = String.valueOf(response.getHeader().getLastUpdateTime());
			long status = updateHeader(response.getHeader());
			if (SdkLog.debug) {
				SdkLog.logStorage("+ HEADER : " + status);
			}
			if (status < 0) {
				return;
			} else {
				// Delete-then-insert replaces the whole child set of parentCid, instead of merging
				// with it.
				deleteByParentCid(response.getScenario(), parentCid);
				saveWithDisplayInfo(response, parentCid, stime);
			}
		}
	}

	public void asyncSaveWithTag(final ONewsResponse response, final String cid) {
		// Runs saveNewsForScenario off the caller's thread; the caller gets no result.
		TaskRunner.execute(new Runnable() {

			@Override
			public void run() {

				saveNewsForScenario(response, cid);

			}
		});
	}

	/**
	 * Returns the number of album rows deleted for this parent id.
	 */
	public int deleteByParentCid(ONewsScenario scenario, String parent_cid) {
		return OnewsManager.INSTAMCE.getContext().getContentResolver().delete(scenario.getAlbumUri(),
		        "x_parent_cid=?",
		        new String[] { parent_cid });
	}

	public void saveWithDisplayInfo(ONewsResponse response, String parentCid, String lastupdatetime) {
		// ----- News -----
		for (NewsItem news : (List<NewsItem>) response.getNewsList()) {
			// Tagging each item with its parent id is what lets deleteByParentCid and
			// queryByParentCid find these rows later.
			news.setParentCid(parentCid).setLastUpdateTime(lastupdatetime);

		}
		// save records to db
		ContentValues[] insert = toContentValuesArray(response);

		if (insert != null && insert.length > 0) {
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .bulkInsert(response.getScenario().getAlbumUri(), insert);
		}

	}

	public void markNewsRead(ONewsScenario scenario, String contentId, NewsItem parentNews) {
		checkInitialized();
		// A nested item has no row of its own: the parent's data column holds the children as a
		// JSON array. That array is parsed, the match is flagged, and the whole array is written
		// back.
		if (parentNews != null) {
			ArrayList<NewsItem> parentNewsList = NewsStorage.parseNewsList(parentNews.getDataList(), null, null);
			// If nothing in the data list parses, the method returns without writing.
			if (parentNewsList == null || parentNewsList.isEmpty())
				return;
			JSONArray arr = new JSONArray();
			for (NewsItem childNews : parentNewsList) {
				// Content ids are compared ignoring case, and every matching child is flagged, not
				// just the first.
				if (childNews.getContentId().equalsIgnoreCase(contentId)) {
					childNews.setIsRead(1);
				}
				arr.put(childNews.toJson());
			}
			ContentValues values = new ContentValues();
			values.put("data", arr.toString());
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .update(scenario.getScenarioUri(),
			                values,
			                "contentid=?",
			                new String[] { parentNews.getContentId() });
		} else {
			ContentValues values = new ContentValues();
			// Without a parent the item has its own row, so only its isread column changes.
			values.put("isread", 1);
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .update(scenario.getScenarioUri(), values, "contentid=?", new String[] { contentId });
		}
	}

	public void updateDisplayTime(ONewsScenario scenario, String contentId, String displayTimeStamp) {
		checkInitialized();
		ContentValues values = new ContentValues();
		values.put("display_time", displayTimeStamp);
		OnewsManager.INSTAMCE
		        .getContext()
		        .getContentResolver()
		        .update(scenario.getScenarioUri(), values, "contentid=?", new String[] { contentId });
	}

	public void markShown(ONewsScenario scenario, String contentId) {
		checkInitialized();
		ContentValues values = new ContentValues();
		values.put("x_show", 1);
		OnewsManager.INSTAMCE
		        .getContext()
		        .getContentResolver()
		        .update(scenario.getScenarioUri(), values, "contentid=?", new String[] { contentId });
	}

	public void incrementShowTimes(ONewsScenario scenario, List contentIdlist) {
		checkInitialized();
		// Does nothing for an empty or null list, a null scenario, type byte 3 or 5, or channel
		// byte -3.
		if (contentIdlist == null || contentIdlist.isEmpty()
		        || scenario == null
				|| 3 == scenario.getTypeByte()
				|| 5 == scenario.getTypeByte()
		        || -3 == scenario.getChannelByte()) {
			return;
		}
		Iterator<String> iterator = contentIdlist.iterator();
		while (iterator.hasNext()) {
			String contentId = iterator.next();
			ContentValues values = new ContentValues();
			// Writes x_stimes = 1 for each id, with one resolver update per content id.
			values.put("x_stimes", 1);
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .update(
			                scenario.getScenarioUri(),
			                values,
			                "contentid=?",
			                new String[] { contentId });
		}
	}

	public void incrementClickTimes(ONewsScenario scenario, List contentIdlist) {
		checkInitialized();
		// Same skip rules as incrementShowTimes.
		if (contentIdlist == null || contentIdlist.isEmpty()
		        || scenario == null || 3 == scenario.getTypeByte()
		        || 5 == scenario.getTypeByte()
		        || -3 == scenario.getChannelByte()) {
			return;
		}
		Iterator<String> iterator = contentIdlist.iterator();
		while (iterator.hasNext()) {
			String contentId = iterator.next();
			ContentValues values = new ContentValues();
			// Writes x_ctimes = 1 for each id, with one update per content id.
			values.put("x_ctimes", 1);
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .update(
			                scenario.getScenarioUri(),
			                values,
			                "contentid=?",
			                new String[] { contentId });
		}

	}

	/**
	 * Reads the single highest-x_seq row over the whole scenario; returns 0 when the scenario is
	 * empty.
	 */
	private int getMaxSeq(ONewsScenario scenario) {
		List list = queryNews(scenario, null, null, null, null, null, "x_seq DESC", "1");
		if (list != null && !list.isEmpty()) {
			NewsItem n = (NewsItem) list.get(0);
			return n.getXSeq();
		} else {
			return 0;
		}
	}

	/**
	 * Reads the single lowest-x_seq row; returns 0 when empty, so first inserts sit around 0.
	 */
	private int getMinSeq(ONewsScenario scenario) {
		List list = queryNews(scenario, null, null, null, null, null, "x_seq ASC", "1");
		if (list != null && !list.isEmpty()) {
			NewsItem n = (NewsItem) list.get(0);
			return n.getXSeq();
		} else {
			return 0;
		}
	}

	public long getTotalBodySize(ONewsScenario scenario) {
		checkInitialized();
		// The cache URI's query is read as a one-row result with a "sum(bodysize)" column.
		return readSumBodySize(OnewsManager.INSTAMCE.getContext().getContentResolver().query(scenario.getCacheUri(), null, null, null, null));
	}

	/** Reads the summed body size and closes the cursor. */
	private long readSumBodySize(Cursor sumCursor) {
		long size = 0;
		try {
			// An empty or null cursor yields 0; the cursor is closed on every path.
			if (sumCursor != null && sumCursor.getCount() != 0) {
				sumCursor.moveToFirst();
				size = sumCursor.getLong(sumCursor.getColumnIndex("sum(bodysize)"));
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (sumCursor != null) {
				sumCursor.close();
			}
		}
		return size;
	}

	public int deleteAllNews() {
		checkInitialized();
		// Deletes rows on the provider's general news URI with no selection.
		return OnewsManager.INSTAMCE.getContext().getContentResolver().delete(ONewsProvider.newsUri, null, null);
	}

	public void clearScenarioNews(ONewsScenario scenario) {
		checkInitialized();
		OnewsManager.INSTAMCE.getContext().getContentResolver().delete(scenario.getUserUri(), null, null);
	}

	/**
	 * Clears both the scenario's rows and those of its toType4 form; insertNewsBatch relies on
	 * this for resets.
	 */
	final void clearScenarioData(ONewsScenario scenario) {
		checkInitialized();
		OnewsManager.INSTAMCE
		        .getContext()
		        .getContentResolver()
		        .delete(scenario.getScenarioUri(), null, null);
		OnewsManager.INSTAMCE
		        .getContext()
		        .getContentResolver()
		        .delete(scenario.toType4().getScenarioUri(), null, null);
	}

	public void clearScenarioCache(ONewsScenario scenario) {
		checkInitialized();
		OnewsManager.INSTAMCE.getContext().getContentResolver().delete(scenario.getScenarioSingleUri(), null, null);
	}

	// ------------------------------------------------------------//

	ContentValues[] toContentValuesArray(ONewsResponse response) {
		// Returns null, not an empty array, for a null or empty list; every caller checks for null
		// and length.
		ContentValues[] array = null;
		int i = 0;
		if (response.getNewsList() != null && !response.getNewsList().isEmpty()) {
			array = new ContentValues[response.getNewsList().size()];
			i = 0;
			for (i = 0; i < response.getNewsList().size(); i++) {
				array[i] = ((NewsItem) response.getNewsList().get(i)).toContentValues();
			}
		}

		return array;
	}

	public void checkInitialized() {
		if (OnewsManager.INSTAMCE.getContext() == null) {
			// Thrown before any resolver access, so an uninitialised SDK fails here with a clear
			// message.
			throw new NullPointerException("NewsSdk Context is null,you must init NewsSdk");
		}
	}

	public void removeNestedNews(NewsItem newsToRemove, NewsItem parentNews, ONewsScenario os) {
		checkInitialized();
		// For a nested item the parent's JSON data array is rebuilt without the child, compared by
		// content id ignoring case.
		if (parentNews != null) {

			ArrayList<NewsItem> parentList = parseNewsList(parentNews.getDataList(), null, null);
			if (parentList == null || parentList.isEmpty()) {
				return;
			}
			JSONArray arr = new JSONArray();
			for (NewsItem item : parentList) {
				if (!item.getContentId().equalsIgnoreCase(newsToRemove.getContentId())) {
					arr.put(item.toJson());
				}
			}
			// Removing the last child deletes the parent row itself, through the single-item URI.
			if (arr.length() == 0) {
				OnewsManager.INSTAMCE
				        .getContext()
				        .getContentResolver()
				        .delete(os.getSingleUri(), "contentid=?", new String[] { parentNews.getContentId() });
			} else {
				ContentValues values = new ContentValues();
				values.put("data", arr.toString());
				OnewsManager.INSTAMCE
				        .getContext()
				        .getContentResolver()
				        .update(os.getScenarioUri(), values, "contentid=?", new String[] { parentNews.getContentId() });
			}
		} else {
			// A top-level item is deleted by its own content id.
			OnewsManager.INSTAMCE
			        .getContext()
			        .getContentResolver()
			        .delete(os.getSingleUri(), "contentid=?", new String[] { newsToRemove.getContentId() });
		}
	}

	// collection
	public void insertRecord(CollectionItem item) {
		checkInitialized();
		// A null item is ignored; nothing is inserted.
		if (item != null) {
			OnewsManager.INSTAMCE.getContext().getContentResolver().insert(
			        CollectionItem.getCollectionUri(),
			        item.toContentValues());
		}
	}

	public void saveRecord(NewsItem item, ONewsScenario os) {
		checkInitialized();
		if (item != null && os != null) {
			// Builds a collection record from the item plus its scenario; null arguments are
			// ignored.
			insertRecord(new CollectionItem(item, os));
		}
	}

	public void deleteRecord(NewsItem item, ONewsScenario os) {
		checkInitialized();
		// Deletes by content id alone, so a record saved from any scenario is removed.
		OnewsManager.INSTAMCE.getContext().getContentResolver().delete(CollectionItem.getCollectionUri(),
		        "contentid=? ",
		        new String[] { item.getContentId() });
	}

	public List queryRecords(int offset, int limit) {
		checkInitialized();
		List list = new ArrayList();
		Cursor cursor = null;
		// The limit clause travels in the sortOrder argument. For example, offset 20 and limit 10
		// give " limit 10 offset 20". If limit is 0 or less, or offset is negative, an empty
		// string is passed instead.
		String limitStr = "";
		if (limit > 0 && offset >= 0) {
			limitStr = " limit " + limit + " offset " + offset;
		}
		try {
			cursor = OnewsManager.INSTAMCE.getContext().getContentResolver().query(CollectionItem.getCollectionUri(), null, null, null, limitStr);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(new CollectionItem().fromCursor(cursor));
				cursor.moveToNext();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public boolean hasRecord(NewsItem item, ONewsScenario os) {
		checkInitialized();
		Cursor cursor = OnewsManager.INSTAMCE.getContext().getContentResolver().query(CollectionItem.getCollectionUri(),
		        null,
		        "contentid=?",
		        new String[] { item.getContentId() },
		        null);
		try {
			// True when at least one collection row has this content id.
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	public int countRecords() {
		// Counts collection rows by loading them all; returns 0 on a null cursor or an exception.
		Cursor cursor = null;
		try {
			cursor = OnewsManager.INSTAMCE.getContext().getContentResolver().query(CollectionItem.getCollectionUri(), null, null, null, null);
			if (cursor != null) {
				return cursor.getCount();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	public int updateRecord(NewsItem newsItem, ONewsScenario os) {
		checkInitialized();
		if (newsItem == null || os == null) {
			// Returns -1 for missing arguments; otherwise returns the number of rows rewritten for
			// that content id.
			return -1;
		} else {
			CollectionItem item = new CollectionItem(newsItem, os);
			return OnewsManager.INSTAMCE.getContext().getContentResolver().update(CollectionItem.getCollectionUri(),
			        item.toContentValues(),
			        "contentid=?",
			        new String[] { newsItem.getContentId() });
		}
	}

	// --------------------------- util ---------------------------//
	public static ArrayList parseNewsList(ArrayList dataList, NewsItem parentNews, String stime) {
		ArrayList tmpNewsList = new ArrayList();
		// Display limits are numbered from 7 upward over the items that parse. The third valid
		// item gets 9. A bad JSON string is skipped without using up a number.
		int i = 7;
		for (String dataList2String : (ArrayList<String>) dataList) {
			NewsItem news = new NewsItem();
			try {
				news.fromJson(new JSONObject(dataList2String));
				// stime and parent are applied only when given; with null arguments the parsed
				// values stand.
				if (!TextUtils.isEmpty(stime)) {
					news.setStime(stime);
				}
				if (parentNews != null) {
					news.setParent(parentNews);
				}

				news.setDisplayLimit(i);
				i++;
				tmpNewsList.add(news);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Returns null, not an empty list, when nothing parsed; callers test for both.
		return tmpNewsList.isEmpty() ? null : tmpNewsList;
	}

	public void updateVotes(ONewsScenario os, String o_contentid, String like_count, String dislike_count, String has_updown) {
		checkInitialized();
		ContentValues values = new ContentValues();
		// The counts are stored as given, as strings, on the row with this content id in the
		// scenario.
		values.put("likecount", like_count);
		values.put("dislikecount", dislike_count);
		values.put("x_has_updown", has_updown);
		OnewsManager.INSTAMCE
		        .getContext()
		        .getContentResolver()
		        .update(os.getScenarioUri(), values, "contentid=?", new String[] { o_contentid });
	}

}
