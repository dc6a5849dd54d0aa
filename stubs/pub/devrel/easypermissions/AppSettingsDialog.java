/*
 * Stand-in for the EasyPermissions library (pub.devrel.easypermissions): the dialog shown when a
 * permission is denied for good. It explains why and offers to open the app's page in the system
 * settings (started for a result with DEFAULT_SETTINGS_REQ_CODE), where the permission can still
 * be granted.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final String mTitle;
    private final String mRationale;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.activity;
        mFragment = builder.fragment;
        mTitle = TextUtils.isEmpty(builder.title) ? "需要权限" : builder.title;
        mRationale = TextUtils.isEmpty(builder.rationale)
                ? "应用缺少所需的权限，部分功能无法使用。请在设置中为应用开启权限。" : builder.rationale;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    public void show() {
        Context context = context();
        if (context == null) return;
        // The dialog is shown directly on the given context. In the library, show() starts a
        // holder activity that shows the dialog and reports back through onActivityResult with
        // DEFAULT_SETTINGS_REQ_CODE, even when the user cancels. Here Cancel only closes the
        // dialog, and the caller gets no result.
        new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openSettings() {
        Context context = context();
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            mFragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(@NonNull Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
