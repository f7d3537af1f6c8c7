/*
 * Stores a collected news item per scenario in the tbl_onews_collection table. The item is kept as
 * its JSON text plus its content id and scenario, written out as ContentValues and rebuilt from a
 * Cursor. The column names used by toContentValues and fromCursor must match the ones
 * buildCreateSql declares.
 */
package com.cmcm.onews.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.util.DatabaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionItem {
	private ONewsScenario scenario;
	private String contentId;
	private String newsJson;
	private NewsItem news;
	
	public CollectionItem(){
		
	}
	
	/**
	 * The item is kept only as JSON; setNewsJson parses that text back, so getNews returns a new
	 * NewsItem rather than item.
	 */
	public CollectionItem(NewsItem item, ONewsScenario sc){
		setScenario(sc);
		setContentId(item.getContentId());
		setNewsJson(item.toJson().toString());
	}
	
	public ONewsScenario getScenario() {
		return scenario;
	}
	public CollectionItem setScenario(ONewsScenario scenario) {
		this.scenario = scenario;
		return this;
	}

	public CollectionItem setContentId(String contentId) {
		this.contentId = contentId;
		return this;
	}

	/**
	 * Null or empty JSON leaves news as it was; text that fails to parse leaves news as a new
	 * NewsItem filled only as far as parsing got.
	 */
	public CollectionItem setNewsJson(String newsJson) {
		this.newsJson = newsJson;
		if(!TextUtils.isEmpty(newsJson)){
			news = new NewsItem();
			try {
				news.fromJson(new JSONObject(newsJson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
	
	
	public NewsItem getNews() {
		return news;
	}
	
	public static Uri getCollectionUri() {
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme(ContentResolver.SCHEME_CONTENT)
        .authority(ONewsProvider.authority)
        .path("news/collection"); 
		return uriBuilder.build();
	}
	
	/**
	 * scenario must be set: its hex code fills the scenario column and its id fills channel_id.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("contentid", contentId);
		values.put("scenario", scenario.getHexCode());
		values.put("channel_id", scenario.getId());
		values.put("newsjson", newsJson);
		return values;
	}
	
	/**
	 * The scenario must be set before its id is written into it; getColumnIndexOrThrow throws
	 * IllegalArgumentException if any of the four columns is absent.
	 */
	public CollectionItem fromCursor(Cursor cursor) {
		this.setContentId( cursor.getString(cursor.getColumnIndexOrThrow("contentid")) ) ;
		this.setScenario( ONewsScenario.fromString( cursor.getString(cursor.getColumnIndexOrThrow("scenario")))) ;
		this.scenario.setId(cursor.getString(cursor.getColumnIndexOrThrow("channel_id")));
		this.setNewsJson( cursor.getString(cursor.getColumnIndexOrThrow("newsjson")) ) ;
		return this;
	}

	/**
	 * Yields CREATE TABLE IF NOT EXISTS name(_id INTEGER PRIMARY KEY,contentid TEXT,scenario TEXT
	 * ,channel_id TEXT ,newsjson TEXT ); so running it on an existing table changes nothing.
	 */
	private static String buildCreateSql(String tableName) {		
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ");
		sql.append("IF NOT EXISTS ");
		sql.append(tableName);
		sql.append("(");
		sql.append("_id");
		sql.append(" INTEGER PRIMARY KEY");
		sql.append(",");
		sql.append("contentid");
		sql.append(" TEXT");
		sql.append(",");
		sql.append("scenario");
		sql.append(" TEXT ");
		sql.append(",");
		sql.append("channel_id");
		sql.append(" TEXT ");
		sql.append(",");
		sql.append("newsjson");
		sql.append(" TEXT ");
		sql.append(");");
		
		return sql.toString();
	}
	
	private static void createTable(String tableName,SQLiteDatabase db){
		String createSql = buildCreateSql(tableName);
		if (SdkLog.debug) {
			SdkLog.logCreateTable(createSql);			
		}
	    db.execSQL(createSql);
	}
	
	/**
	 * A full database is logged under sqlerr and swallowed; any other exception reaches the
	 * caller.
	 */
	public static void createTables(SQLiteDatabase db){
		try {
			createTable( "tbl_onews_collection", db);
			DatabaseUtil.createIndex(db, "tbl_onews_collection", "tbl_onews_collection", "contentid", "channel_id");
		} catch (SQLiteFullException e) {
			Log.e("sqlerr", Log.getStackTraceString(e));
		}
	}
	
}
