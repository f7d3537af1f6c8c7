/*
 * Models the header of one news-feed reply (return code, message, item count, paging cursor and
 * key, start time, cache lifetime, reset flag and extra channel data) and keeps it in the SQLite
 * table tbl_newsresponseheader. Server JSON enters through fromJson, rows move through
 * toContentValues, fromContentValues and fromCursor, and buildUri gives the content URI of one
 * scenario's header. The scenario is not in the server reply: it is set afterwards and must be
 * present before toContentValues or buildUri. Cache age comes from ttl: updateExpiredTime stamps
 * expiredTime, and isExpired and getUpdateTime read it back.
 */
package com.cmcm.onews.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.util.DatabaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponseHeader {

    /********************************************************************************
     * PUBLIC static methods
     ********************************************************************************/
    /**
     * 创建数据库表.
     * 
     * @param db
     */
    public static void createTable(SQLiteDatabase db) {
        // Logs the CREATE statement only when SDK debug logging is on.
        if (SdkLog.debug) {
            SdkLog.logCreateTable(CREATE_TABLE);
        }

        try {

            // IF NOT EXISTS leaves an existing table untouched, and the column check that follows
            // runs in either case against whatever table is now there.
            db.execSQL(CREATE_TABLE);
            DatabaseUtil.ensureColumns(db, TABLE_HEADER, oldTableName, COLUMN_SCENARIO,
                    COLUMN_CHANNEL_ID);

        } catch (Exception e) {
            // Any failure while creating or checking the table is printed and swallowed, so
            // createTable never throws to its caller.
            e.printStackTrace();
        }

    }

    /**
     * 删除数据库表.
     * 
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    public static void dropTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both version numbers are ignored; the table is dropped whatever the upgrade, and IF
        // EXISTS makes this harmless when it is absent.
        db.execSQL(DROP_TABLE);
    }

    /********************************************************************************
     * INSTANCE fields & methods
     ********************************************************************************/
    /**
     * 返回码.
     */
    private int retCode = -1;
    /**
     * 错误信息.
     */
    private String msg;
    /**
     * 数量.
     */
    private int count;

    /** How many items the whole answer holds, of which this page is a part (a search's total). */
    private int totalCount;
    /**
     * pullup翻页滑动游标.
     */
    private String offset;
    /**
     * 起始时间戳.
     */
    private String stime;
    /**
     * 有效的时间，缓存刷新周期数.
     */
    private int ttl;

    /**
     * 重新从头加载.
     */
    private String reset;
    /**
     * 翻页key.
     */
    private String upack;
    /**
     * 渠道与zcm.
     */
    private String extra;

    // -----------------Inner Usages--------------------------

    /**
     * 过期时间戳.
     */
    private long expiredTime;

    /**
     * Which feed this header belongs to. It is never read from JSON, so ONewsResponse sets it
     * after a successful parse, and the database methods restore it from the scenario, channel_id
     * and scenario_param columns.
     */
    private ONewsScenario scenario;

    /**
     * Parsed from extra by setExtra through ChannelInfo.parseOpencms; stays null until a non-empty
     * extra is set, and becomes null when that text cannot be parsed.
     */
    private ChannelInfo extraChannel;

    /**
     * Read from the lastupdatetime key with optLong, so 0 when the reply lacks it; stored and
     * restored unchanged.
     */
    private long lastUpdateTime;

    /**
     * Read from the earliesttime key the same way, 0 when absent.
     */
    private long earliestTime;

    // ---------------Accessor Methods-------------------------
    public boolean isSuccess() {
        // 返回码0表示成功
        return getRetCode() == 0;
    }

    /**
     * @param scenario the scenario to set
     */
    public void setScenario(ONewsScenario scenario) {
        // toContentValues and buildUri dereference this, so it must be set first; ONewsResponse
        // sets it only when the reply's ret code is 0.
        this.scenario = scenario;
    }

    /**
     * @return the scenario
     */
    public ONewsScenario getScenario() {
        return scenario;
    }

    public NewsResponseHeader updateExpiredTime() {
        // ttl is in seconds. With ttl 300 and a clock of 1,000,000 ms this stores 1,300,000, and
        // isExpired turns true once the clock passes that; a ttl of 0 expires the header as soon
        // as the clock moves on.
        this.expiredTime = ttl * 1000 + System.currentTimeMillis();
        return this;
    }

    public long getUpdateTime() {
        // Reverses updateExpiredTime: 1,300,000 minus 300 × 1000 gives back 1,000,000, the moment
        // of stamping, as long as ttl has not changed since.
        return this.expiredTime - ttl * 1000;
    }

    /**
     * Setters for the server fields return this so calls can be chained; setScenario, setExtra and
     * the two time setters return void.
     */
    public NewsResponseHeader setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }

    public int getRetCode() {
        return retCode;
    }

    public NewsResponseHeader setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public NewsResponseHeader setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public String getOffset() {
        return offset;
    }

    public NewsResponseHeader setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public NewsResponseHeader setStime(String stime) {
        this.stime = stime;
        return this;
    }

    /**
     * totalCount comes only from fromJson and is neither stored in the table nor written by
     * toJson, so a header loaded from the database reports 0.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public String getStime() {
        return stime;
    }

    /**
     * Changing ttl after updateExpiredTime leaves expiredTime as it was but shifts what
     * getUpdateTime returns.
     */
    public NewsResponseHeader setTtl(int ttl) {
        this.ttl = ttl;
        return this;
    }

    public NewsResponseHeader setReset(String reset) {
        this.reset = reset;
        return this;
    }

    public boolean isReset() {
        // Only the exact string 1 means reset; null, empty, 0 or true all read as false.
        return "1".equals(reset);
    }

    public NewsResponseHeader setUpack(String upack) {
        this.upack = upack;
        return this;
    }

    public String getUpack() {
        return upack;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        // An empty extra keeps the raw text but skips parsing, so any earlier extraChannel stays
        // in place.
        if (!TextUtils.isEmpty(extra)) {
            this.extraChannel = new ChannelInfo().parseOpencms(extra);
        }
    }

    public ChannelInfo getExtraChannel() {
        return extraChannel;
    }

    /********************************************************************************
     * DB & JSON operate methods
     ********************************************************************************/
    public NewsResponseHeader fromJson(JSONObject json) {
        // Every key is optional except ret, read with getInt near the end. If ret is missing or
        // not a number, the fields above are already filled and retCode keeps its previous value
        // (-1 on a new header, so isSuccess is false). Extra is not applied, and the swallowed
        // exception still returns this.
        try {
            this.msg = json.optString(REQUEST_KEY_MSG);
            this.count = json.optInt(REQUEST_KEY_COUNT);
            this.totalCount = json.optInt(REQUEST_KEY_TOTAL);
            this.offset = json.optString(REQUEST_KEY_OFFSET);
            this.stime = json.optString(REQUEST_KEY_STIME);
            this.ttl = json.optInt(REQUEST_KEY_TTL);
            this.reset = json.optString(REQUEST_KEY_RESET);
            this.upack = json.optString(REQUEST_KEY_UPACK);
            this.lastUpdateTime = json.optLong(REQUEST_KEY_LAST_UPDATETIME);
            this.earliestTime = json.optLong(REQUEST_KEY_EARLIEST_TIME);
            this.setRetCode(json.getInt(REQUEST_KEY_RET));
            this.setExtra(json.optString(REQUEST_KEY_EXTRA));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The _id column is left out so SQLite assigns it. totalCount is not stored, while
        // expiredTime is, so the cache lifetime survives a reload.
        values.put(COLUMN_RET, retCode);
        values.put(COLUMN_MSG, msg);
        values.put(COLUMN_COUNT, count);
        values.put(COLUMN_OFFSET, offset);
        values.put(COLUMN_STIME, stime);
        values.put(COLUMN_TTL, ttl);
        values.put(COLUMN_RESET, reset);
        values.put(COLUMN_UPACK, upack);
        // scenario is dereferenced here and twice more below, so a header without one throws
        // NullPointerException.
        values.put(COLUMN_SCENARIO, scenario.getHexCode());
        values.put(COLUMN_EXPIRED_TIME, expiredTime);
        values.put(COLUMN_LAST_UPDATETIME, lastUpdateTime);
        values.put(COLUMN_EARLIEST_TIME, earliestTime);
        values.put(COLUMN_EXTRA, extra);
        values.put(COLUMN_CHANNEL_ID, scenario.getId());
        values.put(COLUMN_SCENARIO_PARAM, scenario.getParam());
        return values;
    }

    public static NewsResponseHeader fromContentValues(ContentValues values) {
        NewsResponseHeader nrh = new NewsResponseHeader();
        // getAsInteger and getAsLong return null for a missing key, and unboxing null into the int
        // and long setters throws, so ret, count, ttl, lastupdatetime and earliesttime must all be
        // present.
        nrh.setRetCode(values.getAsInteger(COLUMN_RET));
        nrh.setMsg(values.getAsString(COLUMN_MSG));
        nrh.setCount(values.getAsInteger(COLUMN_COUNT));
        nrh.setOffset(values.getAsString(COLUMN_OFFSET));
        nrh.setStime(values.getAsString(COLUMN_STIME));
        nrh.setTtl(values.getAsInteger(COLUMN_TTL));
        nrh.setReset(values.getAsString(COLUMN_RESET));
        nrh.setUpack(values.getAsString(COLUMN_UPACK));
        // The scenario is rebuilt from its stored hex code, then given the channel id and param
        // that toContentValues saved alongside it.
        nrh.setScenario(ONewsScenario.fromString(values.getAsString(COLUMN_SCENARIO)));
        nrh.getScenario().setId(values.getAsString(COLUMN_CHANNEL_ID));
        nrh.getScenario().setParam(values.getAsString(COLUMN_SCENARIO_PARAM));
        // expiredTime is not read from the values, so it stays 0 and the result reports expired
        // until updateExpiredTime runs.
        nrh.setLastUpdateTime(values.getAsLong(COLUMN_LAST_UPDATETIME));
        nrh.setEarliestTime(values.getAsLong(COLUMN_EARLIEST_TIME));
        nrh.setExtra(values.getAsString(COLUMN_EXTRA));
        return nrh;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getEarliestTime() {
        return earliestTime;
    }

    public void setEarliestTime(long earliestTime) {
        this.earliestTime = earliestTime;
    }

    public NewsResponseHeader fromCursor(Cursor cursor) {
        // Reads the cursor's current row. getColumnIndexOrThrow throws IllegalArgumentException
        // when the query did not select a column, so the projection must include every column read
        // below.
        retCode = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_RET));
        msg = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MSG));
        count = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COUNT));
        offset = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OFFSET));
        stime = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STIME));
        ttl = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TTL));
        reset = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RESET));
        upack = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_UPACK));
        upack = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_UPACK));
        scenario =
                ONewsScenario.fromString(cursor.getString(cursor
                        .getColumnIndexOrThrow(COLUMN_SCENARIO)));
        scenario.setId(cursor.getString(cursor
                .getColumnIndexOrThrow(COLUMN_CHANNEL_ID)));
        scenario.setParam(cursor.getString(cursor
                .getColumnIndexOrThrow(COLUMN_SCENARIO_PARAM)));
        // Unlike fromContentValues, this restores expiredTime, so isExpired reflects the stored
        // cache lifetime.
        expiredTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EXPIRED_TIME));
        lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_LAST_UPDATETIME));
        earliestTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_EARLIEST_TIME));
        // Going through setExtra re-parses extraChannel from the stored text rather than keeping
        // it as a column.
        setExtra(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EXTRA)));
        return this;
    }

    public JSONObject toJson() {
        // Mixes the server key names with the local column names for scenario and the three
        // timestamps. Fields holding null are dropped by JSONObject, and totalCount is left out.
        JSONObject json = new JSONObject();
        try {
            json.put(REQUEST_KEY_RET, this.retCode);
            json.put(REQUEST_KEY_MSG, this.msg);
            json.put(REQUEST_KEY_COUNT, this.count);
            json.put(REQUEST_KEY_OFFSET, this.offset);
            json.put(REQUEST_KEY_STIME, this.stime);
            json.put(REQUEST_KEY_TTL, this.ttl);
            json.put(REQUEST_KEY_RESET, this.reset);
            json.put(REQUEST_KEY_UPACK, this.upack);
            json.put(COLUMN_SCENARIO, this.scenario);
            json.put(COLUMN_EXPIRED_TIME, this.expiredTime);
            json.put(COLUMN_LAST_UPDATETIME, this.lastUpdateTime);
            json.put(COLUMN_EARLIEST_TIME, this.earliestTime);
            json.put(COLUMN_EXTRA, this.extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Delegates to toJson, so logging a header shows the same keys as its JSON form.
        return this.toJson().toString();
    }

    /**
     * 过期路标.
     * 
     * @return true if expired; else otherwise.
     */
    public boolean isExpired() {
        // Strictly later than expiredTime counts as expired; a header whose expiredTime is 0 is
        // always expired.
        return System.currentTimeMillis() > this.expiredTime;
    }

    /********************************************************************************
     * INNER use methods
     ********************************************************************************/
    /**
     * 构建uri索引.
     * 
     * @param scenario
     */
    public static Uri buildUri(ONewsScenario scenario) {
        // The scenario id is needed for the table_id query parameter, so an empty one throws
        // RuntimeException.
        if (TextUtils.isEmpty(scenario.getId())) {
            throw new RuntimeException("scenario id is EMPTY!");
        }

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(CONTENT_SCHEME);
        builder.authority(ONewsProvider.authority);
        builder.path("news/header");
        builder.appendQueryParameter("table", scenario.getHexCode());
        builder.appendQueryParameter("table_id", scenario.getId());
        Uri retUri = builder.build();
        return retUri;
    }

    /********************************************************************************
     * CONSTANT definitions
     ********************************************************************************/
    public final static String TABLE_HEADER = "tbl_newsresponseheader";

    /**
     * 过渡性质的header表名.
     */
    @SuppressWarnings("unused")
    private static String oldTableName = "tbl_newsresponseheader";

    /**
     * Key names in the server's JSON reply; several are spelled the same as the matching column
     * names but are kept apart.
     */
    public static final String REQUEST_KEY_RET = "ret";
    public static final String REQUEST_KEY_MSG = "msg";
    public static final String REQUEST_KEY_COUNT = "count";
    public static final String REQUEST_KEY_TOTAL = "total";
    public static final String REQUEST_KEY_OFFSET = "offset";
    public static final String REQUEST_KEY_STIME = "stime";
    public static final String REQUEST_KEY_TTL = "ttl";
    public static final String REQUEST_KEY_RESET = "reset";
    public static final String REQUEST_KEY_UPACK = "upack";
    public static final String REQUEST_KEY_LAST_UPDATETIME = "lastupdatetime";
    public static final String REQUEST_KEY_EARLIEST_TIME = "earliesttime";
    public static final String REQUEST_KEY_EXTRA = "extra";

    private static final String CONTENT_SCHEME = "content";

    /**
     * 时间戳.
     */
    private static final String COLUMN_EXPIRED_TIME = "x_expired_time";
    /**
     * Column names of the header table; scenario, channel_id and scenario_param hold the local
     * scenario and have no key in the server reply.
     */
    private static final String COLUMN_RET = "ret";
    private static final String COLUMN_MSG = "msg";
    private static final String COLUMN_COUNT = "count";
    private static final String COLUMN_OFFSET = "offset";
    private static final String COLUMN_STIME = "stime";
    private static final String COLUMN_TTL = "ttl";
    private static final String COLUMN_RESET = "reset";
    private static final String COLUMN_UPACK = "upack";
    private static final String COLUMN_LAST_UPDATETIME = "lastupdatetime";
    private static final String COLUMN_EARLIEST_TIME = "earliesttime";
    private static final String COLUMN_EXTRA = "extra";
    /**
     * INTEGER PRIMARY KEY, so SQLite fills it when a row is inserted without it.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_SCENARIO = "scenario";
    private static final String COLUMN_CHANNEL_ID = "channel_id";
    private static final String COLUMN_SCENARIO_PARAM = "scenario_param";

    /**
     * DATABASE definitions.
     */
    private static final String CREATE_TABLE = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_HEADER).append("(")
            .append(COLUMN_ID).append(" INTEGER PRIMARY KEY,")
            .append(COLUMN_RET).append(" INTEGER,")
            .append(COLUMN_MSG).append(" TEXT,")
            .append(COLUMN_COUNT).append(" INTEGER,")
            .append(COLUMN_OFFSET).append(" TEXT,")
            .append(COLUMN_STIME).append(" TEXT,")
            .append(COLUMN_TTL).append(" INTEGER,")
            .append(COLUMN_RESET).append(" TEXT,")
            .append(COLUMN_UPACK).append(" TEXT,")
            .append(COLUMN_SCENARIO).append(" TEXT,")
            .append(COLUMN_EXPIRED_TIME).append(" LONG,")
            .append(COLUMN_LAST_UPDATETIME).append(" LONG,")
            .append(COLUMN_EARLIEST_TIME).append(" LONG,")
            .append(COLUMN_EXTRA).append(" TEXT,")
            .append(COLUMN_CHANNEL_ID).append(" TEXT,")
            .append(COLUMN_SCENARIO_PARAM).append(" TEXT").append(");").toString();

    /**
     * Used by dropTable.
     */
    private static final String DROP_TABLE = new StringBuilder().append("DROP TABLE IF EXISTS ")
            .append(TABLE_HEADER).toString();

}
