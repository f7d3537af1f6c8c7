/*
 * Helps with file paths and copies: it copies a local file into a storage-access document, counts
 * or sizes directory entries, and maps GIF URLs to cache files. getGifDir picks the GIF cache
 * directory, preferring BitmapCacheConfig's directory and otherwise using a gif folder under the
 * app cache, and creates it when missing. getCachedFilePath and getTempFilePath build names inside
 * that directory from the last URL segment.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;

import com.cmcm.onews.bitmapcache.BitmapCacheConfig;
import com.cmcm.onews.sdk.OnewsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static int maxRetries = 8;

    /**
     * A name that StringUtils.isEmpty reports as empty becomes just the separator. Otherwise a
     * separator is appended only when missing, so "a/b" and "a/b/" both give "a/b/".
     */
    public static String ensureTrailingSeparator(String dirName) {
        if (StringUtils.isEmpty(dirName)) {
            dirName = File.separator;
        } else if (dirName.charAt(dirName.length() - 1) != File.separatorChar) {
            dirName = dirName + File.separatorChar;
        }
        return dirName;
    }

    public static File getExistingFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(fileName);
        // Missing paths and directories both give null, so a non-null result is always an existing
        // regular file.
        return (file.exists() && file.isFile()) ? file : null;
    }

    // Returns 0 on success, -1 on a copy error and -2 when the source file is missing.
    public static int copyFileToDocument(Context context, DocumentFile parentDocument, String filePath, String documentName) {
        OutputStream outputStream = null;
        // The target document, with MIME type image/jpg, is created before the source check, so a
        // -2 result can still leave an empty document behind. A null from createFile makes getUri
        // throw inside the try, which gives -1.
        DocumentFile newFile = parentDocument.createFile("image/jpg", documentName);
        InputStream inputStream = null;
        try {
            int total = 0;
            File oldFile = new File(filePath);
            if (!oldFile.exists()) {
                return -2;
            }
            inputStream = new FileInputStream(filePath);
            outputStream = context.getContentResolver().openOutputStream(newFile.getUri());
            // Copies in 1444-byte chunks until read returns -1.
            byte[] buffer = new byte[1444];
            while (true) {
                int c = inputStream.read(buffer);
                if (c == -1) {
                    break;
                }
                total += c;
                outputStream.write(buffer, 0, c);
            }
            outputStream.flush();
            // For a file-descriptor stream, sync forces the written bytes to storage before
            // success is reported; a sync failure is caught and reported as -1.
            if (outputStream instanceof ParcelFileDescriptor.AutoCloseOutputStream) {
                ((ParcelFileDescriptor.AutoCloseOutputStream) outputStream).getFD().sync();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Both streams are closed whatever the outcome, and close errors are ignored so they
            // cannot change the return code.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static long countFiles(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            return 0;
        }
        try {
            // list returns null for a missing path or a non-directory, and the resulting exception
            // is caught, so those cases count as 0; the count includes subdirectories.
            return (long) new File(dirName).list().length;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getDirectorySize(String dirName) {
        long dirSize = 0;
        File f = new File(dirName);
        if (f.exists()) {
            // Sums only the lengths of the direct entries and does not walk into subdirectories; a
            // missing directory gives 0.
            for (File file : f.listFiles()) {
                dirSize += file.length();
            }
        }
        return dirSize;
    }

    public static String getCachedFilePath(String gifUrl) {
        if (TextUtils.isEmpty(gifUrl)) {
            return null;
        }
        // The name is everything after the last slash, so "a/b/c.gif" maps to c.gif in the GIF
        // directory; an empty URL or one without a slash gives null.
        int index = gifUrl.lastIndexOf("/");
        if (index < 0) {
            return null;
        }
        return new File(getGifDir(), gifUrl.substring(index + 1)).getAbsolutePath();
    }

    public static String getTempFilePath(String gifUrl) {
        if (TextUtils.isEmpty(gifUrl)) {
            return null;
        }
        int index = gifUrl.lastIndexOf("/");
        if (index < 0) {
            return null;
        }
        // Same name with ".temp" appended, in the same directory as the path from
        // getCachedFilePath.
        return new File(getGifDir(), gifUrl.substring(index + 1) + ".temp").getAbsolutePath();
    }

    public static String getGifDir() {
        File gifDir;
        // A non-empty configured cache directory is used as is. Otherwise the gif folder under the
        // app cache is used, and if the app has no cache directory the result is an empty string.
        String cacheDir = BitmapCacheConfig.getCacheDir();
        if (!TextUtils.isEmpty(cacheDir)) {
            gifDir = new File(cacheDir);
        } else {
            gifDir = getCacheGifDir(OnewsManager.INSTAMCE.getContext());
            if (gifDir == null) {
                return "";
            }
        }
        if (!(gifDir.exists() && gifDir.isDirectory())) {
            gifDir.mkdirs();
        }
        return gifDir.getAbsolutePath();
    }

    private static File getCacheGifDir(Context context) {
        File baseDir = context.getCacheDir();
        if (baseDir == null) {
            return null;
        }
        // The gif subfolder sits under Context.getCacheDir and is created here when missing,
        // before getGifDir checks it again.
        File fileDir = new File(baseDir.getAbsolutePath() + "/gif/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir;
    }
}
