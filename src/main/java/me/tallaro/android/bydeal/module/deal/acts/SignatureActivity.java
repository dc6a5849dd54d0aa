/*
 * Shows a landscape screen where the user draws a signature, saves it as a PNG in the signature
 * directory, uploads it and returns the upload result to the caller. onCreate builds the file path
 * for this launch, and the title bar's save action writes the drawing to that path and passes it
 * to uploadImage. When the upload succeeds, the local file is deleted and the result is passed to
 * FileUtils.saveSignature unless the launch type is HEAD_SIGN. The result is then returned under
 * SIGN_URL with RESULT_OK. Write permission is checked at start, and permission results are routed
 * through EasyPermissions.
 */
package me.tallaro.android.bydeal.module.deal.acts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.constant.StorageConstants;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.GestureSignatureView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：手指签名
 */

public class SignatureActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    /**
     * Static, so it holds the path set by the most recent onCreate; the upload success handler
     * reads this field, not its own argument, to find the file to delete.
     */
    public static String signaturePath;

    private GestureSignatureView mMSignature;

    /**
     * When the launch type equals this value, the uploaded result is returned without being passed
     * to FileUtils.saveSignature.
     */
    public static final int HEAD_SIGN = 1;

    /**
     * Key under which the upload result string is placed in the returned Intent.
     */
    public static final String SIGN_URL = "sign_url";

    /**
     * Optional int extra; when it is absent, type keeps its default of 0, which is not HEAD_SIGN.
     */
    public static final String TYPE = "type_key";

    private int type = 0;

    private static final int WRITE_PERMISSION_CODE = 1;

    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";

    private static final String[] WRITE_PERMISSION_PARAMS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};//权限

    private CmTitleBar cmTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.active_signature);

        // The request does not block, so the rest of onCreate runs whether or not permission has
        // been granted yet.
        checkWritePermission();

        mMSignature = (GestureSignatureView) findViewById(R.id.gsv_signature);

        // With a current time of 1000 ms and user id 7, this gives "<signature
        // dir>/signature_1000_7.png", so each launch gets its own file name.
        signaturePath = StorageConstants.getSignatureDir(getApplicationContext())
                + File.separator
                + "signature_"
                + System.currentTimeMillis() + "_" + UserManager.getInstance().getId() + ".png";

        if (getIntent().hasExtra(TYPE)) {
            type = getIntent().getIntExtra(TYPE, 0);
        }

        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mMSignature.clear();
            }
        });

        cmTitlebar = (CmTitleBar) findViewById(R.id.cm_title_bar);

        cmTitlebar.setRightText("保存");

        cmTitlebar.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The right-hand text ("保存") is the only trigger for saving and uploading.
        cmTitlebar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {

                // getTouched is false when nothing has been drawn; in that case nothing is saved
                // and an empty-signature toast is shown.
                if (mMSignature.getTouched()) {
                    try {
                        // If save throws, uploadImage is never called and the error toast is shown
                        // instead.
                        mMSignature.save(signaturePath);
                        uploadImage(signaturePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), "签名保存失败");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "签名不可为空");
                }

            }
        });
    }

    private void uploadImage(String path) {
        // Disabled so further taps cannot start a second upload; onComplete turns it back on.
        cmTitlebar.getRightText().setEnabled(false);

        LocalMedia media = new LocalMedia();

        media.setPath(path);

        media.setMimeType(1);

        OssUploader.getInstance(this).uploadMedia(media, new AliSingleCallback() {

            @Override
            public void onSuccess(String result) {

                // Deletes the local PNG once the upload has succeeded.
                File file = new File(signaturePath);

                if (file.exists()) {
                    file.delete();
                }

                if (type != HEAD_SIGN) {
                    FileUtils.saveSignature(getApplicationContext(), result);
                }

                Intent intent = new Intent();

                intent.putExtra(SIGN_URL, result);

                // The caller gets RESULT_OK with SIGN_URL only on success; the back button
                // finishes the screen without setting any result.
                SignatureActivity.this.setResult(Activity.RESULT_OK, intent);

                finish();
            }

            @Override
            public void onFail(String msg) {
                // The screen stays open after a failure, so the user can tap save again.
                ToastUtils.showToast(SignatureActivity.this, msg);
            }

            @Override
            public void onComplete() {
                cmTitlebar.getRightText().setEnabled(true);
            }
        });

    }

    private void checkWritePermission() {
        // The request is made only when the permission is missing.
        if (!checkPermission(this, WRITE_PERMISSION_PARAMS)) {
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }

    protected boolean checkPermission(Context context, String[] perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    protected void requestPermission(String rationale, int code, String[] params) {
        EasyPermissions.requestPermissions(this, rationale, code, params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied
        // below.
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        //回调方法是否授权 成功与否的方法 一并回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permission, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showToast(this, "用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showToast(this, "用户授权失败");
        // When a permission was permanently denied, the system dialog won't appear again, so the
        // app settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //权限被永久拒绝时引导用户去设置页开启
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
