/*
 * Watches DownloadManager completion broadcasts and launches the system package installer once a
 * given APK file has finished downloading. The constructor registers a DownloadReceiver on the
 * application context. Each broadcast is checked against the app's package, the download's status
 * and the APK's file name. The install intent is built from a file: URI, or from a FileProvider
 * URI on Android N and later. After the first matching download the receiver unregisters itself.
 * The object must therefore be created before the download finishes, as the constructor comment
 * says.
 */
package me.tallaro.android.bydeal.base.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;

public class UpdateUtil {

    private Context context;
    private File apkFile;
    private DownloadReceiver downloadReceiver;

    //下载apkFile前调用：下载完毕后安装
    public UpdateUtil(Context context, File apkFile) {
        // The application context lets the receiver outlive the calling screen. The same context
        // is used later to unregister it.
        this.context = context.getApplicationContext();
        this.apkFile = apkFile;
        downloadReceiver = new DownloadReceiver();
        downloadReceiver.updateUtil = this;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and later the three-argument form with RECEIVER_EXPORTED is used, so that the
        // broadcast sent by the system download service is delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(downloadReceiver, filter);
        }
    }

    //下载完毕广播接收器
    private class DownloadReceiver extends BroadcastReceiver {
        UpdateUtil updateUtil;

        //是否是下载完成事件
        private boolean isDownloadComplete(Intent intent) {
            // The checks short-circuit in order, so the DownloadManager query runs only after the
            // action, the package and a non-null apkFile have passed. A broadcast without an id
            // extra queries id -1.
            return null != intent &&
                    intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) &&
                    intent.getPackage().equals(updateUtil.context.getPackageName()) &&
                    updateUtil.apkFile != null &&
                    isApkDownloaded(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }

        //该下载是否为apkFile且已成功
        private boolean isApkDownloaded(long id) {
            DownloadManager manager = (DownloadManager) updateUtil.context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The query returns at most the one row for this id; an empty or null cursor means the
            // download is unknown and counts as not done.
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            try {
                if (cursor == null || !cursor.moveToFirst()) return false;
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // Only the file name is compared, not the full path, so any successful download
                // whose local file has the same name as apkFile matches.
                return status == DownloadManager.STATUS_SUCCESSFUL && localUri != null
                        && updateUtil.apkFile.getName().equals(new File(Uri.parse(localUri).getPath()).getName());
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d((Object) ("intent=" + intent));
            //安装app
            if (isDownloadComplete(intent)) {
                Uri apkUri = Uri.parse("file://" + updateUtil.apkFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // a file: URI handed to the installer throws FileUriExposedException
                    apkUri = FileProvider.getUriForFile(updateUtil.context,
                            updateUtil.context.getPackageName() + ".fileprovider", updateUtil.apkFile);
                }
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apkUri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an activity. The read grant lets the installer open the FileProvider
                // content URI.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                updateUtil.context.startActivity(install);
                // The receiver stays registered through non-matching broadcasts and is removed
                // only after an install is launched. Clearing the field keeps a second broadcast
                // from unregistering it twice.
                if (updateUtil.downloadReceiver != null) {
                    updateUtil.context.unregisterReceiver(updateUtil.downloadReceiver);
                    updateUtil.downloadReceiver = null;
                }
            }
        }
    }
}
