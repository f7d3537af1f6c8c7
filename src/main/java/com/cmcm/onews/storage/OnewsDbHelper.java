/*
 * Process-wide SQLiteOpenHelper for the onews database. onCreate builds one news table per
 * scenario plus the response-header table, and onUpgrade drops these tables and calls onCreate
 * again. The first getWritableDatabase call also creates the news tables, and openCount, shared
 * with onCreate, keeps that step from repeating.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;

public class OnewsDbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "onews.db";
    static final int DATABASE_VERSION = 40;
	
	private static OnewsDbHelper instance = null;
	
	/**
	 * open count; tables are created on the first open
	 */
	volatile int openCount = 0;

	
	/**
	 * Created lazily under the class lock; the context from the first call is the one kept.
	 */
	public static synchronized OnewsDbHelper getInstance(Context context) {
		if(instance == null)
			instance = new OnewsDbHelper(context);
        return instance;
    }
	
    public OnewsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        openCount++;
        createTables(db);
        NewsResponseHeader.createTable(db);
    }

    /**
     * 为每个场景动态创建news表
     */
    public void createTables(SQLiteDatabase db) {
        // When the manager has no adapter, this creates no news tables.
        if(OnewsManager.INSTAMCE.getAdapter()!=null){
            List<ONewsScenario> ss = OnewsManager.INSTAMCE.getScenarios();
            if(ss!=null){
                for(ONewsScenario s : ss){
                    NewsItem.createTable(db, s);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	NewsItem.dropTables(db, oldVersion, newVersion);
    	NewsResponseHeader.dropTable(db, oldVersion, newVersion);
        onCreate(db);
    }

    /**
     * NOTE: Creates the tables on the first open.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
    	SQLiteDatabase db = super.getWritableDatabase();
    	// If onCreate already ran inside super.getWritableDatabase, openCount is already 1. This
    	// increment then gives 2, and createTables is not run twice.
    	if((++openCount)==1){
			try{createTables(db);}catch(Exception e){SdkLog.logStackTrace(e.getStackTrace());}
    	}
		if(SdkLog.debug)SdkLog.logStorage("* OPEN ONEWS DB : "+openCount);
        return db;
    }
    
    
}
