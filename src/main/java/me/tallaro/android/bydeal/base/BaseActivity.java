/*
 * Provides the shared base for activities. onCreate locks orientation, registers the activity in
 * ActivityStack, sets the content view and window flags, hands off to the subclass init, and then
 * installs a layout listener that pads the content view above whatever covers the bottom of the
 * screen. Lifecycle hooks report page start and end to the analytics SDK, and finish and onDestroy
 * remove the activity from the stack. onDestroy also disposes the lazily created
 * CompositeDisposable that getCompositeSubscription and addSubscription share.
 */
package me.tallaro.android.bydeal.base;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.base.biz.um.UMApplication;
import me.tallaro.android.bydeal.base.util.ActivityHelper;
import me.tallaro.android.bydeal.base.util.ActivityStack;
import me.tallaro.android.bydeal.base.util.statusbar.OSUtil;
import me.tallaro.base.loadview.TipLoadDialog;
import me.yokeyword.fragmentation.SupportActivity;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends SupportActivity {
    private static final int INVALID_COLOR = -100;
    TipLoadDialog loadDialog;
    private CompositeDisposable mCompositeSubscription;

    private boolean autoClearEdittextFocus = true;

    protected OSUtil.ROM_TYPE mRomType = OSUtil.ROM_TYPE.OTHER_ROM;

    public void setAutoClearEdittextFocus(boolean autoClearEdittextFocus) {
        this.autoClearEdittextFocus = autoClearEdittextFocus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so overrides act before the superclass restores any state;
        // the default locks the activity to portrait.
        preOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        ActivityHelper.applyLayoutAnnotation(this);
        int layoutRes = getLayoutRes();
        if (layoutRes > 0) {
            setContentView(layoutRes);
        }
        mRomType = OSUtil.getRomType();
        // On API 23 and above content is laid out behind the status bar; setSystemUiVisibility
        // replaces the whole flag set, so later changes must OR into the current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // init runs after setContentView, so subclass code can look up views, and before the
        // layout listener below is added.
        init(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        // Pad the content view by the part of the screen hidden below the visible frame (e.g. the soft keyboard)
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Holds the last negative offset seen, meaning how far the visible frame reached past
            // heightPixels; it is subtracted when padding is applied and is never reset to 0.
            int keyboardOffset = 0;
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int dm = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: heightPixels 1920 and a visible frame bottom of 1200 give offset 720,
                // so the bottom padding becomes 720 - keyboardOffset, which is 720 with no earlier
                // negative reading and 800 after a reading of -80. A frame bottom equal to
                // heightPixels gives 0 and clears the padding.
                int offset = dm - rect.bottom;
                if (offset < 0) {
                    keyboardOffset = offset;
                }

                if (offset > 0) {
                    if (contentView.getPaddingBottom() !=  offset) {
                        // setPadding also sets the left, top and right padding to 0, replacing any
                        // the content view had.
                        contentView.setPadding(0, 0, 0, offset - keyboardOffset);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Returns 0 by default, so onCreate makes no setContentView call; only a positive resource id
     * is set there.
     */
    @Deprecated
    protected int getLayoutRes()
    {

        return 0;
    }

    protected abstract void init(Bundle savedInstanceState);

    protected void preOnCreate(@Nullable Bundle savedInstanceState)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void showLoading()
    {
        // The dialog is built once and then reused until dismissLoading clears it; it cannot be
        // cancelled by the user, and the class name serves as its fragment tag.
        if (loadDialog == null) {
            TipLoadDialog.Builder builder = new TipLoadDialog.Builder();
            builder.setMessage("玩命加载中...", 1);
            loadDialog = builder.build();
            loadDialog.setCancelable(false);
        }
        // Any exception from showing is printed and swallowed, so the caller gets neither a dialog
        // nor an error.
        try {
            loadDialog.showDialog(getSupportFragmentManager(), getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading()
    {
        try {
            if (loadDialog != null) {
                loadDialog.dismissAllowingStateLoss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on first use and shared with addSubscription, so both work on the container that
     * onDestroy disposes; RxJava disposes anything added to it after that at once.
     */
    public CompositeDisposable getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeDisposable();
        }
        return this.mCompositeSubscription;
    }

    public void addSubscription(Disposable disposable) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeDisposable();
        }
        this.mCompositeSubscription.add(disposable);
    }

    @Override
    public void finish() {
        // Removal is repeated in onDestroy, so the activity leaves ActivityStack whether it ends
        // through finish or is destroyed without it.
        ActivityStack.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions with this activity as receiver, which dispatches it
        // to the activity's permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.dispose();
            dismissLoading();
        }
        super.onDestroy();
    }

    protected int getStatusBarColor() {
        return INVALID_COLOR;
    }

}
