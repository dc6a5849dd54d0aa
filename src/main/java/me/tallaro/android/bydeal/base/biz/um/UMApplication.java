/*
 * Application base that sets up the analytics SDK (com.umeng.analytics). CONFIG_UM_ENABLE tells the
 * activities and fragments whether to report page starts and ends and resumes and pauses to
 * MobclickAgent. The analytics SDK runs on the vendor's common SDK (com.umeng.commonsdk:
 * UMConfigure.init with the app key, UMGlobalContext, UMLog), and every MobclickAgent call fails
 * with NoClassDefFoundError without it. So analytics is switched on only when that SDK is on the
 * class path and the manifest names an app key (meta-data UMENG_APPKEY, channel in UMENG_CHANNEL);
 * otherwise CONFIG_UM_ENABLE stays false and no call reaches MobclickAgent.
 */
package me.tallaro.android.bydeal.base.biz.um;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class UMApplication extends Application {

    /** True once analytics is set up in onCreate. */
    public static boolean CONFIG_UM_ENABLE = false;

    /** UMConfigure.DEVICE_TYPE_PHONE. */
    private static final int DEVICE_TYPE_PHONE = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        CONFIG_UM_ENABLE = initAnalytics();
    }

    private boolean initAnalytics() {
        String appKey = metaData("UMENG_APPKEY");
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        try {
            Class.forName("com.umeng.commonsdk.UMConfigure")
                    .getMethod("init", Context.class, String.class, String.class, int.class, String.class)
                    .invoke(null, this, appKey, metaData("UMENG_CHANNEL"), DEVICE_TYPE_PHONE, null);
            // The base classes report each page themselves (onPageStart/onPageEnd).
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    private String metaData(String name) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
