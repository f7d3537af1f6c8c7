/*
 * Reports device totals: physical memory from /proc/meminfo, and storage summed over removable
 * external volumes plus the internal data partition. Both methods return a partial or zero total
 * when reads fail, and the failure is only printed.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StorageUtil {

    /**
     * Keeps only the digits of the first meminfo line and converts kB to bytes. For example,
     * "MemTotal: 2048000 kB" gives 2097152000. Returns 0 on any failure.
     */
    public static long getTotalMemory(Context context) {
        long initial_memory = 0;
        try {
            File file = new File("/proc/meminfo");
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            char[] chars = bufferedReader.readLine().toCharArray();

            StringBuffer memory_line = new StringBuffer();
            for (char aChar : chars)
                if (aChar >= '0' && aChar <= '9')
                    memory_line.append(aChar);

            initial_memory = Long.parseLong(memory_line.toString()) * 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initial_memory;
    }

    /**
     * Each external files directory looks like <volume>/Android/data/<package>/files, so four
     * getParentFile calls reach the volume root. Emulated or non-removable volumes are skipped so
     * internal storage is not counted twice, because it is added through the data directory. An
     * exception in the first loop stops collecting the remaining volumes.
     */
    public static long getTotalStorageSize(Context context) {
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        ArrayList<File> dirs = new ArrayList<>();
        if (files != null && files.length > 0) {
            try {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (Environment.isExternalStorageEmulated(file) || !Environment.isExternalStorageRemovable(file)) {
                            continue;
                        }
                        dirs.add(file.getParentFile().getParentFile().getParentFile().getParentFile());
                    } else {
                        if (file.getAbsolutePath().contains("emulated")) {
                            continue;
                        }
                        dirs.add(file.getParentFile().getParentFile().getParentFile().getParentFile());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long totalSize = 0;
        for (File dir : dirs) {
            try {
                totalSize += getFileSystemSize(dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        totalSize += getFileSystemSize(Environment.getDataDirectory());
        return totalSize;
    }


    private static long getFileSystemSize(File file) {
        long size = 0;
        if (file != null) {
            StatFs statFs = new StatFs(file.getPath());
            // The long cast comes before the multiply so large partitions do not overflow int:
            // 4096 × 1,000,000 is already past the int range.
            size = (long) statFs.getBlockSize() * statFs.getBlockCount();
        }
        return size;
    }
}
