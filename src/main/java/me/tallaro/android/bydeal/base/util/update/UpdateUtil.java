package me.tallaro.android.bydeal.base.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.io.File;

public class UpdateUtil {

    private Context context;
    private File apkFile;
    private DownloadReceiver downloadReceiver;

    //下载apkFile前调用：下载完毕后安装
    public UpdateUtil(Context context, File apkFile) {
        this.context = context.getApplicationContext();
        this.apkFile = apkFile;
        downloadReceiver = new DownloadReceiver();
        downloadReceiver.updateUtil = this;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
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
            return null != intent &&
                    intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) &&
                    intent.getPackage().equals(updateUtil.context.getPackageName()) &&
                    updateUtil.apkFile != null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d((Object) ("intent=" + intent));
            //安装app
            if (isDownloadComplete(intent)) {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse("file://" + updateUtil.apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                updateUtil.context.startActivity(install);
                if (updateUtil.downloadReceiver != null) {
                    updateUtil.context.unregisterReceiver(updateUtil.downloadReceiver);
                    updateUtil.downloadReceiver = null;
                }
            }
        }
    }
}
