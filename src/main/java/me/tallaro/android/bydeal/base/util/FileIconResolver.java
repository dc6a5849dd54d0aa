/*
 * Supports a file browser: picks icon resources for file names, lists a directory into AddFileInfo
 * entries, and offers small path, size and count helpers. Classification relies on
 * getFileExtension, and listFiles calls getFileSize for each entry.
 */
package me.tallaro.android.bydeal.base.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.AddFileInfo;

public class FileIconResolver {

    /**
     * Names with a dot are classified by their extension, case-sensitively, even when isFolder is
     * 0, so "A.PDF" falls through to the unknown icon.
     */
    public static int getFileIcon(int isFolder, String fileName) {
        int iconResId;

        if (fileName.contains(".")) {
            String type = getFileExtension(fileName);
            if (type.equals(".doc") || type.equals(".docx")) {
                iconResId = R.mipmap.icon_secret_doc;
            } else if (type.equals(".pdf")) {
                iconResId = R.mipmap.icon_secret_pdf;
            } else if (type.equals(".txt")) {
                iconResId = R.mipmap.icon_secret_txt;
            } else if (type.equals(".xlsx")) {
                iconResId = R.mipmap.icon_secret_xls;
            } else if (type.equals(".gif")) {
                // ".gif" is tested here first, so GIFs get their own icon rather than the generic
                // image one.
                iconResId = R.mipmap.icon_secret_gif;
            } else if (type.equals(".ppt") || type.equals(".pptx")) {
                iconResId = R.mipmap.icon_secret_ppt;
            } else if (type.equals(".jpg") || type.equals(".png") || type.equals(".bmp")
                    || type.equals(".gif") || type.equals(".pic") || type.equals(".tif")) {
                iconResId = R.mipmap.icon_secret_img;
            } else if (type.equals(".zip") || type.equals(".rar") || type.equals(".arj") || type.equals(".gz")) {
                iconResId = R.mipmap.icon_secret_package;
            } else if (type.equals(".mp3") || type.equals(".wma") || type.equals(".wav") || type.equals(".aif") || type.equals(".au") || type.equals(".ram") || type.equals(".mmf") || type.equals(".wma")) {
                iconResId = R.mipmap.icon_secret_voice;
            } else if (type.equals(".avi") || type.equals(".mpg") || type.equals(".mp4") || type.equals(".mov") || type.equals(".swf") || type.equals(".rm") || type.equals(".flv") || type.equals(".mpg") || type.equals(".rmvb")) {
                iconResId = R.mipmap.icon_secret_video;
            } else {
                iconResId = R.mipmap.icon_secret_unknow_file;
            }
        } else {
            // Without a dot, isFolder 0 selects the folder icon and any other value selects the
            // unknown-file icon.
            if (isFolder == 0) {
                iconResId = R.mipmap.icon_secret_folder;
            } else {
                iconResId = R.mipmap.icon_secret_unknow_file;
            }
        }

        return iconResId;
    }

    /**
     * 取文件扩展名
     */
    public static String getFileExtension(String fileName) {
        // Keeps the leading dot and uses the last dot: "a.tar.gz" gives ".gz", and "name." gives
        // ".".
        if (fileName.contains(".")) {
            return fileName.substring(fileName
                    .lastIndexOf("."));
        } else {
            return "";
        }
    }

    public static long getFileSize(String filePath) {
        long size = 0;
        File f = new File(filePath);
        FileInputStream fis = null;
        try {
            // Missing paths and directories report 0. Otherwise the file's length is reported once
            // a stream can be opened on it.
            if (f.exists() && !f.isDirectory()) {
                fis = new FileInputStream(f);
                size = f.length();
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getParentPath(String path) {
        // Splits on the platform separator: "a/b/c.txt" gives "a/b", and a path with no separator
        // is returned unchanged.
        if (path.contains(File.separator)) {
            return path.substring(0, path.lastIndexOf(File.separator));
        }
        return path;
    }

    public static List<AddFileInfo> listFiles(String dir) {
        List<AddFileInfo> list = new ArrayList<>();

        // Empty input, or a path that can't be listed (missing, not a directory, or denied),
        // yields an empty list, never null.
        if (TextUtils.isEmpty(dir)) {
            return list;
        } else {
            File[] files = new File(dir).listFiles();
            if (files == null)
                return list;

            for (File file : files) {
                AddFileInfo fileInfo = new AddFileInfo();
                fileInfo.setFolder(file.isDirectory());
                fileInfo.setName(file.getName());
                fileInfo.setPath(file.getPath());
                // Directories get size 0 from getFileSize. The time is lastModified in
                // milliseconds as a string, and the order follows listFiles, which is unspecified.
                fileInfo.setSize(getFileSize(file.getPath()));
                fileInfo.setTime(file.lastModified() + "");
                list.add(fileInfo);
            }
        }

        return list;
    }

    public static String getRootPath() {
        String rootPath = null;
        // Returns null when external storage is not mounted, so callers must check before building
        // paths.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdcardFile = Environment.getExternalStorageDirectory();
            rootPath = sdcardFile.toString();
        }
        return rootPath;
    }

    public static String formatCount(long count) {
        // 999 prints as "999"; 1000 and above collapse to "1000+".
        if (count >= 1000) {
            return "1000+";
        } else {
            return "" + count;
        }
    }
}
