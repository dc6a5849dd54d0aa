/*
 * Builds app storage paths under the external storage root and makes sure each directory exists
 * before returning its path. Every getter nests under getAppDir, so asking for any subdirectory
 * also creates the app directory; e.g. getVoiceDir gives <root>/<package name>/voice.
 */
package me.tallaro.android.bydeal.base.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储 Constants
 */

public class StorageConstants {

    public interface Path {
        /**
         * These paths are computed once, when the interface is first initialized, and are never
         * created on disk.
         */
        String WEIXIN_PATH = Environment.getExternalStorageDirectory() + File.separator + "tencent" + File.separator + "MicroMsg";
        String QQ_PATH = Environment.getExternalStorageDirectory() + File.separator + "tencent" + File.separator + "QQfile_recv";
    }

    /**
     * 确认目录存在
     */
    private static String ensureDir(String dir) {
        File dirs = new File(dir);
        // mkdirs also creates missing parents; its boolean result is ignored, and the path is
        // returned whether or not creation succeeded.
        if (!dirs.exists())
            dirs.mkdirs();
        return dirs.getAbsolutePath();
    }

    public static String getAppDir(Context context) {
        return ensureDir(Environment.getExternalStorageDirectory() + File.separator + context.getPackageName());
    }

    public static String getCacheDir(Context context) {
        // File normalizes away the trailing slash, so the returned cache path ends in "cache".
        return ensureDir(getAppDir(context) + File.separator + "cache/");
    }

    public static String getVoiceDir(Context context) {
        return ensureDir(getAppDir(context) + File.separator + "voice");
    }

    public static String getVideoDir(Context context) {
        return ensureDir(getAppDir(context) + File.separator + "video");
    }

    public static String getSignatureDir(Context context) {
        return ensureDir(getAppDir(context) + File.separator + "signature");
    }

    public static String getImageDir(Context context) {
        return ensureDir(getAppDir(context) + File.separator + "image");
    }


}
