/*
 * Holds one news item and moves it between three forms: a JSON object from the feed, a row in a
 * per-scenario SQLite table, and this in-memory object. The list-typed fields are kept as raw JSON
 * text plus a parsed list or object. The setters and the readers fromJson, fromCursor and
 * fromContentValues rebuild the parsed form from the text, while toJson and toContentValues write
 * back only the text. The column names used by toContentValues, fromContentValues and fromCursor
 * have to match the CREATE TABLE statement built here. A plain-text decoded copy is taken from the
 * summary or, failing that, the body, and once set it is kept.
 */
package com.cmcm.onews.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ScoreboardEntry;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable item whose setters mostly return this so calls can be chained. Its fields are feed
 * data, columns prefixed x_ that are stored with the row, and values such as position, tag, mode
 * and parent that live only in memory.
 */
public class NewsItem {

    private String contentId;
    /**
     * Compared against ItemFlags.toHexFlag(64) by isSpecialCtype.
     */
    private String ctype;
    private String title;
    private String author;
    private String summary;
    private String pubtime;
    private String display;
    /**
     * Raw JSON text of the images; imageList is parsed from it with JsonUtil.toList in setImages,
     * fromCursor and fromJson, and only this text is ever stored or serialized.
     */
    private String images;
    private ArrayList imageList;
    private String source;
    private String originalUrl;
    private String url;
    /**
     * Parsed with ItemFlags.parseHexFlag by isSpecialType.
     */
    private String action;
    private String comments;
    private ArrayList commentList;
    private String keywords;
    private ArrayList keywordList;
    private String categories;
    private ArrayList categoryList;
    private String newsyScore;
    private String socialScore;
    private String eroticScore;
    private String clickCount;
    private String likeCount;
    private String dislikeCount;
    private String shareCount;
    private String commentCount;
    private String cpack;
    private String body;
    private String bodyImages;
    private ArrayList bodyImageList;
    private String headImage;
    /**
     * Read from the feed as a string in fromJson and parsed to a long; stored as an INTEGER
     * column.
     */
    private long bodySize;
    private String includeVideo;
    private int flag;
    /**
     * fromJson treats exactly 1 as stuck and derives stickTtl from it.
     */
    private int stick;
    /**
     * After fromJson this is an absolute time in epoch seconds when stick is 1, else 0; the table
     * stores that absolute value unchanged.
     */
    private long stickTtl;
    private String data;
    private ArrayList dataList;
    /**
     * Raw JSON array text of the body videos; setSeekTime rewrites its first entry, and
     * bodyVideoList and videoSummary are derived from it.
     */
    private String bodyVideos;
    private ArrayList bodyVideoList;
    private String screenWallpaper;

    private String dtitle;
    private String lastUpdateTime;
    private String earliestTime;
    private String cpid;

    private String matches;
    /**
     * Refilled in place by setMatches, so a list obtained from getMatchList sees later changes
     * instead of being replaced.
     */
    private ArrayList<MatchInfo> matchList;
    private String schedule;

    private String scoreboard;
    private ArrayList scoreboardList;
    private String scoreboardLink;

    /**
     * Raw open CMS JSON text; channelInfo below is parsed from it only when it is non-empty.
     */
    private String openCmsInfo;
    private ChannelInfo channelInfo;
    private String thirdAds;
    private String infoLinks;
    private List<ActionItem> infoLinkList;
    private String parentCid;
    /**
     * Built by VideoInfo.parse from bodyVideoList whenever that list is rebuilt in setBodyVideos,
     * fromCursor or fromJson.
     */
    private VideoInfo videoSummary;
    /**
     * Public raw publisher JSON that is written to both the table and toJson. Changing it directly
     * does not refresh publisherInfo.
     */
    public String publisherInfoJson;
    private ScenarioInfo publisherInfo;


    /**
     * xStimes, xCtimes and xSeq are stored with the row and written by toJson but not read by
     * fromJson, so an item parsed from a feed keeps them at zero until set.
     */
    private int xStimes = 0;
    private int xCtimes = 0;
    private int xSeq = 0;
    private String stime;
    /**
     * Only the value 1 makes isRead() return true.
     */
    private int isRead = 0;
    /**
     * Starts at 7 and is neither stored nor serialized; only setMode changes it.
     */
    private int mode = 7;
    /**
     * xShow, xLtime, xImageOver and xPreload go to and come from the table, but neither toJson
     * writes them nor fromJson reads them.
     */
    private int xShow = 0;
    private String xLtime;
    private int xImageOver = 0;
    private int xPreload = 0;
    /**
     * In-memory only; not part of any table column or the toJson output.
     */
    private int position = 0;
    private String displayEntities;
    private List displayEntityList;
    private String xHasUpdown;
    private String originalCategory;
    private String channel;
    private String tag;
    /** Text that travels with the item but is not stored: the search words or a report tag. */
    private String extraInfo;
    private String mediaInfo;
    /**
     * Filled by fillDecodedContent from the summary, or from the body when the summary is empty.
     * It is never stored, and later fills do not overwrite a non-empty value; only
     * setDecodedContent does.
     */
    private String decodedContent;
    private String displayTime;

    /**
     * In-memory link to another item; it is neither stored nor followed by toJson.
     */
    private NewsItem parent = null;
    /**
     * In-memory switch that defaults to false and is not stored.
     */
    private boolean enabled = false;

    /**
     * Builds the table name from the fixed prefix, the scenario's hex string and, only when the
     * scenario id is non-empty, an underscore and that id. For hex string H and id 5 the name is
     * tbl_onews__H_5, and with an empty id it is tbl_onews__H. dropTables matches on the same
     * prefix.
     */
    public static String getTableName(ONewsScenario scenario) {
        StringBuilder tableName = new StringBuilder();
        tableName.append("tbl_onews__");
        tableName.append(scenario.getHexString());
        tableName.append((TextUtils.isEmpty(scenario.getId())) ? "" : "_" + scenario.getId());
        return tableName.toString();
    }

