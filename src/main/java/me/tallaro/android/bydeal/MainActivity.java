package me.tallaro.android.bydeal;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.event.LoginEvent;
import me.tallaro.android.bydeal.base.util.update.UpdateUtil;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen, reached from the splash or the guide. MainFragment, the tab host, is the root
 * of its fragment stack, and every page the tabs open goes on top of it; back on the root leaves
 * the app (the stack's default).
 * <p>
 * A splash ad the user tapped comes in the extra {@value #EXTRA_AD_ENTITY} and opens through
 * BannerNavigator once the root is in place. When the session ends (LoginEvent, posted by
 * RxSubscribe), the login screen is started on the stack. downloadApkNewestVersion downloads a new
 * version of the app and has UpdateUtil install it when the download completes.
 */
@LayoutRes(resId = R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /** Extra holding the tapped splash ad, an IndexDTO.BannerBean. */
    public static final String EXTRA_AD_ENTITY = "adEntity";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    @Override
    protected void init(Bundle savedInstanceState) {
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_content, MainFragment.newInstance());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (savedInstanceState == null) {
            openAdBanner(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openAdBanner(intent);
    }

    /** Opens the splash ad the intent carries, after the pending fragment work has run. */
    private void openAdBanner(Intent intent) {
        final IndexDTO.BannerBean banner = intent != null ? intent.<IndexDTO.BannerBean>getParcelableExtra(EXTRA_AD_ENTITY) : null;
        if (banner == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    BannerNavigator.openBanner(getSupportDelegate(), banner);
                }
            }
        });
    }

    /** The session has ended: the user logs in again (one login screen at most). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment != null) {
            LoginFragment.intent(mainFragment.getSupportDelegate());
        }
    }

    /**
     * Downloads the APK of version at url with DownloadManager into the app's external files
     * (Download/bydeal_version.apk); UpdateUtil starts its install when the download completes.
     */
    public void downloadApkNewestVersion(String url, String version) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "下载地址无效");
            return;
        }
        File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadDir == null || downloadManager == null) {
            ToastUtils.showToast(this, "无法下载新版本");
            return;
        }
        String fileName = "bydeal_" + (TextUtils.isEmpty(version) ? "newest" : version) + ".apk";
        File apkFile = new File(downloadDir, fileName);
        // DownloadManager would give a second download of the same name another file name.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(getString(R.string.app_name))
                .setDescription(fileName)
                .setMimeType(APK_MIME_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        new UpdateUtil(this, apkFile);
        downloadManager.enqueue(request);
        ToastUtils.showToast(this, "正在下载新版本");
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
