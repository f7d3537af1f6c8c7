/*
 * Serves the SDK's news database through a content provider whose authority is the app's package
 * name. Each URI path maps to a match code. Each data call opens the writable database from
 * OnewsDbHelper, parses the scenario from the URI where the path needs one, and usually calls a
 * table-creating method before handing off to NewsDao or running SQL itself. initUris must fill
 * the URIs and the matcher before matching works, and onCreate does this. Query and bulkInsert
 * catch exceptions and return null or 0 instead of throwing.
 */
package com.cmcm.onews.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ONewsProvider extends ContentProvider {
    /**
     * -1 is the no-match code, so an unregistered path, or any URI seen before initUris runs,
     * falls through to each method's default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * An empty authority marks initUris as not yet run. Once it is set, later calls change
     * nothing.
     */
    public static String authority = null;
    public static Uri baseUri;
    public static Uri newsUri;
    public static Uri headerUri;
    public static Uri scenarioUri;
    public static Uri beforeUri;
    public static Uri afterUri;
    public static Uri userUri;
    public static Uri albumUri;
    public static Uri cacheUri;
    public static Uri bodyUri;
    public static Uri singleUri;
    public static Uri scenarioSingleUri;

    public static void initUris(Context context) {
        if (TextUtils.isEmpty(authority)) {
            SdkLog.logOnewsProvider("initUris");
            // The null check runs only on the first, uninitialised call; after that the context is
            // not read.
            if (context == null) {
                throw new NullPointerException("NewsSdk Context is null,you must init NewsSdk");
            }
            authority = context.getPackageName();
            SdkLog.logOnewsProvider("AUTHORITY : " + authority);
            baseUri = Uri.parse("content://" + authority);
            newsUri = Uri.withAppendedPath(baseUri, "news");
            headerUri = Uri.withAppendedPath(baseUri, "news/header");
            scenarioUri = Uri.withAppendedPath(baseUri, "news/scenario");
            beforeUri = Uri.withAppendedPath(baseUri, "news/before");
            afterUri = Uri.withAppendedPath(baseUri, "news/after");
            userUri = Uri.withAppendedPath(baseUri, "news/user");
            albumUri = Uri.withAppendedPath(baseUri, "news/album");
            cacheUri = Uri.withAppendedPath(baseUri, "news/cache");
            bodyUri = Uri.withAppendedPath(baseUri, "news/body");
            singleUri = Uri.withAppendedPath(baseUri, "news/single");
            scenarioSingleUri = Uri.withAppendedPath(baseUri, "news/scenario/single");
            uriMatcher.addURI(authority, "news", 2);
            uriMatcher.addURI(authority, "news/header", 6);
            uriMatcher.addURI(authority, "news/scenario", 8);
            uriMatcher.addURI(authority, "news/before", 10);
            uriMatcher.addURI(authority, "news/after", 12);
            uriMatcher.addURI(authority, "news/user", 14);
            uriMatcher.addURI(authority, "news/album", 16);
            uriMatcher.addURI(authority, "news/cache", 18);
            uriMatcher.addURI(authority, "news/body", 20);
            uriMatcher.addURI(authority, "news/single", 22);
            uriMatcher.addURI(authority, "news/scenario/single", 24);
            uriMatcher.addURI(authority, "news/collection", 26);
        }
    }

    @Override
    public boolean onCreate() {
        SdkLog.logOnewsProvider("provider onCreate");
        initUris(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        SQLiteDatabase sQLiteDatabase;
        if (SdkLog.debug) {
            SdkLog.logOnewsProvider(uri.toString());
        }
        try {
            // The database is opened writable because this method also creates tables and, for
            // code 20, deletes rows. A failure to open is logged and leads to a null result.
            sQLiteDatabase = OnewsDbHelper.getInstance(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            sQLiteDatabase = null;
        }
        if (sQLiteDatabase != null) {
            switch (uriMatcher.match(uri)) {
                case 6:
                    NewsDao.createHeaderTable(sQLiteDatabase);
                    return queryHeader(sQLiteDatabase, str, strArr2);
                case 8:
                    // The scenario parsed from the URI selects the per-scenario table, and that
                    // table is created if needed before it is read.
                    ONewsScenario ONewsScenario = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(sQLiteDatabase, ONewsScenario);
                    // For this path, grouping, having, ordering and limit all come from the URI
                    // parameters, not from the sortOrder argument.
                    return queryScenario(sQLiteDatabase, ONewsScenario, str, strArr2, UriParamParser.parseParams(uri));
                case 18:
                    ONewsScenario = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(sQLiteDatabase, ONewsScenario);
                    // Code 18 returns a cursor holding the summed body size for the scenario's
                    // table.
                    return NewsDao.sumBodySize(sQLiteDatabase, ONewsScenario);
                // Code 20 trims the scenario's news to the body limit taken from the URI
                // parameters. Trimming goes through query, which then has no rows to return.
                case 20:
                    ONewsScenario = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(sQLiteDatabase, ONewsScenario);
                    NewsDao.trimNews(sQLiteDatabase, ONewsScenario, UriParamParser.parseBodyLimit(UriParamParser.parseParams(uri)));
                    return null;
                // clearReadRecords only creates the collection table and its index where they are
                // missing, before every collection access in query, insert, delete and update alike.
                case 26:
                    NewsDao.clearReadRecords(sQLiteDatabase);
                    // Only the collection path passes the caller's sortOrder on.
                    return NewsDao.queryCollections(sQLiteDatabase, str, strArr2, str2);
            }
        }
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValuesArr) {
        Exception exception;
        SQLiteDatabase writableDatabase = OnewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (writableDatabase == null) {
            return -1;
        }
        List newsList = toNewsList(contentValuesArr);
        // toNewsList returns null for a null or empty array, so both cases end here with -1.
        if (newsList == null || newsList.isEmpty()) {
            return -1;
        }
        ONewsScenario ONewsScenario;
        int insertNewsDescending;
        ONewsScenario before;
        int i;
        switch (uriMatcher.match(uri)) {
            case 10:
                try {
                    ONewsScenario = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(writableDatabase, ONewsScenario);
                    insertNewsDescending = NewsDao.insertNewsDescending(writableDatabase, ONewsScenario, NewsDao.getMinSeq(writableDatabase, ONewsScenario), newsList, false);
                    return insertNewsDescending;
                } catch (Exception e) {
                    exception = e;
                    break;
                }
            case 12:
                try {
                    ONewsScenario = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(writableDatabase, ONewsScenario);
                    insertNewsDescending = NewsDao.insertNewsAscending(writableDatabase, ONewsScenario, NewsDao.getMaxSeq(writableDatabase, ONewsScenario), newsList, false);
                    return insertNewsDescending;
                } catch (Exception e2) {
                    exception = e2;
                    break;
                }
            case 16:
                try {
                    before = UriParamParser.parseScenario(uri);
                    NewsDao.createNewsTable(writableDatabase, before);
                    i = NewsDao.insertNewsList(writableDatabase, before, newsList);
                    return i;
                } catch (Exception e3) {
                    exception = e3;
                    break;
                }
            default:
                return -1;
        }
        // Each catch breaks to here, so 0 signals a failed insert, as opposed to -1 for a request
        // that was never attempted.
        exception.printStackTrace();
        i = 0;
        return i;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (SdkLog.debug) {
            SdkLog.logOnewsProvider("insert " + uri.toString());
        }
        SQLiteDatabase writableDatabase = OnewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (writableDatabase == null) {
            return null;
        }
        switch (uriMatcher.match(uri)) {
            case 6:
                NewsDao.createHeaderTable(writableDatabase);
                // SQLiteDatabase.insert returns -1 on failure, so a failed header insert still
                // returns headerUri ending in /-1.
                long insert = writableDatabase.insert("tbl_newsresponseheader", null, contentValues);
                Uri inserted = ContentUris.withAppendedId(headerUri, insert);
                getContext().getContentResolver().notifyChange(uri, null);
                return inserted;
            case 8:
                ONewsScenario ONewsScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, ONewsScenario);
                // No change notification is sent on this path.
                return ContentUris.withAppendedId(scenarioUri, writableDatabase.insert(NewsItem.getTableName(ONewsScenario), null, contentValues));
            case 26:
                NewsDao.clearReadRecords(writableDatabase);
                writableDatabase.insert("tbl_onews_collection", null, contentValues);
                return null;
            default:
                return null;
        }
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        if (SdkLog.debug) {
            SdkLog.logOnewsProvider("delete " + uri.toString());
        }
        SQLiteDatabase writableDatabase = OnewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (writableDatabase == null) {
            return -1;
        }
        ONewsScenario parseScenario;
        switch (uriMatcher.match(uri)) {
            case 2:
                return NewsDao.clearAllTables(writableDatabase);
            case 8:
                parseScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, parseScenario);
                return NewsDao.clearNewsTable(writableDatabase, parseScenario);
            case 14:
                parseScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, parseScenario);
                NewsDao.resetScenario(writableDatabase, parseScenario);
                // Returns 1 after a reset whatever the number of rows touched.
                return 1;
            case 16:
                parseScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, parseScenario);
                // Codes 16 and 22 both delete by the caller's selection but through different DAO
                // methods.
                return NewsDao.deleteNewsWhere(writableDatabase, parseScenario, str, strArr);
            case 22:
                parseScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, parseScenario);
                return NewsDao.deleteNewsWhereGuarded(writableDatabase, parseScenario, str, strArr);
            case 24:
                parseScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, parseScenario);
                return NewsDao.deleteScenarioData(writableDatabase, parseScenario);
            case 26:
                NewsDao.clearReadRecords(writableDatabase);
                return NewsDao.deleteCollections(writableDatabase, str, strArr);
            default:
                return -1;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        if (SdkLog.debug) {
            SdkLog.logOnewsProvider("update " + uri.toString());
        }
        SQLiteDatabase writableDatabase = OnewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (writableDatabase == null) {
            return -1;
        }
        switch (uriMatcher.match(uri)) {
            case 6:
                NewsDao.createHeaderTable(writableDatabase);
                int updateHeader = NewsDao.saveHeader(writableDatabase, NewsResponseHeader.fromContentValues(contentValues));
                getContext().getContentResolver().notifyChange(uri, null);
                return updateHeader;
            case 8:
                ONewsScenario ONewsScenario = UriParamParser.parseScenario(uri);
                NewsDao.createNewsTable(writableDatabase, ONewsScenario);
                return NewsDao.updateNews(writableDatabase, ONewsScenario, contentValues, str, strArr);
            case 26:
                NewsDao.clearReadRecords(writableDatabase);
                return NewsDao.updateCollections(writableDatabase, contentValues, str, strArr);
            default:
                return -1;
        }
    }

    /**
     * Reads every column of the header table with the caller's selection. An exception is logged
     * and returns null.
     */
    private Cursor queryHeader(SQLiteDatabase sQLiteDatabase, String str, String[] strArr) {
        Cursor cursor = null;
        try {
            return sQLiteDatabase.query("tbl_newsresponseheader", null, str, strArr, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return cursor;
        }
    }

    /**
     * UriParamParser turns the parameter map into the GROUP BY, HAVING, ORDER BY and LIMIT
     * clauses. SQLiteDatabase.query leaves out any clause given as null.
     */
    private Cursor queryScenario(SQLiteDatabase sQLiteDatabase, ONewsScenario oNewsScenario, String str, String[] strArr, Map map) {
        Cursor cursor = null;
        try {
            return sQLiteDatabase.query(NewsItem.getTableName(oNewsScenario), null, str, strArr, UriParamParser.groupBy(map), UriParamParser.having(map), UriParamParser.orderBy(map), UriParamParser.limit(map));
        } catch (Exception e) {
            e.printStackTrace();
            return cursor;
        }
    }

    /**
     * Builds one NewsItem per ContentValues, in array order. A null or empty array gives null
     * rather than an empty list.
     */
    private List toNewsList(ContentValues[] contentValuesArr) {
        if (contentValuesArr == null || contentValuesArr.length == 0) {
            return null;
        }
        List<NewsItem> arrayList = new ArrayList();
        for (ContentValues containter : contentValuesArr) {
            arrayList.add(NewsItem.fromContentValues(containter));
        }
        return arrayList;
    }
}
