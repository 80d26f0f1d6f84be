/*
 * Sums file lengths recursively over the internal and external cache folders and formats the total
 * for display; clearing deletes everything inside both folders, depth first, and keeps the
 * folders. A null external folder counts as zero and is skipped.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the recursion ends with its length. Example:
        // a.txt of 1000 bytes plus sub/b of 24 bytes gives 1024.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's contents go first because File.delete does not remove a non-empty folder.
            clear(child);
            child.delete();
        }
    }
}
