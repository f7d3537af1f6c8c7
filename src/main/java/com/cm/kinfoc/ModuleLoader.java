/*
 * Reports a module as loaded whenever one is named, and places cache files in a "kinfoc" folder
 * under the app's files directory.
 */
package com.cm.kinfoc;

import android.content.Context;

import java.io.File;

/** Loads the kinfoc reporting module and names its cache files. */
public class ModuleLoader {

    /** The module of this build is the Java client itself, so any module named loads. */
    public static boolean load(Object moduleInfo) {
        return moduleInfo != null;
    }

    /** The kinfoc cache file of one kind (a table's rows waiting on disk, say). */
    public static File getCacheFile(Context context, int type) {
        // Type 3, say, gives files/kinfoc/cache_3; mkdirs creates the folder on first use.
        File dir = new File(context.getFilesDir(), "kinfoc");
        dir.mkdirs();
        return new File(dir, "cache_" + type);
    }
}