    public String getDecodedContent() {
        return decodedContent;
    }

    public void setDecodedContent(String decodedContent) {
        this.decodedContent = decodedContent;
    }

    /**
     * Creates the scenario's table and an index on contentid that is named after the table itself.
     * Only SQLiteFullException is caught and logged; any other SQL error reaches the caller.
     */
    public static void createTable(SQLiteDatabase database, ONewsScenario scenario) {
        try {
            createTableIfNotExists(getTableName(scenario), database);
            com.cmcm.onews.util.DatabaseUtil.createIndex(database, getTableName(scenario), getTableName(scenario), "contentid");
        } catch (SQLiteFullException e) {
            Log.e("sqlerr", Log.getStackTraceString(e));
        }
    }

    /**
     * IF NOT EXISTS lets repeated calls pass without error, but it also means a table that already
     * exists keeps its old columns; a column added to this statement appears only once the table
     * is dropped and created again.
     */
    private static void createTableIfNotExists(String tableName, SQLiteDatabase database) {

        // Every column here must be matched by a key in toContentValues, fromContentValues and
        // fromCursor; fromCursor throws for any name that the table or projection lacks.
        String SQL_CREATE_TABLE_CONTENT =
                "CREATE TABLE IF NOT EXISTS " + tableName + "("
                        + "_id INTEGER PRIMARY KEY,"
                        + "contentid TEXT,"
                        + "ctype TEXT,"
                        + "title TEXT,"
                        + "author TEXT,"
                        + "summary TEXT,"
                        + "pubtime TEXT,"
                        + "display TEXT,"
                        + "images TEXT,"
                        + "source TEXT,"
                        + "originalurl TEXT,"
                        + "url TEXT,"
                        + "action TEXT,"
                        + "comments TEXT,"
                        + "keywords TEXT,"
                        + "categories TEXT,"
                        + "newsyscore TEXT,"
                        + "socialscore TEXT,"
                        + "eroticscore TEXT,"
                        + "clickcount TEXT,"
                        + "likecount TEXT,"
                        + "dislikecount TEXT,"
                        + "sharecount TEXT,"
                        + "commentcount TEXT,"
                        + "cpack TEXT,"
                        + "body TEXT,"
                        + "bodyimages TEXT,"
                        + "headimage TEXT,"
                        + "stime TEXT,"
                        + "x_ctimes INTEGER DEFAULT 0,"
                        + "x_stimes INTEGER DEFAULT 0,"
                        + "x_seq INTEGER DEFAULT 0,"
                        + "bodysize INTEGER DEFAULT 0,"
                        + "isread INTEGER DEFAULT 0,"
                        + "is_include_video TEXT,"
                        + "flag INTEGER DEFAULT 0,"
                        + "stick INTEGER DEFAULT 0,"
                        + "stickttl INTEGER DEFAULT 0,"
                        + "data TEXT,"
                        + "bodyvideos TEXT,"
                        + "x_parent_cid TEXT,"
                        + "dtitle TEXT,"
                        + "lastupdatetime TEXT,"
                        + "earliesttime TEXT,"
                        + "cpid TEXT,"
                        + "matches TEXT ,"
                        + "schedule TEXT ,"
                        + "scoreboard TEXT ,"
                        + "scoreboardlink TEXT ,"
                        + "opencms_info TEXT ,"
                        + "thirdads TEXT ,"
                        + "infolinks TEXT ,"
                        + "x_show INTEGER DEFAULT 0 ,"
                        + "x_ltime TEXT ,"
                        + "x_imageover INTEGER DEFAULT 0 ,"
                        + "x_preload INTEGER DEFAULT 0 ,"
                        + "display_entities TEXT,"
                        + "media_info TEXT,"
                        + "display_time TEXT,"
                        + "publisher_info TEXT,"
                        + "channel TEXT,"
                        + "x_has_updown TEXT,"
                        + "original_category TEXT,"
                        + "screen_wallpaper TEXT);";

        // The statement is logged only when the SDK debug flag is on; it is executed either way.
        if (com.cmcm.onews.sdk.SdkLog.debug) {
            com.cmcm.onews.sdk.SdkLog.logCreateTable(SQL_CREATE_TABLE_CONTENT);
        }
        database.execSQL(SQL_CREATE_TABLE_CONTENT);
    }


