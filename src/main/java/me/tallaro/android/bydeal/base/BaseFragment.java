/*
 * Serves as the generic base for swipe-back fragments, with T the type the host activity is cast
 * to. onCreateView inflates the layout and, if there is a title, wraps it under a generated title
 * bar. It then binds views, styles the status bar and registers for user-session events. The
 * subclass init runs at most once, either when the enter animation ends or from a 500 ms fallback,
 * both guarded by hasInit. Subscriptions share one lazily created CompositeDisposable, which
 * onDestroyView and onDestroy dispose while also resetting the keyboard mode, the loading dialog,
 * the listeners and the EventBus registration.
 */
package me.tallaro.android.bydeal.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.base.alibaba.AlibabaSdkManager;
import me.tallaro.android.bydeal.base.biz.um.UMApplication;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.biz.user.UserStateChange;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.util.ActivityHelper;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.loadview.TipLoadDialog;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment<T> extends SwipeBackFragment
        implements UserStateChange, CmTitleBar.OnBackClickListener, CmTitleBar.OnCloseClickListener,
        CmTitleBar.OnRightIconClickListener, CmTitleBar.OnRightTextClickListener
        , EasyPermissions.PermissionCallbacks {
    protected Context mContext = null;
    protected T mActivityCallBack = null;

    private boolean isNeedEventBus = false;

    /**
     * Set to this in onCreateView, so getBaseFragment returns null until the view has been
     * created.
     */
    protected BaseFragment mFragment = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hasAttach = true;
        mContext = activity;
        try {
            // T is erased, so this cast does no runtime check and always stores the activity; a
            // type mismatch shows only where the reference is used as T.
            mActivityCallBack = (T) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // Prefers the hosting activity held by the fragmentation library and falls back to the
        // framework context when that is null.
        if (_mActivity != null) {
            return _mActivity;
        }
        return super.getContext();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean isAttach() {
        return hasAttach;
    }

    protected FragmentActivity getBaseActivity() {
        return _mActivity;
    }

    protected BaseFragment getBaseFragment() {
        return mFragment;
    }

    /**
     * Set in onAttach and cleared in onDetach; the delayed init task in onCreateView checks it
     * through isAttach.
     */
    boolean hasAttach = false;

    @Override
    public void onDetach() {
        mContext = null;
        hasAttach = false;
        super.onDetach();
    }

    protected boolean isNeedEventBus() {
        return false;
    }

    /**
     * The isRegistered guard avoids registering twice, which EventBus rejects; onDestroy likewise
     * unregisters only when registered.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public View getRootView() {
        return rootView;
    }

    protected View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View statusbarLine;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mFragment = this;
        ActivityHelper.applyLayoutAnnotation(this);
        // A layout id from setLayoutResId takes precedence, because getLayoutRes is consulted only
        // while resId is still 0; when both are 0 nothing is inflated here.
        if (resId == 0) {
            resId = getLayoutRes();
        }

        if (resId != 0) {
            rootView = inflater.inflate(resId, container, false);
        }
        String title = getTitle();
        // A non-null title wraps the content in a vertical LinearLayout: a 1 px white
        // statusbarLine, the CmTitleBar, a 1 px divider, and then the inflated view filling the
        // rest. rootView is replaced by that wrapper. With a null title, titleBar, statusbarLine
        // and titleLine stay null.
        if (title != null) {
            titleBar = new CmTitleBar(_mActivity);
            titleBar.setTitle(title);
            titleBar.setOnBackClickListener(this);
            titleBar.setOnRightTextListener(this);
            titleBar.setOnRightIconListener(this);
            titleBar.setOnCloseClickListener(this);
            LinearLayout linearLayout = new LinearLayout(_mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            statusbarLine = new View(_mActivity);
            statusbarLine.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.addView(statusbarLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            linearLayout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleLine = new View(_mActivity);
            titleLine.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
            linearLayout.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            linearLayout.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = linearLayout;
        }
        // Binding runs against the final rootView, so views inside the title wrapper are found
        // too.
        ButterKnife.bind(this, rootView);
        // Unless getCustomStatusBarUtil returns true, StatusBarUtil.setTranslucentForImageView is called with
        // statusbarLine, which is null when there is no title.
        if (!getCustomStatusBarUtil()) {
            StatusBarUtil.setTranslucentForImageView(_mActivity, 0, statusbarLine);
        }
        setStatusTextColor(true, _mActivity);
        // Added here and removed in onDestroy, so the user-state callbacks below can be called
        // from view creation until the fragment is destroyed.
        UserSessionManager.getInstance().addListener(this);
        // Fallback in case onEnterAnimationEnd has not run init yet
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasInit && isAttach())
                    init(rootView, savedInstanceState);
                hasInit = true;
            }
        }, 500L);
        // Swipe-back is off by default; attachToSwipeBack wraps rootView in the layout that
        // becomes the fragment's view.
        setSwipeBackEnable(false);
        return attachToSwipeBack(rootView);
    }

    private View titleLine;

    /**
     * Does nothing when there is no title bar, unlike the title setters below, which throw.
     */
    public void setTitleLineVisible(boolean visible) {
        if (titleLine != null)
            titleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by both init paths and never reset, so init runs at most once per fragment instance,
     * even if the view is created again later.
     */
    boolean hasInit = false;

    protected abstract void init(View rootView, Bundle savedInstanceState);

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Makes the window resize for the keyboard while this fragment is shown; onDestroyView
        // switches it back to pan.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (!hasInit) {
            init(rootView, savedInstanceState);
            hasInit = true;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    private CompositeDisposable mCompositeSubscription;

    @Override
    public void onDestroyView() {
        // The container is cleared but kept, so work added when the view is recreated still runs;
        // onDestroy disposes it for good.
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.clear();
            dismissLoading();
        }
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideSoftInput();
        // Logs out of AlibabaSdkManager every time any fragment's view is destroyed.
        AlibabaSdkManager.getInstance().logout();
        super.onDestroyView();

    }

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
    public void onDestroy() {
        UserSessionManager.getInstance().removeListener(this);
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.dispose();
            dismissLoading();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same analytics pairing as the activity, keyed by the fragment's simple class
        // name and using getContext, which prefers the hosting activity.
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(getContext());
        }
    }


    @Override
    public void startActivity(Intent intent) {
        // Any launch failure, such as an intent that no activity can handle, is printed and
        // swallowed instead of crashing.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected boolean checkPermission(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    protected void requestPermission(String rationale, int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showToast(getContext(), "用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showToast(getContext(), "用户授权失败");

        // When the user has declined for good, only the app settings screen can still grant the
        // permission, so a dialog that leads there is shown after the toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("如果没有请求的权限，此应用程序可能无法正常工作。打开app设置界面修改app权限。")
                    .setTitle("请求授权")
                    .build()
                    .show();
        }
    }

    /**
     * Returns the host activity as cast in onAttach, or null before attach; onDetach does not
     * clear it.
     */
    public T getActivityCallback() {
        return mActivityCallBack;
    }

    public void showLoading() {
        // Built once and kept for the fragment's lifetime, because dismissLoading here does not
        // clear it; it is shown through the child fragment manager with the class name as tag.
        if (loadDialog == null) {
            TipLoadDialog.Builder builder = new TipLoadDialog.Builder();
            builder.setMessage("玩命加载中...", 1);
            loadDialog = builder.build();
            loadDialog.setCancelable(false);
        }
        try {
            loadDialog.showDialog(getChildFragmentManager(), getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            if (loadDialog != null) {
                loadDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TipLoadDialog loadDialog;


    private View mLoadingView;
    private int resId;

    /**
     * A non-zero value set before onCreateView is used instead of getLayoutRes.
     */
    public void setLayoutResId(int resId) {
        this.resId = resId;
    }

    protected int getLayoutRes() {
        return 0;
    }


    protected CmTitleBar titleBar;

    protected abstract String getTitle();

    public void setTitle(String title) {
    }

    /**
     * This setter and the ones that follow need the titleBar created in onCreateView. They
     * therefore work only after onCreateView and only when getTitle returned non-null; otherwise
     * they throw IllegalArgumentException.
     */
    public void setCmTitle(int resId) {
        if (titleBar != null)
            titleBar.setTitle(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public CmTitleBar getTitleBar() {
        return titleBar;
    }

    public void needTitleBarBackIcon(boolean flag) {
        if (titleBar != null)
            titleBar.needBackIcon(flag);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitleColor(int resId) {
        if (titleBar != null)
            titleBar.setTitleColor(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setTitleBarBackground(int resId) {
        if (titleBar != null)
            titleBar.setBackgroundResource(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setTitleBarBackIcon(int resId) {
        if (titleBar != null)
            titleBar.setImgBackIcon(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setLeftText(String text) {
        if (titleBar != null)
            titleBar.setLeftText(text);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitle(String title) {
        if (titleBar != null)
            titleBar.setTitle(title);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitleRightText(int resId) {
        if (titleBar != null)
            titleBar.setRightText(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitleRightText(int resId, int colorId) {
        if (titleBar != null)
            titleBar.setRightText(resId, colorId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitleRightText(String text) {
        if (titleBar != null)
            titleBar.setRightText(text);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setCmTitleRightIcon(int resId) {
        if (titleBar != null)
            titleBar.setRightIcon(resId);
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void setWhiteTheme() {
        if (titleBar != null)
            titleBar.setWhiteTheme();
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    public void onTitleRightTextClick() {
    }

    public void onTitleRightIconClick() {
    }

    /**
     * The default close action pops this fragment off the fragmentation stack.
     */
    public void onTitleCloseIconClick() {
        pop();
    }

    @Override
    public void onCloseClick() {
        onTitleCloseIconClick();
    }

    @Override
    public void onRightTextClick() {
        // Called through the title bar's right-text listener; override onTitleRightTextClick to
        // react, since the default does nothing.
        if (titleBar != null)
            onTitleRightTextClick();
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    @Override
    public void onRightIconClick() {
        if (titleBar != null)
            onTitleRightIconClick();
        else
            throw new IllegalArgumentException("the fragment getTitle value must't null");
    }

    @Override
    public void onBackClick() {
        // An onBackClickHandled override that returns true consumes the click; otherwise the
        // fragment is popped.
        if (onBackClickHandled()) {
        } else {
            pop();
        }
    }

    protected boolean onBackClickHandled() {
        return false;
    }

    /**
     * Empty defaults for user-session events, which arrive because onCreateView registers this
     * fragment with UserSessionManager; override only the ones needed.
     */
    @Override
    public void onLogin(UserEntity userEntity) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUpdate(UserEntity userEntity) {

    }

    @Override
    public void onIMLogin() {

    }

    @Override
    public void onImLogout() {

    }

    /**
     * Reads the current flags and changes only LIGHT_STATUS_BAR, so other flags such as
     * LAYOUT_FULLSCREEN survive. dart true asks for dark status bar icons, and below API 23
     * nothing changes.
     */
    public static void setStatusTextColor(boolean dart, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dart) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * Override to return true to skip the StatusBarUtil.a call in onCreateView.
     */
    public boolean getCustomStatusBarUtil() {
        return false;
    }
}
