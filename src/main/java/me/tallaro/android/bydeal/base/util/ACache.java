/*
 * Keeps one ACache per cache directory and process in a static map. Each instance is backed by a
 * DiskCache that records its limits and counts the files in the directory and their total size.
 * getDefault and getNamed resolve a subdirectory of the app's cache directory and go through
 * getByDir, which builds an instance on the first request and returns the stored one afterwards.
 * The constructor makes sure the directory exists before DiskCache starts counting.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache {
    private static Map<String, ACache> mInstanceMap = new HashMap<>();
    private DiskCache mCache;

    /**
     * 获取 ACache 实例(使用程序的 cache 目录)
     */
    public static ACache getDefault(Context context) {
        return getNamed(context, "ACache");
    }

    /**
     * 获取 ACache 实例(使用程序的 cache 目录)
     */
    public static ACache getNamed(Context context, String namespace) {
        return getByDir(new File(context.getCacheDir(), namespace), 500_000_000, Integer.MAX_VALUE);
    }

    /**
     * 获取 ACache 实例
     *
     * @param cacheDir 文件缓存目录
     */
    public static ACache getByDir(File cacheDir, long maxSize, int maxCount) {
        // The key is the absolute path plus "_" and the process id. A repeat call for the same
        // directory returns the stored instance, and the maxSize and maxCount passed that time
        // have no effect.
        ACache manager = mInstanceMap.get(cacheDir.getAbsoluteFile() + getPidSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, maxSize, maxCount);
            mInstanceMap.put(cacheDir.getAbsolutePath() + getPidSuffix(), manager);
        }
        return manager;
    }

    private static String getPidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private ACache(File cacheDir, long maxSize, int maxCount) {
        // Throws when the directory is missing and cannot be created, so DiskCache is only built
        // once the directory exists.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        mCache = new DiskCache(cacheDir, maxSize, maxCount);
    }

    public class DiskCache {
        protected File cacheDir;
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;
        private final long maxSize;
        private final int maxCount;
        private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskCache(File dir, long maxSize, int maxCount) {
            this.cacheDir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            initSizes();
        }

        /**
         * Calculates cache size
         */
        private void initSizes() {
            // Counting runs on a new thread, so currentSize and currentCount read zero until it
            // finishes. Only direct children are listed, each adding one to the count and its
            // length to the size, and a null listing leaves both at zero.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] cachedFiles = cacheDir.listFiles();
                    if (cachedFiles != null) {
                        int size = 0;
                        int count = 0;
                        for (File cachedFile : cachedFiles) {
                            size += sizeOf(cachedFile);
                            count += 1;
                            lastModifiedMap.put(cachedFile, cachedFile.lastModified());
                        }
                        currentSize.set(size);
                        currentCount.set(count);
                    }
                }
            }).start();
        }

        private long sizeOf(File value) {
            return value.length();
        }
    }
}
