/*
 * File-size and file-name helpers, plus storage of a signature string for each user. Signatures
 * live in the "bydeal_sign" preference file under a key built from the current user id, so each
 * user has a separate entry.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;

public class FileUtils {

    /**
     * Returns 0 when the file is missing or opening it throws; otherwise returns the length from
     * File.length().
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = file.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Integer division truncates: 1,572,864 bytes prints "1MB", 2,048 prints "2KB" and 500 prints
     * "500B".
     */
    public static String formatSize(Long size) {
        String fileSizeString = "";
        if (size >= 1024 * 1024) {
            fileSizeString = size / (1024 * 1024) + "MB";
        } else if (size >= 1024) {
            fileSizeString = size / (1024) + "KB";
        } else if (size < 1024) {
            fileSizeString = size + "B";
        } else {
            fileSizeString = "0KB";
        }
        return fileSizeString;
    }

    //获取文件名
    public static String getFileName(String url) {
        // Splits on File.separator, so a url without one gives "" rather than the whole string.
        if (!TextUtils.isEmpty(url) && url.contains(File.separator)) {
            return url.substring(url.lastIndexOf(File.separator) + 1);
        }
        return "";
    }

    //获取文件扩展名
    public static String getFileExtension(String url) {
        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; text with no dot gives "".
        if (!TextUtils.isEmpty(url) && url.contains(".")) {
            return url.substring(url.lastIndexOf(".") + 1);
        }
        return "";
    }

    public static boolean hasSignature(Context context) {
        String sign = (String) SpUtils.getValueFrom(context, "bydeal_sign",
                getSignatureKey(), "");
        return !TextUtils.isEmpty(sign);
    }

    public static String getSignature(Context context) {
        return (String) SpUtils.getValueFrom(context, "bydeal_sign",
                getSignatureKey(), "");
    }

    public static void clearSignature(Context context) {
        // Writing an empty string makes hasSignature return false for this user, while other
        // users' entries stay as they are.
        SpUtils.putValueIn(context, "bydeal_sign",
                getSignatureKey(), "");
    }

    public static void saveSignature(Context context, String sign) {
        SpUtils.putValueIn(context, "bydeal_sign",
                getSignatureKey(), sign);
    }

    public static void removeSignature(Context context) {
        // Works on the whole preference file by its name, not only on the current user's key.
        SpUtils.clearPreferences(context, "bydeal_sign");
    }

    public static String getSignatureKey() {
        // Built from UserManager's current id, so reads and writes only match while the same user
        // is set; a different id reaches a different entry.
        return "signature_" + UserManager.getInstance().getId();
    }

    public static int getMaxLength() {
        return 15999;
    }

    public interface OnGetFileListListener {
        void onList(List<AddFileInfo> fileInfos);
    }

    public static String getFormatSize(long size) {
        return formatSize(size);
    }
}
