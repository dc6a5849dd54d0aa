/*
 * Uploads local media files to the object store and reports their URLs. uploadSingle and
 * uploadList move the work onto a background thread through TaskRunner, call upload for each file,
 * and post the outcome back to the main thread; there the callback gets onSuccess or onFail, then
 * onComplete. upload picks which copy of the media to send (localPath), passes through paths that
 * are already http(s) URLs, and names each object with objectKey. The build*Json methods pair each
 * media with its URL as FilesBean entries and serialize them with Gson for the publish APIs.
 */
package me.tallaro.android.bydeal.base.alibaba;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;

/**
 * Uploads local pictures, videos and voice recordings to the object store and hands back their
 * URLs. Each upload runs on a background thread; the callbacks run on the main thread. Files go
 * under image/, video/ or audio/, then the day, then a random name keeping the file's extension.
 * Also builds the JSON file lists that the publish APIs take.
 */
public class OssUploader {

    private static final String DIR_IMAGE = "image";
    private static final String DIR_VIDEO = "video";
    private static final String DIR_AUDIO = "audio";

    private static final String FAIL_MESSAGE = "上传失败";
    private static final String NO_FILE_MESSAGE = "文件不存在";

    /**
     * One uploader for the process, made by the first getInstance call.
     */
    private static OssUploader instance;

    private final Context context;

