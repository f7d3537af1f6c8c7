/*
 * Static SQLite helpers for news storage: one news table per scenario, named by
 * NewsItem.getTableName, plus a shared response-header table and a collection table. The batch
 * inserts give each item an x_seq and then call insertNews, which tries insertRow once more after
 * deleteRow removes rows with the same contentid. Reads of news go through queryNewsWithClose,
 * which copies rows into NewsItem objects and closes its cursor, while the sum and collection
 * queries return open cursors for the caller to close. Trimming, body clearing and whole-table
 * deletes keep the tables bounded, and many methods catch exceptions and report them through
 * sentinel return values.
 */
package com.cmcm.onews.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cmcm.onews.model.CollectionItem;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsDao {
    
    /**
     * Upserts the header row keyed by the scenario's hex code and channel id: an update is tried
     * first, and an insert only when no row matched. The result is 0 after an update or if
     * anything throws before the insert. Otherwise it is the row id from db.insert, which is -1
     * when that insert fails, narrowed from long to int.
     */
    public static int saveHeader(SQLiteDatabase db, NewsResponseHeader header) {
        long headerId = 0;
        try {
            // update header
            int updated = db.update("tbl_newsresponseheader", header.updateExpiredTime().toContentValues(), 
                    "scenario=? AND channel_id=? ", new String[]{header.getScenario().getHexCode(), header.getScenario().getId()});
            
            if(updated > 0)
            {
                if(SdkLog.debug)
                    SdkLog.logStorage(" HEADER UPDATE : " + header.getScenario());
            }
            else {
            //  insert header
                headerId = db.insert("tbl_newsresponseheader", null, header.toContentValues());
                if(SdkLog.debug)
                    SdkLog.logStorage(" HEADER INSERT : " + header.getScenario());
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) headerId;
        
    }
    
    /**
     * Reads one row ordered by x_seq DESC to get the highest stored x_seq. It returns 0 for a null
     * db, an empty table or a failed query, since queryNews then yields an empty list.
     */
    public static int getMaxSeq(SQLiteDatabase db, ONewsScenario scenario) {
        if(db==null)
            return 0;
        
        List<NewsItem> news = queryNews(db, scenario, null, null, null, null, null, "x_seq DESC", "1");
        if(news.isEmpty())
            return 0;
        int xseq = news.get(0).getXSeq();
        return xseq;
    }
    
    /**
     * Mirror of getMaxSeq with ascending order, giving the lowest x_seq, or 0 for a null db or an
     * empty table.
     */
    public static int getMinSeq(SQLiteDatabase db, ONewsScenario scenario) {
        if(db==null)
            return 0;
        
        List<NewsItem> news = queryNews(db, scenario, null, null, null, null, null, "x_seq ASC", "1");
        if(news.isEmpty())
            return 0;
        
        int xseq = news.get(0).getXSeq();
        return xseq;
    }
    
    /**
     * xseq decrease.
     * @param fromIndex the items get xseq fromIndex - size ... fromIndex - 1
     * @param transaction whether to wrap the inserts in a transaction of its own
     */
    public static int insertNewsDescending(SQLiteDatabase db, ONewsScenario scenario, int fromIndex, List<NewsItem> news, boolean transaction) {
        if(db == null)
            return -1;
        int ret = 0;
        boolean ended = false;
        try {
            if(transaction)
                db.beginTransaction();
            int size = news.size();
            for(NewsItem n : news)
            {
                // size is decremented after use, so items get consecutive x_seq values ending just
                // below fromIndex: with fromIndex 100 and three items they receive 97, 98 and 99,
                // in list order.
                n.setXSeq(fromIndex - size--);
                // insertNews returns a row id or -1, so >= 0 counts rows actually written.
                if( insertNews(db, scenario, n) >=0)
                {
                    ret++;
                }
            }
            if(transaction)
                db.setTransactionSuccessful();
        } catch (Exception e) {
            SdkLog.logStackTrace(e.getStackTrace());
        } finally {
            if(transaction)
                ended = endTransactionSafely(db);
        }
        // With its own transaction, the result is the whole list size when endTransaction returns
        // normally and 0 when it throws. Without one, it is the count of rows insertNews reported
        // as written. -1 is kept for a null db.
        return transaction?ended?news.size():0:ret;
    }
    
    /**
     * xseq increase
     * @param fromIndex the first item gets xseq fromIndex + 1
     * @param transaction whether to wrap the inserts in a transaction of its own
     */
    public static int insertNewsAscending(SQLiteDatabase db, ONewsScenario scenario, int fromIndex, List<NewsItem> news, boolean transaction) {
        if(db == null)
            return -1;
        int ret = 0;
        boolean ended = false;
        try {
            if(transaction)
                db.beginTransaction();
            for(NewsItem n : news)
            {
                // Pre-increment: with fromIndex 100, the items get 101, 102 and 103 in list order.
                n.setXSeq(++fromIndex);
                if( insertNews(db, scenario, n) >=0 )
                {
                    ret++;
                }
            }
            if(transaction)
                db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(transaction)
                ended = endTransactionSafely(db);
        }
        return transaction?ended?news.size():0:ret;
    }
    
    public static int insertNewsList(SQLiteDatabase db, ONewsScenario scenario, List<NewsItem> news) {
        //put to table
        
        long ret = -1;
        for(NewsItem n : news)
        {
            long nRet = insertNews(db, scenario, n);
            if(nRet>0)
                ret += nRet;
        }
        return (int) ret;
        
    }
    /**
     * @return long _id
     */
    public static long insertNews(SQLiteDatabase db, ONewsScenario scenario, NewsItem news)
    {
        long stat = insertRow(db, scenario , news);
        // db.insert reports failure as -1. The rows sharing this item's contentid are then deleted
        // and the insert is tried once more, which replaces a stored copy of the same item.
        if(stat==-1)
        {
            // insert failed: delete the old row with the same contentid and insert again
            int staDel = deleteRow(db, scenario, news);
            // A -2 from deleteRow means the delete threw, so the first -1 is kept and there is no
            // retry. A delete that matched zero rows still retries.
            stat = (staDel==-2 ? stat : insertRow(db, scenario, news));
        }
        return stat;
    } 
    /**
     * @return long _id
     */
    protected static long insertRow(SQLiteDatabase db, ONewsScenario scenario, NewsItem news)
    {
        long lRowId = -1;//-1:fail
        try {
            // Any exception is logged and leaves -1, the same value db.insert uses for failure, so
            // insertNews treats both alike.
            lRowId = db.insert(NewsItem.getTableName(scenario), null, news.toContentValues());
        } catch (Exception e) {
            SdkLog.logStackTrace(e.getStackTrace());
        }
        return lRowId;
    }
    /**
     * @return
     * -2: failure, else, delete count
     */
    public static int deleteRow(SQLiteDatabase db, ONewsScenario scenario, NewsItem news)
    {
        // -2 can never be a delete count, which lets insertNews tell a thrown delete from one that
        // matched nothing.
        int iRowsAffected = -2;
        try {
            iRowsAffected = db.delete(NewsItem.getTableName(scenario), 
                    "contentid=?", new String[]{news.getContentId()});
        } catch (Exception e) {
            SdkLog.logStackTrace(e.getStackTrace());
        }
        return iRowsAffected;
    } 
    
    /**
     * Returns false only if endTransaction throws. The batch inserts use this to choose between
     * reporting the list size and 0.
     */
    protected static boolean endTransactionSafely(SQLiteDatabase db)
    {
        try
        {
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    
    protected static List<NewsItem> queryNews(SQLiteDatabase db, ONewsScenario scenario, String[] projection, String selection,
            String[] selectionArgs, String groupBy, String having,
            String sortOrder, String limit) {
        // Always passes true for closing, so callers receive only the materialized list.
        return queryNewsWithClose(db, scenario, projection, selection,
                selectionArgs, groupBy, having,
                sortOrder, limit,true);
    }
    /**
     * 查询news并转换为列表，cursor在此关闭
     */
    protected static List<NewsItem> queryNewsWithClose(SQLiteDatabase db, ONewsScenario scenario, String[] projection, String selection,
            String[] selectionArgs, String groupBy, String having,
            String sortOrder, String limit, boolean closeCursor) {
        List<NewsItem> ret = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            cursor = db.query(NewsItem.getTableName(scenario), projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
            // Each row becomes a new NewsItem filled from the cursor's current position. An
            // exception stops the loop and the rows read so far are returned, so a failure looks
            // like a short result.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) 
            {
                ret.add(new NewsItem().fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            // Closed in finally, also when the query or a row conversion throws.
            if(cursor!=null)
                cursor.close();
        }
        return ret;
    }
    
    
    public static int deleteNewsWhere(SQLiteDatabase db, ONewsScenario scenario, String selection, String[] selectionArgs) {
        if(db == null)
            return -1;
        // Unlike deleteNewsWhereGuarded, exceptions from the delete reach the caller. A null
        // selection deletes every row of the table.
        int nRet = db.delete(NewsItem.getTableName(scenario), selection, selectionArgs);
        return nRet;
    }
    /**
     * db.update
     */
    public static int updateNews(SQLiteDatabase db, ONewsScenario scenario, ContentValues values, 
            String selection, String[] selectionArgs ) {
        int ret = -1;
        try {
            ret = db.update(NewsItem.getTableName(scenario), values,selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * @return Cursor with first column=sum
     */
    public static Cursor sumBodySize(SQLiteDatabase db, ONewsScenario scenario) {
        Cursor cursor = null;
        // Rows whose body is the empty string are excluded, so the sum covers only items that
        // still hold body text. SQLite's sum yields NULL when no row matches. The caller must
        // close the cursor, which is null if rawQuery throws.
        String sql = "select sum(bodysize) from " + NewsItem.getTableName(scenario)+
                " WHERE body != ''"
                ;
        try
        {
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }
    
    /**
     * @param countEmpty
     * @return Cursor and first column is sum, limit to countEmpty
     */
    public static Cursor sumEmptyBodySize(SQLiteDatabase db, ONewsScenario scenario, String countEmpty) {
        Cursor cursor = null;
            // Sums bodysize over at most countEmpty empty-body rows, lowest x_seq first.
            // countEmpty is pasted into the SQL text, so it must be a numeric string such as "10".
            // The cursor is null on failure and otherwise must be closed by the caller.
            String sql = "select sum(bodysize) from ( select bodysize"
                    +" from " + NewsItem.getTableName(scenario)
                    +" WHERE body = ''"
                    +" ORDER BY x_seq ASC "
                    +" limit "+ countEmpty +" )";
        try
        {
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }
    /**
     * @param selection WHERE clause and all
     * @param selectionArgs
     */
    public static int deleteNewsWhereGuarded(SQLiteDatabase db, ONewsScenario scenario, String selection, String[] selectionArgs)
    {
        int nRet = -1;
        // A null db and a thrown delete both leave -1, so this never throws to the caller.
        if(db != null) try {
            nRet = db.delete(NewsItem.getTableName(scenario), selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nRet;
    }
    /**
     * empty body column in sqlite, limit to provided selection
     * 
     */
    public static void clearBodies(SQLiteDatabase db, ONewsScenario scenario, String selection, String[] selectionArgs) {
        try {
            ContentValues values = new ContentValues();
            // Sets body to the empty string rather than NULL, which is the value the body = '' and
            // body != '' tests in the two sum queries look for. A null selection clears every row.
            values.put("body", "");
            db.update(NewsItem.getTableName(scenario), values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only leftCount rows of the scenario's news table
     * @return rows deleted
     */
    public static int trimNews(SQLiteDatabase db, ONewsScenario scenario, int leftCount)
    {
        // With no projection or selection, every row is read, and rows after the first leftCount
        // in query order are deleted.
        return trimTable(db, NewsItem.getTableName(scenario), null, null, null, leftCount);
    }
    /**
     * @param leftCount how many records should be reserved
     */
    protected static int trimTable(SQLiteDatabase db, String table, String[] projection, String selection,
            String[] selectionArgs, int leftCount) {
        if(db==null)return -1;
        Cursor cursor = null;
        List<Integer> ids = new ArrayList<Integer>();
        int delCount = 0;
        try {

            // Negative counts become 1, so resetScenario's -1 keeps one row. 0 stays allowed and
            // deletes every row, because moveToPosition(-1) leaves the cursor before the first
            // row.
            if(leftCount<0)leftCount = 1;
            
            // No sort order is passed, so which rows survive follows SQLite's default order for
            // this query.
            cursor = db.query(table, projection, selection, selectionArgs, null, null, null);
            if(cursor!= null  && cursor.getCount()>leftCount)
            {
                // Example: with 25 rows and leftCount 20, the cursor moves to index 19, then the
                // loop starts at 20 and collects the ids at 20 to 24, five rows.
                cursor.moveToPosition(leftCount - 1);
                //assert(cursor.getPosition()==leftCount -1), and go on with the next.
                for (cursor.moveToNext(); !cursor.isAfterLast(); cursor.moveToNext()) 
                {
                    // The projection must contain _id for getColumnIndex; a null projection
                    // includes it.
                    ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
                }
            }
            if(!ids.isEmpty())
            {
                for(int id : ids)
                {
                    // Ids are collected first and deleted one by one afterwards. Each delete that
                    // returns without error adds 1, even if it matched no row.
                    delCount += (db.delete(table, "_id=?", 
                            new String[]{String.valueOf(id)}) < 0 ? 0 : 1);
                }
            }
        } catch (Exception e) {
            SdkLog.logEvent(e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            if(cursor!=null)
                cursor.close();
        }
        return delCount;
    }
    
    public static int clearAllTables(SQLiteDatabase db){
        int ret = -1;
        if(null == db){
            return ret;
        }
        try {
            List<String> tables = DatabaseUtil.listTables(db);
            // Rows are deleted from every table DatabaseUtil lists except tbl_onews_collection, so
            // collections survive. There is no transaction, so tables emptied before an exception
            // stay empty. The result is 1 on success, or -1 for a null db or any exception, which
            // is swallowed.
            if(tables != null && !tables.isEmpty()){
                for(String table : tables){
                    if("tbl_onews_collection".equals(table)){
                        continue;
                    }
                    db.execSQL("DELETE FROM "+table);
                }
            }
            ret = 1;
        } catch (Exception e) {
        }
        return ret;
    }
    
    public static void clearReadRecords(SQLiteDatabase db){
        if(db == null){
            return;
        }
        CollectionItem.createTables(db);
    }
    
    public static void createNewsTable(SQLiteDatabase db, ONewsScenario scenario) {
        if(db==null)
            return;
        
        NewsItem.createTable(db, scenario);
    }

    public static void createHeaderTable(SQLiteDatabase db) {
        if(db!=null)
            NewsResponseHeader.createTable(db);
    }

    public static int clearNewsTable(SQLiteDatabase db, ONewsScenario scenario) {
    	// A thrown delete, including the NullPointerException from a null db, gives -1; otherwise
    	// the result is 1.
    	try {
            db.execSQL("DELETE FROM " + NewsItem.getTableName(scenario));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 1;
    }

	public static void resetScenario(SQLiteDatabase db,
			ONewsScenario scenario) {
		// Empties every body in the scenario's table, keeps 20 of its rows, and trims the
		// scenario's toType4 table to one row, because trimTable raises -1 to 1.
		clearBodies(db, scenario, null, null);
		NewsDao.trimNews(db, scenario, 20);
		NewsDao.trimNews(db, scenario.toType4(), -1);
	}

	public static int deleteScenarioData(SQLiteDatabase db,
			ONewsScenario scenario) {
		// Deletes all rows of the scenario's table and its toType4 table, and the matching header
		// row. The steps are not wrapped in a transaction, and 1 is returned even when one of them
		// throws.
		try {
            db.execSQL("DELETE FROM " + NewsItem.getTableName(scenario));
            db.execSQL("DELETE FROM " + NewsItem.getTableName(scenario.toType4()));
            db.delete("tbl_newsresponseheader", 
                    "scenario=? AND channel_id=? ",
                    new String[]{scenario.getHexCode(), scenario.getId()});
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
	}
    
    /*==================================NewsCollectionColumns====================================*/
    /**
     * 查询收藏，按_id逆序排列
     */
    public static Cursor queryCollections(SQLiteDatabase db,
            String selection, String[] selectionArgs,
            String sortOrder) {
        // _id DESC always leads the ORDER BY, so the most recently inserted collections come
        // first. Any caller sortOrder text is appended directly after it.
        String mSortOrder = "_id DESC "
                + ( TextUtils.isEmpty(sortOrder)? "": sortOrder);
        
        Cursor cursor = null;
        // The caller must close the cursor, which is null when the query throws.
        try {
            cursor = db.query("tbl_onews_collection", null,
                    selection, selectionArgs, null, null, 
                    mSortOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }
    
    public static int deleteCollections(SQLiteDatabase db,
            String selection, String[] selectionArgs) {
        int nRet = -1;
        // -1 for a null db or a thrown delete; otherwise the number of deleted rows.
        if(db != null) try {
            nRet = db.delete("tbl_onews_collection", selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nRet;
    }

    public static int updateCollections(SQLiteDatabase db, ContentValues values,
            String selection, String[] selectionArgs) {
        int nRet = -1;
        if(db != null) try {
            nRet = db.update("tbl_onews_collection", values, selection, selectionArgs);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nRet;
    }

}
