/*
 * Reports and clears Glide's image cache through a lazily created shared instance. getCacheSize
 * walks Glide's default disk cache folder under the app cache dir recursively and formats the byte
 * count in 1024-based units.
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtils {
    private static GlideCacheUtils instance;

    /**
     * synchronized, so threads that call it first at the same time still share one instance.
     */
    public static synchronized GlideCacheUtils getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtils();
        }
        return instance;
    }

    /**
     * The size of the disk cache, e.g. "0.0B", "12.5KB", "3.2MB".
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
    }

    /**
     * Clears the memory cache now and the disk cache on a worker thread.
     */
    public void clearImageAllCache(final Context context) {
        // Glide requires clearMemory on the main thread, so a call from any other thread clears
        // only the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide forbids clearDiskCache on the main thread, hence the separate thread.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private static long folderSize(File file) {
        // A missing folder, e.g. before anything is cached, counts as 0 bytes; a null listFiles
        // result is treated as empty.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until below 1024 or at GB: 3,355,443 bytes becomes 3276.8 KB, then 3.2
        // MB, shown as "3.2MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