    private OssUploader(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader(context);
        }
        return instance;
    }

    /** Uploads one picture. */
    public void uploadMedia(LocalMedia media, AliSingleCallback callback) {
        uploadSingle(media, DIR_IMAGE, callback);
    }

    /** Uploads one video. */
    public void uploadVideo(LocalMedia media, AliSingleCallback callback) {
        uploadSingle(media, DIR_VIDEO, callback);
    }

    /** Uploads pictures, one after another. */
    public void uploadMediaList(List<LocalMedia> mediaList, AliMultiCallback callback) {
        uploadList(mediaList, DIR_IMAGE, callback);
    }

    /** Uploads voice recordings (each media's path is the recording's file). */
    public void uploadAudioList(List<LocalMedia> mediaList, AliMultiCallback callback) {
        uploadList(mediaList, DIR_AUDIO, callback);
    }

    /** Uploads videos, one after another. */
    public void uploadVideoList(List<LocalMedia> mediaList, AliMultiCallback callback) {
        uploadList(mediaList, DIR_VIDEO, callback);
    }

    /** A JSON list holding the one uploaded file, as {url, name, size, exe, type}. */
    public String buildFileJson(LocalMedia media, String url, String type) {
        List<FilesBean> files = new ArrayList<>();
        files.add(toFilesBean(media, url, type));
        return new Gson().toJson(files);
    }

    /** A JSON list of the uploaded files, the i-th URL belonging to the i-th media. */
    public String buildFilesJson(List<LocalMedia> mediaList, List<String> urls, String type) {
        return new Gson().toJson(toFilesBeans(mediaList, urls, type));
    }

    /** A JSON list of the uploaded video ("video") followed by the uploaded pictures ("pic"). */
    public String buildMixedFilesJson(LocalMedia video, String videoUrl, List<LocalMedia> pictures, List<String> pictureUrls) {
        List<FilesBean> files = new ArrayList<>();
        files.add(toFilesBean(video, videoUrl, "video"));
        files.addAll(toFilesBeans(pictures, pictureUrls, "pic"));
        return new Gson().toJson(files);
    }

    private List<FilesBean> toFilesBeans(List<LocalMedia> mediaList, List<String> urls, String type) {
        List<FilesBean> files = new ArrayList<>();
        // If either list is missing the result is an empty list, which serializes as [].
        if (mediaList == null || urls == null) {
            return files;
        }
        // Pairing stops at the shorter list: three media with two URLs give two entries.
        for (int i = 0; i < mediaList.size() && i < urls.size(); i++) {
            files.add(toFilesBean(mediaList.get(i), urls.get(i), type));
        }
        return files;
    }

    private FilesBean toFilesBean(LocalMedia media, String url, String type) {
        // A null media, or one with no usable path, yields an entry with only url and type set.
        String path = media == null ? null : localPath(media);
        FilesBean bean = new FilesBean();
        bean.setUrl(url);
        bean.setType(type);
        if (!TextUtils.isEmpty(path)) {
            bean.setName(FileUtils.getFileName(path));
            bean.setExe(FileUtils.getFileExtension(path));
            bean.setSize(FileUtils.getFileSize(path));
        }
        return bean;
    }

    private void uploadSingle(final LocalMedia media, final String dir, final AliSingleCallback callback) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String message = null;
                // Only UploadException turns into onFail, and its message is the text shown to the
                // user.
                try {
                    result = upload(media, dir);
                } catch (UploadException e) {
                    message = e.getMessage();
                }
                final String url = result;
                final String error = message;
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still lets the upload run; only the report is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (error == null) {
                            callback.onSuccess(url);
                        } else {
                            callback.onFail(error);
                        }
                        callback.onComplete();
                    }
                });
            }
        });
    }

    private void uploadList(List<LocalMedia> mediaList, final String dir, final AliMultiCallback callback) {
        // The list is copied on the calling thread, so changes the caller makes afterwards don't
        // affect which files are sent.
        final List<LocalMedia> files = mediaList == null
                ? Collections.<LocalMedia>emptyList() : new ArrayList<>(mediaList);
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<String> urls = new ArrayList<>();
                String message = null;
                try {
                    // Files are sent one at a time, and the first failure ends the loop. With
                    // three files where the second fails, the first is stored, the third is never
                    // sent, and onFail gets only the message, not the URLs collected so far.
                    for (LocalMedia media : files) {
                        urls.add(upload(media, dir));
                    }
                } catch (UploadException e) {
                    message = e.getMessage();
                }
                final String error = message;
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (error == null) {
                            // An empty or null list reaches here after no uploads, with an empty
                            // URL list.
                            callback.onSuccess(urls);
                        } else {
                            callback.onFail(error);
                        }
                        callback.onComplete();
                    }
                });
            }
        });
    }

    /** Puts the media's file into the store, blocking, and returns the object's URL. */
    private String upload(LocalMedia media, String dir) throws UploadException {
        String path = media == null ? null : localPath(media);
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path; // uploaded before (a page shows a saved file again): its URL stands
        }
        // A missing path, or one that isn't a regular file, fails before any client is made.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            throw new UploadException(NO_FILE_MESSAGE);
        }
        AlibabaSdkManager manager = AlibabaSdkManager.getInstance();
        // The shared client, made when first needed and made again after AlibabaSdkManager.logout
        // drops it.
        OSS oss = manager.getOss(context);
        String key = objectKey(dir, path);
        try {
            // putObject blocks until the store answers, which is why this runs off the main
            // thread.
            oss.putObject(new PutObjectRequest(manager.getBucket(), key, path));
        } catch (ClientException e) {
            Logger.e(e, "upload " + path);
            throw new UploadException(FAIL_MESSAGE);
        } catch (ServiceException e) {
            Logger.e(e, "upload " + path + ": " + e.getStatusCode() + " " + e.getErrorCode());
            throw new UploadException(FAIL_MESSAGE);
        }
        // The URL comes from the key just written, not from the local path.
        return manager.getObjectUrl(context, key);
    }

    /** The file to send: the compressed copy, else the cut copy, else the original. */
    private static String localPath(LocalMedia media) {
        String compressed = media.getCompressPath();
        // A copy counts only when its file exists; an empty or stale path falls through to the
        // next choice.
        if (!TextUtils.isEmpty(compressed) && new File(compressed).isFile()) {
            return compressed;
        }
        String cut = media.getCutPath();
        if (!TextUtils.isEmpty(cut) && new File(cut).isFile()) {
            return cut;
        }
        // The original path is returned unchecked; upload tests it afterwards.
        return media.getPath();
    }

    private static String objectKey(String dir, String path) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe and this
        // runs on background threads; the day is the device's current local date.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String name = UUID.randomUUID().toString().replace("-", "");
        String extension = FileUtils.getFileExtension(new File(path).getName());
        // For example, dir image and a file IMG_1.JPG whose extension is JPG give image/<day>/<32
        // hex chars>.jpg; a file with no extension gets no dot.
        return dir + "/" + day + "/" + name + (TextUtils.isEmpty(extension) ? "" : "." + extension.toLowerCase(Locale.US));
    }

    /**
     * Carries the message that onFail hands to the caller.
     */
    private static class UploadException extends Exception {
        UploadException(String message) {
            super(message);
        }
    }
}
