/*
 * Downloads a URL into a directory with OkHttp and reports progress, success or failure to an
 * OnDownloadListener. download enqueues an asynchronous GET on the shared client, and its callback
 * streams the body into a file named after the last URL segment. Every listener call is handed to
 * TaskRunner.post rather than made directly on OkHttp's callback thread. The instance is a lazily
 * created singleton holding one OkHttpClient.
 */
package me.tallaro.android.bydeal.base.util;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private final OkHttpClient client;
    private static DownloadUtil downloadUtil;

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        client = new OkHttpClient();
    }

    /**
     * 下载
     *
     * @param url      下载地址
     * @param savePath 保存路径
     * @param listener 监听器
     */
    public void download(String url, final String savePath, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and everything below runs later on OkHttp's callback thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(e);
                    }
                });
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status becomes an IOException, so it reaches onDownloadFailed
                    // through the same catch as I/O errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    String fileName=savePath+ File.separator+getFileName(url);
                    File file = new File(fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the size is unknown. In that case progress is
                        // never posted, but every chunk is still written and success is still
                        // reported.
                        if (total <= 0) continue;
                        // Percent of bytes so far, truncated: 2,048 of 10,000 bytes gives 20. One
                        // post is made for each chunk read, and each chunk is at most 2,048 bytes.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        TaskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloading(progress);
                            }
                        });
                    }
                    fos.flush();
                    // 下载完成
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();

                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFailed(e);
                        }
                    });
                } finally {
                    // Both streams are closed whatever happened, and close errors are swallowed,
                    // so no second listener call follows.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    @NonNull
    public String getFileName(String url) {
        // Returns the text after the last '/'. Without any '/', lastIndexOf gives -1, so the whole
        // url comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

}
