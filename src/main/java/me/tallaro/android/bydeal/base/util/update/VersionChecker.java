/*
 * Decides whether a remote version string from GetVersionDTO is newer than the installed app's
 * versionName. Both strings are read as "major.minor.build": major comes before the first dot,
 * minor sits between the first and last dot, and build follows the last dot. Any piece that cannot
 * be cut out or parsed counts as 0. isUpdateAvailable compares the three remote and local parts in
 * order. A single shared instance keeps the context from its first creation and swaps in the DTO
 * on every getInstance call.
 */
package me.tallaro.android.bydeal.base.util.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import me.tallaro.android.bydeal.base.entity.GetVersionDTO;

public class VersionChecker {

    private static VersionChecker instance = null;
    private Context context;
    private GetVersionDTO dto;

    private VersionChecker(Context context, GetVersionDTO dto) {
        this.context = context;
        this.dto = dto;
    }

    /**
     * Only the first call's context is kept; each later call replaces just the DTO, so the
     * instance always checks the most recent DTO.
     */
    public static VersionChecker getInstance(Context context, GetVersionDTO dto) {
        if (instance == null) {
            instance = new VersionChecker(context, dto);
        }
        instance.dto = dto;
        return instance;
    }

    /**
     * 获取远程版本
     *
     * @return 远程主版本号
     */
    private int getRemoteMajor() {
        if (dto != null) {
            String remoteVersionName = dto.getAppVersion();
            if (TextUtils.isEmpty(remoteVersionName)) {
                return 0;
            }
            int int_remote_major = 0;
            try {
                // For "2.3.10" this takes "2". A string with no dot gives substring(0, -1), which
                // throws, and the major part becomes 0.
                String remote_major = remoteVersionName.substring(0, remoteVersionName.indexOf("."));
                int_remote_major = Integer.parseInt(remote_major);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return int_remote_major;
        } else {
            return 0;
        }
    }

    /**
     * 获取远程次要版本号
     *
     * @return 远程次要版本号
     */
    private int getRemoteMinor() {
        if (dto != null) {
            String remoteVersionName = dto.getAppVersion();
            if (TextUtils.isEmpty(remoteVersionName)) {
                return 0;
            }
            int int_remote_minor = 0;
            try {
                // For "2.3.10" this takes "3". With only one dot, as in "2.3", the first and last
                // dot are the same index, substring(2, 1) throws, and the minor part becomes 0.
                String remote_minor = remoteVersionName.substring(remoteVersionName.indexOf(".") + 1, remoteVersionName.lastIndexOf("."));
                int_remote_minor = Integer.parseInt(remote_minor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return int_remote_minor;
        } else {
            return 0;
        }
    }

    /**
     * 获取远程CI号
     *
     * @return 远程CI号
     */
    private int getRemoteBuild() {
        if (dto != null) {
            String remoteVersionName = dto.getAppVersion();
            if (TextUtils.isEmpty(remoteVersionName)) {
                return 0;
            }
            // Everything after the last dot is used, so "2.3.10" gives 10. With no dot lastIndexOf
            // is -1 and the whole string is parsed, so "5" gives build 5.
            String remoteBuild = remoteVersionName.substring(remoteVersionName.lastIndexOf(".") + 1, remoteVersionName.length());
            int int_remote_build = 0;
            try {
                int_remote_build = Integer.parseInt(remoteBuild);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return int_remote_build;
        } else {
            return 0;
        }
    }

    /**
     * 获取本地版本号
     *
     * @return 本地版本号
     */
    private int getLocalMajor() {
        if (context != null) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String localVersionName = packageInfo.versionName;
                // The local parts are cut from the installed versionName by the same rules as the
                // remote ones. Any failure, including a null versionName, is caught and gives 0.
                String local_major = localVersionName.substring(0, localVersionName.indexOf("."));
                return Integer.parseInt(local_major);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * 获取本地次要版本号
     *
     * @return 本地次要版本号
     */
    private int getLocalMinor() {
        if (context != null) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String localVersionName = packageInfo.versionName;
                String local_minor = localVersionName.substring(localVersionName.indexOf(".") + 1, localVersionName.lastIndexOf("."));
                return Integer.parseInt(local_minor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * 获取本地CI号
     *
     * @return 本地CI版本号
     */
    private int getLocalBuild() {
        if (context != null) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String localVersionName = packageInfo.versionName;
                String local_build = localVersionName.substring(localVersionName.lastIndexOf(".") + 1, localVersionName.length());
                return Integer.parseInt(local_build);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * 是否有可用更新
     *
     * @return 如果有可用更新版本，则返回ture
     */
    public boolean isUpdateAvailable() {
        // The parts are compared from most to least significant, and each getter is called again
        // at each comparison. For remote 2.3.10 against local 2.3.9, major and minor tie and 10 >
        // 9 gives true. For remote 1.9.9 against local 2.0.0, the major part is lower and the
        // result is false at once.
        if (getRemoteMajor() > getLocalMajor()) {
            return true;
        } else if (getRemoteMajor() >= getLocalMajor()) {
            if (getRemoteMinor() > getLocalMinor()) {
                return true;
            } else if (getRemoteMinor() >= getLocalMinor()) {
                return getRemoteBuild() > getLocalBuild();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