    /**
     * Lists every table in the database and drops each one whose name starts with tbl_onews__, so
     * the tables of all scenarios go at once while other tables stay.
     */
    public static void dropTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        List<String> tables = com.cmcm.onews.util.DatabaseUtil.getTableNames(database);
        for (String tableName : tables) {
            if (tableName.startsWith("tbl_onews__")) {
                String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + tableName;
                database.execSQL(SQL_DROP_TABLE);
            }
        }
    }

    /**
     * Maps each stored field to its column by name. Only the raw JSON strings are written, never
     * the parsed lists, and in-memory fields such as position, mode, tag, parent, enabled,
     * decodedContent and extraInfo are left out. A null string is put as a null value.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("contentid", contentId);
        values.put("ctype", ctype);
        values.put("title", title);
        values.put("author", author);
        values.put("summary", summary);
        values.put("pubtime", pubtime);
        values.put("display", display);
        values.put("images", images);

        values.put("source", source);
        values.put("originalurl", originalUrl);
        values.put("url", url);
        values.put("action", action);
        values.put("comments", comments);
        values.put("keywords", keywords);
        values.put("categories", categories);
        values.put("newsyscore", newsyScore);
        values.put("socialscore", socialScore);
        values.put("eroticscore", eroticScore);
        values.put("clickcount", clickCount);
        values.put("likecount", likeCount);
        values.put("dislikecount", dislikeCount);
        values.put("sharecount", shareCount);
        values.put("commentcount", commentCount);
        values.put("cpack", cpack);
        values.put("body", body);
        values.put("bodyimages", bodyImages);
        values.put("headimage", headImage);
        values.put("bodysize", bodySize);
        values.put("flag", flag);
        values.put("is_include_video", includeVideo);
        values.put("stick", stick);
        values.put("stickttl", stickTtl);
        values.put("data", data);
        values.put("bodyvideos", bodyVideos);

        values.put("dtitle", dtitle);
        values.put("lastupdatetime", lastUpdateTime);
        values.put("earliesttime", earliestTime);
        values.put("cpid", cpid);

        values.put("matches", matches);
        values.put("schedule", schedule);
        values.put("scoreboard", scoreboard);
        values.put("scoreboardlink", scoreboardLink);
        values.put("opencms_info", openCmsInfo);
        values.put("thirdads", thirdAds);
        values.put("infolinks", infoLinks);
        values.put("media_info", mediaInfo);
        // Writes the raw publisher text, not the parsed ScenarioInfo.
        values.put("publisher_info", publisherInfoJson);


        values.put("x_ctimes", xCtimes);
        values.put("x_stimes", xStimes);
        values.put("x_seq", xSeq);
        values.put("stime", stime);
        values.put("isread", isRead);
        values.put("x_parent_cid", parentCid);

        values.put("x_show", xShow);
        values.put("x_ltime", xLtime);
        values.put("x_imageover", xImageOver);
        values.put("x_preload", xPreload);

        values.put("display_entities", displayEntities);
        values.put("display_time", displayTime);

        values.put("channel", channel);
        values.put("x_has_updown", xHasUpdown);
        values.put("original_category", originalCategory);
        values.put("screen_wallpaper", screenWallpaper);

        return values;
    }

    /**
     * Builds a new item through the setters, so the parsed lists, match and scoreboard entries,
     * channel info, info links, publisher info and video summary are rebuilt from the strings. The
     * keys bodysize, flag, stick, stickttl, x_ctimes, x_stimes, x_seq, isread, x_show, x_imageover
     * and x_preload must be present with numeric values. The boxed getters return null otherwise,
     * and unboxing that null throws NullPointerException.
     */
    public static NewsItem fromContentValues(ContentValues values) {
        NewsItem newsItem = new NewsItem();
        newsItem.setContentId(values.getAsString("contentid"));
        newsItem.setCtype(values.getAsString("ctype"));
        newsItem.setTitle(values.getAsString("title"));
        newsItem.setAuthor(values.getAsString("author"));
        newsItem.setSummary(values.getAsString("summary"));

        // The summary is tried first. The body call further down only takes effect when the
        // summary was empty, because fillDecodedContent keeps a value that is already filled.
        newsItem.fillDecodedContent(newsItem.getSummary());

        newsItem.setPubtime(values.getAsString("pubtime"));
        newsItem.setDisplay(values.getAsString("display"));
        newsItem.setImages(values.getAsString("images"));

        newsItem.setSource(values.getAsString("source"));
        newsItem.setOriginalUrl(values.getAsString("originalurl"));
        newsItem.setUrl(values.getAsString("url"));
        newsItem.setAction(values.getAsString("action"));
        newsItem.setComments(values.getAsString("comments"));
        newsItem.setKeywords(values.getAsString("keywords"));
        newsItem.setCategories(values.getAsString("categories"));
        newsItem.setNewsyScore(values.getAsString("newsyscore"));
        newsItem.setSocialScore(values.getAsString("socialscore"));
        newsItem.setEroticScore(values.getAsString("eroticscore"));
        newsItem.setClickCount(values.getAsString("clickcount"));
        newsItem.setLikeCount(values.getAsString("likecount"));
        newsItem.setDislikeCount(values.getAsString("dislikecount"));
        newsItem.setShareCount(values.getAsString("sharecount"));
        newsItem.setCommentCount(values.getAsString("commentcount"));
        newsItem.setCpack(values.getAsString("cpack"));
        newsItem.setBody(values.getAsString("body"));

        newsItem.fillDecodedContent(newsItem.getBody());

        newsItem.setBodyImages(values.getAsString("bodyimages"));
        newsItem.setHeadImage(values.getAsString("headimage"));
        newsItem.setBodySize(values.getAsLong("bodysize").longValue());
        newsItem.setIncludeVideo(values.getAsString("is_include_video"));
        newsItem.setFlag(values.getAsInteger("flag").intValue());
        newsItem.setStick(values.getAsInteger("stick").intValue());
        newsItem.setStickTtl(values.getAsLong("stickttl").longValue());
        newsItem.setData(values.getAsString("data"));
        newsItem.setBodyVideos(values.getAsString("bodyvideos"));

        newsItem.setDtitle(values.getAsString("dtitle"));
        newsItem.setCpid(values.getAsString("cpid"));

        newsItem.setMatches(values.getAsString("matches"));
        newsItem.setSchedule(values.getAsString("schedule"));
        newsItem.setScoreboard(values.getAsString("scoreboard"));
        newsItem.setScoreboardLink(values.getAsString("scoreboardlink"));
        newsItem.setLastUpdateTime(values.getAsString("lastupdatetime"));
        newsItem.setEarliestTime(values.getAsString("earliesttime"));
        newsItem.setOpenCmsInfo(values.getAsString("opencms_info"));
        newsItem.setThirdAds(values.getAsString("thirdads"));
        newsItem.setInfoLinks(values.getAsString("infolinks"));
        newsItem.setMediaInfo(values.getAsString("media_info"));
        newsItem.setPublisherInfo(values.getAsString("publisher_info"));



        newsItem.setXCtimes(values.getAsInteger("x_ctimes").intValue());
        newsItem.setXStimes(values.getAsInteger("x_stimes").intValue());
        newsItem.setXSeq(values.getAsInteger("x_seq").intValue());
        newsItem.setStime(values.getAsString("stime"));
        newsItem.setIsRead(values.getAsInteger("isread").intValue());
        newsItem.setParentCid(values.getAsString("x_parent_cid"));

        newsItem.setXShow(values.getAsInteger("x_show").intValue());
        newsItem.setXLtime(values.getAsString("x_ltime"));
        newsItem.setXImageOver(values.getAsInteger("x_imageover").intValue());
        newsItem.setXPreload(values.getAsInteger("x_preload").intValue());
        newsItem.setDisplayEntities(values.getAsString("display_entities"));
        newsItem.setDisplayTime(values.getAsString("display_time"));
        newsItem.setChannel(values.getAsString("channel"));
        newsItem.setXHasUpdown(values.getAsString("x_has_updown"));
        newsItem.setOriginalCategory(values.getAsString("original_category"));
        newsItem.setScreenWallpaper(values.getAsString("screen_wallpaper"));
        return newsItem;

    }

    /**
     * Overwrites this instance's fields from the cursor's current row and returns this, so one
     * object can be reused for each row. Every column is looked up with getColumnIndexOrThrow,
     * which throws IllegalArgumentException if the query did not select it. The projection must
     * therefore include every column read here. Fields not read here, such as position, tag, mode
     * and parent, keep their previous values.
     */
    public NewsItem fromCursor(Cursor cursor) {

        contentId = cursor.getString(cursor.getColumnIndexOrThrow("contentid"));
        ctype = cursor.getString(cursor.getColumnIndexOrThrow("ctype"));
        title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
        summary = cursor.getString(cursor.getColumnIndexOrThrow("summary"));

        // fillDecodedContent fills only an empty value, so an instance that already holds decoded
        // text keeps it; otherwise the summary wins over the body read further down.
        fillDecodedContent(summary);

        pubtime = cursor.getString(cursor.getColumnIndexOrThrow("pubtime"));
        display = cursor.getString(cursor.getColumnIndexOrThrow("display"));
        images = cursor.getString(cursor.getColumnIndexOrThrow("images"));
        // Each parsed list is assigned right after its string, as the setters do, so the two stay
        // in step.
        imageList = JsonUtil.toList(images);
        source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
        originalUrl = cursor.getString(cursor.getColumnIndexOrThrow("originalurl"));
        url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        action = cursor.getString(cursor.getColumnIndexOrThrow("action"));

        comments = cursor.getString(cursor.getColumnIndexOrThrow("comments"));
        commentList = JsonUtil.toList(comments);
        keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
        keywordList = JsonUtil.toList(keywords);
        categories = cursor.getString(cursor.getColumnIndexOrThrow("categories"));
        categoryList = JsonUtil.toList(categories);
        newsyScore = cursor.getString(cursor.getColumnIndexOrThrow("newsyscore"));
        socialScore = cursor.getString(cursor.getColumnIndexOrThrow("socialscore"));
        eroticScore = cursor.getString(cursor.getColumnIndexOrThrow("eroticscore"));
        clickCount = cursor.getString(cursor.getColumnIndexOrThrow("clickcount"));
        likeCount = cursor.getString(cursor.getColumnIndexOrThrow("likecount"));
        dislikeCount = cursor.getString(cursor.getColumnIndexOrThrow("dislikecount"));
        shareCount = cursor.getString(cursor.getColumnIndexOrThrow("sharecount"));
        commentCount = cursor.getString(cursor.getColumnIndexOrThrow("commentcount"));
        cpack = cursor.getString(cursor.getColumnIndexOrThrow("cpack"));
        body = cursor.getString(cursor.getColumnIndexOrThrow("body"));

        fillDecodedContent(body);

        bodyImages = cursor.getString(cursor.getColumnIndexOrThrow("bodyimages"));
        bodyImageList = JsonUtil.toList(bodyImages);
        headImage = cursor.getString(cursor.getColumnIndexOrThrow("headimage"));
        bodySize = cursor.getLong(cursor.getColumnIndexOrThrow("bodysize"));
        includeVideo = cursor.getString(cursor.getColumnIndexOrThrow("is_include_video"));
        flag = cursor.getInt(cursor.getColumnIndexOrThrow("flag"));
        stick = cursor.getInt(cursor.getColumnIndexOrThrow("stick"));
        stickTtl = cursor.getLong(cursor.getColumnIndexOrThrow("stickttl"));
        data = cursor.getString(cursor.getColumnIndexOrThrow("data"));
        dataList = JsonUtil.toList(data);
        bodyVideos = cursor.getString(cursor.getColumnIndexOrThrow("bodyvideos"));
        bodyVideoList = JsonUtil.toList(bodyVideos);

        // Has to follow the bodyVideoList assignment above, since the summary is parsed from that
        // list.
        videoSummary = VideoInfo.parse(bodyVideoList);

        dtitle = cursor.getString(cursor.getColumnIndexOrThrow("dtitle"));
        cpid = cursor.getString(cursor.getColumnIndexOrThrow("cpid"));
        // Goes through setMatches instead of a plain assignment so that matchList is cleared and
        // rebuilt from the column.
        setMatches(cursor.getString(cursor.getColumnIndexOrThrow("matches")));
        schedule = cursor.getString(cursor.getColumnIndexOrThrow("schedule"));


        setScoreboard(cursor.getString(cursor.getColumnIndexOrThrow("scoreboard")));


        scoreboardLink = cursor.getString(cursor.getColumnIndexOrThrow("scoreboardlink"));
        thirdAds = cursor.getString(cursor.getColumnIndexOrThrow("thirdads"));
        lastUpdateTime = cursor.getString(cursor.getColumnIndexOrThrow("lastupdatetime"));
        earliestTime = cursor.getString(cursor.getColumnIndexOrThrow("earliesttime"));

        // An empty opencms_info column keeps the previous ChannelInfo, and an empty publisher_info
        // below keeps both publisher fields unchanged.
        setOpenCmsInfo(cursor.getString(cursor.getColumnIndexOrThrow("opencms_info")));
        setInfoLinks(cursor.getString(cursor.getColumnIndexOrThrow("infolinks")));
        mediaInfo = cursor.getString(cursor.getColumnIndexOrThrow("media_info"));
        setPublisherInfo(cursor.getString(cursor.getColumnIndexOrThrow("publisher_info")));

        xCtimes = cursor.getInt(cursor.getColumnIndexOrThrow("x_ctimes"));
        xStimes = cursor.getInt(cursor.getColumnIndexOrThrow("x_stimes"));
        xSeq = cursor.getInt(cursor.getColumnIndexOrThrow("x_seq"));
        stime = cursor.getString(cursor.getColumnIndexOrThrow("stime"));
        isRead = cursor.getInt(cursor.getColumnIndexOrThrow("isread"));
        parentCid = cursor.getString(cursor.getColumnIndexOrThrow("x_parent_cid"));
        xShow = cursor.getInt(cursor.getColumnIndexOrThrow("x_show"));
        xLtime = cursor.getString(cursor.getColumnIndexOrThrow("x_ltime"));
        xImageOver = cursor.getInt(cursor.getColumnIndexOrThrow("x_imageover"));
        xPreload = cursor.getInt(cursor.getColumnIndexOrThrow("x_preload"));

        // The setter also rebuilds displayEntityList from the column text.
        setDisplayEntities(cursor.getString(cursor.getColumnIndexOrThrow("display_entities")));

        setDisplayTime(cursor.getString(cursor.getColumnIndexOrThrow("display_time")));


        channel = cursor.getString(cursor.getColumnIndexOrThrow("channel"));

        xHasUpdown = cursor.getString(cursor.getColumnIndexOrThrow("x_has_updown"));
        originalCategory = cursor.getString(cursor.getColumnIndexOrThrow("original_category"));
        screenWallpaper = cursor.getString(cursor.getColumnIndexOrThrow("screen_wallpaper"));

        return this;
    }

    public void setOriginalCategory(String originalCategory) {
        this.originalCategory = originalCategory;
    }

    public String getOriginalCategory() {
        return originalCategory;
    }

    public void setXHasUpdown(String xHasUpdown) {
        this.xHasUpdown = xHasUpdown;
    }

    public String getXHasUpdown() {
        return xHasUpdown;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Returns the stored value rather than this, unlike most setters here.
     */
    public String setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
        return mediaInfo;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The tag is kept in memory only; it is neither stored nor serialized.
     */
    public NewsItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NewsItem setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void setScreenWallpaper(String screenWallpaper) {
        this.screenWallpaper = screenWallpaper;
    }

    public String getScreenWallpaper() {
        return screenWallpaper;
    }

    /** The item's index in the nested list it was parsed from, reported as its scene. */
    private int displayLimit;

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public NewsItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public NewsItem setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public NewsItem setCtype(String ctype) {
        this.ctype = ctype;
        return this;
    }

    public String getCtype() {
        return ctype;
    }

    public NewsItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsItem setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public NewsItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public NewsItem setDisplay(String display) {
        this.display = display;
        return this;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Rebuilds imageList from the new text so the list always reflects the latest string;
     * setComments, setKeywords and setCategories below follow the same pattern.
     */
    public NewsItem setImages(String images) {
        this.images = images;
        imageList = JsonUtil.toList(images);
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getImages() {
        return images;
    }

    public ArrayList getImageList() {
        return imageList;
    }

    public NewsItem setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    public NewsItem setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
        return this;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public NewsItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public NewsItem setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action;
    }

    public NewsItem setComments(String comments) {
        this.comments = comments;
        commentList = JsonUtil.toList(comments);
        return this;
    }

    public NewsItem setKeywords(String keywords) {
        this.keywords = keywords;
        keywordList = JsonUtil.toList(keywords);
        return this;
    }

    public NewsItem setCategories(String categories) {
        this.categories = categories;
        categoryList = JsonUtil.toList(categories);
        return this;
    }

    public String getCategories() {
        return categories;
    }

    public NewsItem setNewsyScore(String newsyScore) {
        this.newsyScore = newsyScore;
        return this;
    }

    public NewsItem setSocialScore(String socialScore) {
        this.socialScore = socialScore;
        return this;
    }

    public NewsItem setEroticScore(String eroticScore) {
        this.eroticScore = eroticScore;
        return this;
    }

    public NewsItem setClickCount(String clickCount) {
        this.clickCount = clickCount;
        return this;
    }

    public NewsItem setLikeCount(String likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public NewsItem setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
        return this;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public NewsItem setShareCount(String shareCount) {
        this.shareCount = shareCount;
        return this;
    }

    public NewsItem setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public NewsItem setCpack(String cpack) {
        this.cpack = cpack;
        return this;
    }

    public String getCpack() {
        return cpack;
    }

    /**
     * Only the raw body changes; decodedContent is not refreshed here.
     */
    public NewsItem setBody(String body) {
        this.body = body;
        return this;
    }

    public String getBody() {
        return body;
    }

    public String getBodyImages() {
        return bodyImages;
    }

    public NewsItem setBodyImages(String bodyImages) {
        this.bodyImages = bodyImages;
        bodyImageList = JsonUtil.toList(bodyImages);
        return this;
    }


    public ArrayList getBodyImageList() {
        return bodyImageList;
    }

    public NewsItem setHeadImage(String headImage) {
        this.headImage = headImage;
        return this;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setBodySize(long i) {
        this.bodySize = i;
    }

    public void setIncludeVideo(String includeVideo) {
        this.includeVideo = includeVideo;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public int getStick() {
        return stick;
    }

    public void setStickTtl(long stickTtl) {
        this.stickTtl = stickTtl;
    }

    public long getStickTtl() {
        return stickTtl;
    }

    /**
     * Rebuilds dataList from the new text.
     */
    public void setData(String data) {
        this.data = data;
        dataList = JsonUtil.toList(data);
    }

    public ArrayList getDataList() {
        return dataList;
    }

    /**
     * Refreshes both the parsed list and videoSummary from the new text, so getVideoSummary
     * matches the string; setSeekTime changes the string without this step.
     */
    public void setBodyVideos(String bodyVideos) {
        this.bodyVideos = bodyVideos;
        this.bodyVideoList = JsonUtil.toList(bodyVideos);

        this.videoSummary = VideoInfo.parse(bodyVideoList);
    }

    /**
     * Null or empty input is ignored, so the previous values stay. Otherwise the raw text is
     * stored first and then parsed into a ScenarioInfo. If that parse throws JSONException, the
     * trace is printed and publisherInfo keeps its old object while publisherInfoJson already
     * holds the new text.
     */
    public void setPublisherInfo(String publisherInfoJson) {
        if (!TextUtils.isEmpty(publisherInfoJson)) {
            this.publisherInfoJson = publisherInfoJson;
            try {
                publisherInfo = new ScenarioInfo(new JSONObject(publisherInfoJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ScenarioInfo getPublisherInfo() {
        return publisherInfo;
    }

    public ArrayList getBodyVideoList() {
        return bodyVideoList;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }


    public NewsItem setPubtime(String date) {
        pubtime = date;
        return this;
    }

    public String getPubtime() {
        return pubtime;
    }

    public List getDisplayEntityList() {
        return displayEntityList;
    }

    /**
     * Keeps displayEntityList in step with the raw text.
     */
    public void setDisplayEntities(String displayEntities) {
        this.displayEntities = displayEntities;
        displayEntityList = JsonUtil.toList(displayEntities);
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public NewsItem setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public String getCpid() {
        return cpid;
    }


    /**
     * Stores the text and refills matchList in place. The list is created on the first call and
     * cleared on later ones, then each object from JsonUtil.toJsonObjectList becomes a MatchInfo.
     * fromJson passes optString output, so an absent key arrives here as an empty string.
     */
    public NewsItem setMatches(String matches) {
        this.matches = matches;
        if (matchList == null) {
            matchList = new ArrayList<MatchInfo>();
        } else {
            matchList.clear();
        }

        ArrayList<JSONObject> list = JsonUtil.toJsonObjectList(matches);


        for (JSONObject obj : list) {
            matchList.add(new MatchInfo(obj));
        }
        return this;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public NewsItem setSchedule(String schedule) {
        this.schedule = schedule;
        return this;
    }

    public String getSchedule() {
        return schedule;
    }

    /**
     * Same in-place refill as setMatches, producing ScoreboardEntry objects in a raw ArrayList.
     */
    public void setScoreboard(String scoreboard) {
        this.scoreboard = scoreboard;
        if (scoreboardList == null) {
            scoreboardList = new ArrayList();
        } else {
            scoreboardList.clear();
        }

        ArrayList<JSONObject> list = JsonUtil.toJsonObjectList(scoreboard);
        for (JSONObject obj : list) {
            scoreboardList.add(new ScoreboardEntry(obj));
        }
    }

    public void setScoreboardLink(String scoreboardLink) {
        this.scoreboardLink = scoreboardLink;
    }

    /**
     * The text is always stored, but channelInfo is replaced only for non-empty text; an empty
     * string keeps the previous ChannelInfo.
     */
    public void setOpenCmsInfo(String openCmsInfo) {
        this.openCmsInfo = openCmsInfo;
        if (!TextUtils.isEmpty(openCmsInfo)) {
            channelInfo = new ChannelInfo().parseJson(openCmsInfo);
        }
    }

    public String getOpenCmsInfoJson() {
        return openCmsInfo;
    }
    /**
     * Returns the parsed ChannelInfo; the raw text comes from getOpenCmsInfoJson.
     */
    public ChannelInfo getOpenCmsInfo() {
        return channelInfo;
    }

    public String getThirdAds() {
        return thirdAds;
    }

    public void setThirdAds(String thirdAds) {
        this.thirdAds = thirdAds;
    }
    /**
     * Same in-place refill as setMatches, with one ActionItem per JSON object.
     */
    public void setInfoLinks(String infoLinks) {
        this.infoLinks = infoLinks;
        if (infoLinkList == null) {
            infoLinkList = new ArrayList<ActionItem>();
        } else {
            infoLinkList.clear();
        }

        ArrayList<JSONObject> list = JsonUtil.toJsonObjectList(infoLinks);
        for (JSONObject obj : list) {
            infoLinkList.add(new ActionItem(obj));
        }
    }

    public List<ActionItem> getInfoLinkList() {
        return infoLinkList;
    }

    public String getXLtime() {
        return xLtime;
    }

    public void setXLtime(String xLtime) {
        this.xLtime = xLtime;
    }

    public int getXShow() {
        return xShow;
    }

    public void setXShow(int xShow) {
        this.xShow = xShow;
    }

    public void setXImageOver(int imageOver) {
        this.xImageOver = imageOver;
    }

    public int getXPreload() {
        return xPreload;
    }

    public void setXPreload(int preload) {
        this.xPreload = preload;
    }

    /**
     * Returns null unless setParent was called.
     */
    public NewsItem getParent() {
        return parent;
    }

    public void setParent(NewsItem parent) {
        this.parent = parent;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Fills this instance from a feed object and returns this. contentid and ctype are read with
     * getString, so a missing key throws JSONException. The catch prints the exception and returns
     * the item with only the fields assigned before the failure changed. Other keys are optional:
     * optString yields an empty string for an absent key, and optInt and optLong yield 0. Absent
     * list keys other than bodyimages leave their previous string and list untouched. The x_
     * counters, stime and x_has_updown are not read.
     */
    public NewsItem fromJson(JSONObject json) {
        try {
            contentId = json.getString("contentid");
            ctype = json.getString("ctype");
            title = json.optString("title");
            author = json.optString("author");
            summary = json.optString("summary");

            fillDecodedContent(summary);

            pubtime = json.optString("pubtime");
            display = json.optString("display");
            cpid = json.optString("cpid");

            Object object = null;
            // images may arrive either as a JSON text string or as an array, which is serialized
            // back to text; a value of any other type is ignored.
            object = json.opt("images");
            if (object != null) {
                if (object instanceof String) {
                    images = (String) object;
                    imageList = JsonUtil.toList(images);
                } else if (object instanceof JSONArray) {
                    images = object.toString();
                    imageList = JsonUtil.toList(images);
                }
            }

            source = json.optString("source");
            originalUrl = json.optString("originalurl");
            url = json.optString("url");
            action = json.optString("action");

            // comments is taken only as an array; a string value is ignored, and categories below
            // follows the same rule.
            JSONArray array = json.optJSONArray("comments");
            if (array != null) {
                comments = array.toString();
                commentList = JsonUtil.toList(comments);
            }

            object = json.opt("keywords");
            if (object != null) {
                if (object instanceof String) {
                    keywords = (String) object;
                    keywordList = JsonUtil.toList(keywords);
                } else if (object instanceof JSONArray) {
                    keywords = object.toString();
                    keywordList = JsonUtil.toList(keywords);
                }
            }

            array = json.optJSONArray("categories");
            if (array != null) {
                categories = array.toString();
                categoryList = JsonUtil.toList(categories);
            }

            newsyScore = json.optString("newsyscore");
            socialScore = json.optString("socialscore");
            eroticScore = json.optString("eroticscore");
            clickCount = json.optString("clickcount");
            likeCount = json.optString("likecount");
            dislikeCount = json.optString("dislikecount");
            shareCount = json.optString("sharecount");
            commentCount = json.optString("commentcount");
            cpack = json.optString("cpack");

            body = json.optString("body");
            fillDecodedContent(body);
            // String.valueOf turns an absent or non-array bodyimages into the text "null", which
            // is then stored and parsed like any other value.
            bodyImages = String.valueOf(json.optJSONArray("bodyimages"));
            bodyImageList = JsonUtil.toList(bodyImages);
            headImage = json.optString("headimage");
            // A non-numeric bodysize makes Long.valueOf throw NumberFormatException, which the
            // JSONException catch does not handle, so it reaches the caller; an absent value
            // leaves bodySize as it was.
            String size = json.optString("bodysize");
            if (!TextUtils.isEmpty(size)) {
                bodySize = Long.valueOf(size);
            }

            includeVideo = json.optString("is_include_video");
            flag = json.optInt("flag");
            stick = json.optInt("stick");
            // isread is taken from the feed here, unlike the x_ counters.
            isRead = json.optInt("isread");
            // The feed's relative stickttl becomes an absolute time in epoch seconds. For example,
            // at 1,000,000 s with stickttl 3600 the result is 1,003,600. Any stick value other
            // than 1 sets it to 0.
            if (stick == 1) {
                stickTtl = System.currentTimeMillis() / 1000 + json.optLong("stickttl");
            } else {
                stickTtl = 0;
            }

            array = json.optJSONArray("data");
            if (array != null) {
                data = array.toString();
                dataList = JsonUtil.toList(data);
            }

            object = json.opt("bodyvideos");
            if (object != null) {
                if (object instanceof String) {
                    bodyVideos = (String) object;
                    bodyVideoList = JsonUtil.toList(bodyVideos);
                } else if (object instanceof JSONArray) {
                    bodyVideos = object.toString();
                    bodyVideoList = JsonUtil.toList(bodyVideos);
                }
            }

            // An absent matches key gives an empty string, which still clears matchList.
            String matchesStr = json.optString("matches");

            setMatches(matchesStr);

            dtitle = json.optString("dtitle");
            schedule = json.optString("schedule");
            String scoreboardStr = json.optString("scoreboard");

            setScoreboard(scoreboardStr);

            scoreboardLink = json.optString("scoreboardlink");

            String openCmsInfoStr = json.optString("opencms_info");

            // An empty opencms_info keeps the previous ChannelInfo.
            setOpenCmsInfo(openCmsInfoStr);

            thirdAds = json.optString("thirdads");

            setInfoLinks(json.optString("infolinks"));

            lastUpdateTime = json.optString("lastupdatetime");
            earliestTime = json.optString("earliesttime");

            // Must come after bodyVideoList is set above, since the summary is parsed from it.
            this.videoSummary = VideoInfo.parse(bodyVideoList);


            // display_entities, like images, is accepted as either a text string or an array.
            object = json.opt("display_entities");
            if (object != null) {
                if (object instanceof String) {
                    displayEntities = (String) object;
                    displayEntityList = JsonUtil.toList(displayEntities);
                } else if (object instanceof JSONArray) {
                    displayEntities = object.toString();
                    displayEntityList = JsonUtil.toList(displayEntities);
                }
            }

            mediaInfo = json.optString("media_info");
            setDisplayTime(json.optString("display_time"));

            // An empty publisher_info leaves both publisher fields as they were.
            setPublisherInfo(json.optString("publisher_info"));

            screenWallpaper = json.optString("screen_wallpaper");

            channel = json.optString("channel");

            originalCategory = json.optString("original_category");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes the raw text of most stored fields under their column names, including x_stimes,
     * x_ctimes and x_seq. It leaves out x_show, x_ltime, x_imageover, x_preload and stime. Parsed
     * lists and objects are not written, only their source strings, so comments goes out as a
     * string rather than a nested array. org.json removes a key when its value is null, so null
     * fields are absent from the output. A JSONException is printed and the object built so far is
     * returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contentid", contentId);
            json.put("ctype", ctype);
            json.put("title", title);
            json.put("author", author);
            json.put("summary", summary);

            json.put("pubtime", pubtime);
            json.put("display", display);
            json.put("images", images);

            json.put("source", source);
            json.put("originalurl", originalUrl);
            json.put("url", url);
            json.put("action", action);
            json.put("comments", comments);
            json.put("keywords", keywords);
            json.put("categories", categories);
            json.put("newsyscore", newsyScore);
            json.put("socialscore", socialScore);
            json.put("eroticscore", eroticScore);
            json.put("clickcount", clickCount);
            json.put("likecount", likeCount);
            json.put("dislikecount", dislikeCount);
            json.put("sharecount", shareCount);
            json.put("commentcount", commentCount);
            json.put("cpack", cpack);
            json.put("body", body);
            json.put("bodyimages", bodyImages);
            json.put("headimage", headImage);
            json.put("x_stimes", xStimes);
            json.put("x_ctimes", xCtimes);
            json.put("x_seq", xSeq);
            json.put("bodysize", bodySize);
            json.put("isread", isRead);
            json.put("is_include_video", includeVideo);
            json.put("flag", flag);
            json.put("stick", stick);
            json.put("stickttl", stickTtl);
            json.put("data", data);
            json.put("bodyvideos", bodyVideos);
            json.put("x_parent_cid", parentCid);
            json.put("dtitle", dtitle);
            json.put("lastupdatetime", lastUpdateTime);
            json.put("earliesttime", earliestTime);
            json.put("cpid", cpid);
            json.put("matches", matches);
            json.put("schedule", schedule);
            json.put("scoreboard", scoreboard);
            json.put("scoreboardlink", scoreboardLink);
            json.put("opencms_info", openCmsInfo);
            json.put("thirdads", thirdAds);
            json.put("infolinks", infoLinks);
            json.put("display_entities", displayEntities);
            json.put("media_info", mediaInfo);
            json.put("display_time", displayTime);
            json.put("publisher_info", publisherInfoJson);
            json.put("channel", channel);
            json.put("x_has_updown", xHasUpdown);
            json.put("original_category", originalCategory);
            json.put("screen_wallpaper", screenWallpaper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The full JSON, body included, so logging an item prints all of it.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Index 0 gives a one-line label with xSeq right-aligned in three characters: xSeq 7 and
     * contentid abc give "[  7]ONEWS : abc". Any other index falls back to the full JSON from
     * toString.
     */
    public String describe(int index) {
        StringBuilder sb = new StringBuilder();
        String string = null;
        switch (index) {
            case 0:
                sb.append(String.format("[%3d]ONEWS : %s", xSeq, contentId));
                string = sb.toString();
                break;
            default:
                string = this.toString();
                break;
        }
        return string;
    }

    /**
     * Compares without regard to case, so "TRUE" counts while "1" and null do not.
     */
    public boolean isIncludeVideo() {
        return includeVideo != null ? includeVideo.equalsIgnoreCase("true") : false;
    }

    public VideoInfo getVideoSummary() {
        return videoSummary;
    }

    public int getXStimes() {
        return xStimes;
    }

    public int getXCtimes() {
        return xCtimes;
    }

    public NewsItem setXStimes(int xStimes) {
        this.xStimes = xStimes;
        return this;
    }

    public NewsItem setXCtimes(int xCtimes) {
        this.xCtimes = xCtimes;
        return this;
    }

    public int getXSeq() {
        return xSeq;
    }

    public NewsItem setXSeq(int xSeq) {
        this.xSeq = xSeq;
        return this;
    }

    public NewsItem setParentCid(String parentCid) {
        this.parentCid = parentCid;
        return this;
    }

    public NewsItem setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public NewsItem setEarliestTime(String earliestTime) {
        this.earliestTime = earliestTime;
        return this;
    }

    /**
     * Matches the parsed action flag exactly against 4 or 128, so a value that combines those
     * bits, such as 132, does not match.
     */
    public boolean isSpecialType() {
        int fgHex = ItemFlags.parseHexFlag(getAction());
        return fgHex == 4 || fgHex == 128;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    /**
     * Only the value 1 counts as read; 0, 2 or any other value gives false.
     */
    public boolean isRead() {
        return isRead == 1;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Stores the playback seek time in the first body video entry.
     */
    public void setSeekTime(long seekTime) {
        // Nothing happens when bodyVideos is empty or yields no objects.
        if (!TextUtils.isEmpty(bodyVideos)) {
            ArrayList list = JsonUtil.toJsonObjectList(bodyVideos);
            if (list != null && list.size() > 0) {
                try {
                    ((JSONObject) list.get(0)).put("seek_time", seekTime);
                    // ArrayList.toString joins each JSONObject's JSON text with ", " inside
                    // brackets, which still reads as a JSON array. bodyVideoList and videoSummary
                    // are not rebuilt here.
                    bodyVideos = list.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null item gives false; otherwise ctype must equal the hex flag string for 64 exactly, with
     * case-sensitive equals.
     */
    public static boolean isSpecialCtype(NewsItem item) {
        return item != null ? ItemFlags.toHexFlag(64).equals(item.getCtype()) : false;
    }

    /**
     * Fills the decoded content from the given text if it has not been set yet.
     */
    private void fillDecodedContent(String content) {
        // Empty input returns early, so an empty summary leaves room for the body to supply the
        // text.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String decodedContent = getDecodedContent();
        if (TextUtils.isEmpty(decodedContent)) {
            // The content is first cut by HtmlTextUtil.extractSummary to maxSummaryLength, then
            // passed through HtmlTextUtil.fromHtml, and that result is turned into a String.
            decodedContent = HtmlTextUtil.fromHtml(HtmlTextUtil.extractSummary(content, HtmlTextUtil.maxSummaryLength))
                    .toString();
            setDecodedContent(decodedContent);
        }
    }

}
