/*
 * Schema helpers for SQLite. They list the user tables, create an index under a derived name, and
 * add columns that an older table lacks. Every query closes its cursor in a finally block, so a
 * read error never leaks one.
 */
package com.cmcm.onews.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Schema helpers for the news database. */
public class DatabaseUtil {

    /** The app's own tables: SQLite's and Android's bookkeeping tables are left out. */
    public static List<String> listTables(SQLiteDatabase db) {
        List<String> tables = new ArrayList<String>();
        // The filter values are bound as parameters. In LIKE, _ matches any one character, so
        // every name starting with sqlite followed by one more character is left out.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name != ?",
                new String[]{"table", "sqlite_%", "android_metadata"});
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return tables;
    }

    public static List<String> getTableNames(SQLiteDatabase db) {
        // Same result as listTables.
        return listTables(db);
    }

    /**
     * Creates the index on the given columns of table unless it exists; it is named after name, as
     * name_index, since SQLite keeps tables and indexes under one set of names.
     */
    public static void createIndex(SQLiteDatabase db, String table, String name, String... columns) {
        // Identifiers cannot be bound as parameters, so they are concatenated and must be valid
        // SQL names. For example, table news, name news and columns id, time give CREATE INDEX IF
        // NOT EXISTS news_index ON news(id,time). An index that already has that name is kept with
        // its old columns.
        db.execSQL("CREATE INDEX IF NOT EXISTS " + name + "_index ON " + table + "(" + TextUtils.join(",", columns) + ")");
    }

    /**
     * Adds to table, as TEXT, each of the columns that an older version of it (oldTable, which
     * may be the same name) lacks.
     */
    public static void ensureColumns(SQLiteDatabase db, String table, String oldTable, String... columns) {
        Set<String> present = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + oldTable + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                present.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (String column : columns) {
            if (!present.contains(column)) {
                // Added without a default, so existing rows get NULL. For example, oldTable with
                // id and title, and columns title and tags, adds only tags.
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " TEXT");
            }
        }
    }
}
