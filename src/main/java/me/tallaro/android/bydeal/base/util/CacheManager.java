/*
 * Measures and deletes the app's cache locations: the internal and external cache directories, two
 * storage directories resolved through StorageConstants, WebView caches and the image cache. One
 * process-wide instance holds the first context passed in. Every size or delete walks directory
 * trees recursively.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.text.DecimalFormat;

import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

public class CacheManager {
    public ACache cacheStore;
    /**
     * This field is static yet assigned by the constructor, so a directly constructed CacheManager
     * replaces the context the singleton uses.
     */
    private static Context appContext;
    private static CacheManager instance = null;

    public CacheManager(Context context) {
        this.appContext = context;
        this.cacheStore = ACache.getDefault(context);
    }

    /**
     * Created lazily on the first call. Later calls ignore their argument and return the same
     * instance, so pass an application context to avoid holding an activity.
     */
    public static final CacheManager getInstance(Context application) {
        if (instance == null) {
            instance = new CacheManager(application);
        }
        return instance;
    }

    /**
     * A total of zero bytes short-circuits to "0M"; otherwise the total goes through formatSize,
     * so 1536 bytes gives "1.50K".
     */
    public String getCacheSize() {
        long cacheSize = getDirectorySize(appContext.getCacheDir());
        cacheSize += getDirectorySize(appContext.getExternalCacheDir());
        cacheSize += getDirectorySize(getStorageDir());
        cacheSize += getDirectorySize(getOtherDir());
        if (cacheSize == 0) {
            return "0M";
        } else {
            cacheSize = getDirectorySize(appContext.getCacheDir());
            cacheSize += getDirectorySize(appContext.getExternalCacheDir());
            cacheSize += getDirectorySize(getStorageDir());
            cacheSize += getDirectorySize(getOtherDir());
            return formatSize(cacheSize);
        }
    }

    public boolean clearInternalCache() {
        return deleteDirectory(appContext.getCacheDir());
    }

    public boolean clearExternalCache() {
        boolean result = false;
        // "mounted" is the value of Environment.MEDIA_MOUNTED. When the card is absent, nothing is
        // deleted, a toast is shown and false is returned.
        if (Environment.getExternalStorageState().equals("mounted")) {
            result = deleteDirectory(appContext.getExternalCacheDir());
        } else {
            ToastUtils.showToast(appContext, "外部存储卡不可用");
        }
        return result;
    }

    private File getStorageDir(){
        String path = StorageConstants.getVoiceDir(appContext);
        return new File(path);
    }

    private File getOtherDir() {
        String path = StorageConstants.getSignatureDir(appContext);
        return new File(path);
    }

    /**
     * Clears in a fixed sequence and ignores each step's result. The two WebView instances exist
     * only to call clearCache(true), which for the platform WebView also drops disk files.
     */
    public boolean clearAllCache() {
        clearExternalCache();
        clearInternalCache();
        WebView webView = new WebView(appContext);
        webView.clearCache(true);
        com.tencent.smtt.sdk.WebView webView2 = new com.tencent.smtt.sdk.WebView(appContext);
        webView2.clearCache(true);

        deleteDirectory(getStorageDir());
        deleteDirectory(getOtherDir());

        FileUtils.removeSignature(appContext);
        ImageLoader.clearImageCache(appContext);

        return false;
    }

    /**
     * Deletes only regular files, recursing into subdirectories, so the directory tree itself
     * stays behind as empty folders. Returns false when dir is null, missing, not a directory or
     * unlistable; otherwise returns true even if single deletions fail.
     */
    public boolean deleteDirectory(File dir) {
        if ((dir != null) && (dir.exists()) && (dir.isDirectory())) {
            if (dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            this.deleteDirectory(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sums file lengths recursively. A null or unreadable dir throws inside the loop, and the
     * catch yields 0 for that level.
     */
    public long getDirectorySize(File dir) {
        long dirSize = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    dirSize += getDirectorySize(file);
                } else {
                    dirSize += file.length();
                }
            }
        } catch (Exception e) {
            dirSize = 0;
        }
        return dirSize;
    }

    public String formatSize(long size) {
        String formatted = null;
        double fileSize = 0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足

        // Thresholds are powers of 1024, so 1048576 bytes becomes "1.00M" and 1023 bytes stays
        // "1023.00B".
        if (size < 1024) {
            fileSize = Double.valueOf(size);
            formatted = decimalFormat.format(fileSize) + "B";
        } else if (size < 1048576) {
            fileSize = Double.valueOf(size) / 1024;
            formatted = decimalFormat.format(fileSize) + "K";
        } else if (size < 1073741824) {
            fileSize = Double.valueOf(size) / 1048576;
            formatted = decimalFormat.format(fileSize) + "M";
        } else {
            fileSize = Double.valueOf(size) / 1073741824;
            formatted = decimalFormat.format(fileSize) + "G";
        }
        return formatted;
    }
}
