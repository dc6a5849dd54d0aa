/*
 * Runs a paged list screen: a pull-to-refresh RecyclerView under an optional title bar.
 * onCreateView inflates the layout and initView wraps it in a title bar when getTitle is non-null.
 * The first onSupportVisible installs the layout manager, the subclass adapter, the load-more
 * listener and the refresh handler, then runs initData after a delay. Subclasses fetch pages in
 * initData, onLoadMore and onPullToRefresh, keep mPage, and report back through loadMoreSuccess or
 * loadMoreFail. The class also owns the Rx disposables, the EventBus registration, the
 * user-session listener, a loading dialog, analytics page events and permission callbacks.
 */
package me.tallaro.android.bydeal.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.alibaba.AlibabaSdkManager;
import me.tallaro.android.bydeal.base.biz.um.UMApplication;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.biz.user.UserStateChange;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.loadview.TipLoadDialog;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for list fragments whose adapter holds items of type T; subclasses supply the adapter, the
 * title and the three loading hooks.
 */
public abstract class BaseRVFragment<T> extends SwipeBackFragment implements UserStateChange, CmTitleBar.OnBackClickListener, CmTitleBar.OnCloseClickListener
        , CmTitleBar.OnRightIconClickListener, CmTitleBar.OnRightTextClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * A page with fewer items than this is taken as the last page, and loadMoreSuccess then ends
     * load-more.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Number of the first page; isFirstPage compares mPage with it to choose between replacing and
     * appending data.
     */
    public static final int DEFAULT_PAGE_START = 1;


    protected PtrClassicFrameLayout mPtrLayout;
    protected RecyclerView mRecyclerView;

    protected LinearLayoutManager mLayoutManager;

    /**
     * Current page, starting at 1; this class never raises it, and loadMoreFail lowers it by one
     * but never below the start page.
     */
    protected int mPage = DEFAULT_PAGE_START;
    /**
     * Null until the first onSupportVisible assigns it from getAdapter, so the empty-view and load
     * helpers need that first visibility to have happened.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter = null;

    /**
     * Holds the inflated layout, or the wrapper with the title bar when a title exists;
     * onCreateView returns whichever it holds after initView.
     */
    private View mRootView = null;

    /**
     * Created only when getTitle returns non-null; otherwise it stays null and every title-bar
     * setter throws IllegalArgumentException.
     */
    private CmTitleBar titleBar;

    private View titleLine;

    protected AutoLinearLayout llRvParent;
    protected AutoLinearLayout llTop;
    protected AutoLinearLayout llBottom;

    /**
     * Makes the adapter and refresh wiring in onSupportVisible run once, though that callback
     * fires each time the fragment becomes visible.
     */
    private boolean isFirst = true;

    /**
     * Created lazily by addSubscription or getCompositeSubscription, then disposed and set back to
     * null in onDestroyView.
     */
    private CompositeDisposable mCompositeSubscription;
    /**
     * Built on the first showLoading call and reused afterwards.
     */
    TipLoadDialog loadDialog;

    /**
     * Returns the host activity held by the fragmentation base, so it is usable once the fragment
     * is attached.
     */
    @Nullable
    @Override
    public Context getContext() {
        return _mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_base_recyclerview, container, false);
        // initView may replace mRootView with the title wrapper, so the return below must read the
        // field after this call.
        initView(mRootView);
        return attachToSwipeBack(mRootView);
    }

    public void autoRefresh() {
        // Starts the refresh header programmatically, which reaches onRefreshBegin and so
        // onPullToRefresh.
        mPtrLayout.autoRefresh(true, 500);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isFirst) {
            mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(this.mAdapter = getAdapter());
            // Defers initData by 300 ms; the getActivity check skips it when the fragment has been
            // detached in the meantime.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        initData();
                    }
                }
            }, 300L);

            // Load-more is wired only when getAdapter returned an adapter; onLoadMore is never
            // called otherwise.
            if (mAdapter != null) {
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        onLoadMore();
                    }
                }, this.mRecyclerView);
            }
            mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Allows a pull only when the list sits exactly at its top: first visible
                        // position 0 and that child's top edge at 0. On an empty list the position
                        // is -1, so the && stops before getChildAt.
                        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0 && mRecyclerView.getChildAt(0).getTop() == 0;
                    }
                    // Layout managers that are not LinearLayoutManager fall back to the library's
                    // default check.
                    return super.checkCanDoRefresh(frame, content, header);
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    onPullToRefresh();
                }
            });
            mPtrLayout.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(PtrFrameLayout ptrFrameLayout) {
                    // 轻微滚动一下列表，刷新其显示状态
                    mRecyclerView.scrollBy(0, 1);
                }

                @Override
                public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

                }

                @Override
                public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                }

                @Override
                public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {


                }

                @Override
                public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean b, byte b1, PtrIndicator ptrIndicator) {

                }
            });
            isFirst = false;
            // Applies the same one-pixel nudge as onUIReset once the first wiring is done.
            mRecyclerView.scrollBy(0, 1);

        }
    }

    private void initView(View rootView) {
        // Swipe-back is turned off for every list fragment built on this base.
        setSwipeBackEnable(false);
        String title = getTitle();

        // With a title, the layout becomes a vertical stack: the title bar, a 1 px divider line,
        // then the inflated content filling the rest.
        if (title != null) {
            titleBar = new CmTitleBar(_mActivity);
            titleBar.setTitle(title);
            titleBar.setOnBackClickListener(this);
            titleBar.setOnRightTextListener(this);
            titleBar.setOnRightIconListener(this);
            titleBar.setOnCloseClickListener(BaseRVFragment.this);
            LinearLayout linearLayout = new LinearLayout(_mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleLine = new View(_mActivity);
            titleLine.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
            linearLayout.addView(titleLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            linearLayout.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRootView = linearLayout;
        }
        // Subclasses opt out of the translucent status bar by overriding getCustomStatusBarUtil;
        // titleBar is still null here when there is no title.
        if (!getCustomStatusBarUtil()) {
            StatusBarUtil.setTranslucentForImageView(_mActivity, 0, titleBar);
        }
        setStatusTextColor(true, _mActivity);
        // The lookups search rootView, the inflated layout, so they find the same views whether or
        // not it was wrapped.
        llRvParent = (AutoLinearLayout) rootView.findViewById(R.id.ll_rv_parent);
        llTop = (AutoLinearLayout) rootView.findViewById(R.id.ll_top);
        llBottom = (AutoLinearLayout) rootView.findViewById(R.id.ll_bottom);
        mPtrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_base);
        // Subscribes to user-state callbacks; onDestroyView removes the listener, so each view
        // lifetime registers once.
        UserSessionManager.getInstance().addListener(this);
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * 子类返回 true 时跳过默认的状态栏设置
     */
    public boolean getCustomStatusBarUtil() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Disposes every subscription added during this view's life and drops the container; a
        // later addSubscription creates a fresh one.
        if (null != mCompositeSubscription) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
        // Resets the window's soft-input mode to pan and hides the keyboard before the view goes.
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideSoftInput();
        AlibabaSdkManager.getInstance().release();
        UserSessionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * EventBus 注册代码
     */
    protected void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check makes repeated
        // calls harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty user-state hooks; subclasses override only the events they need.
     */
    @Override
    public void onLogin(UserEntity userEntity) {
    }

    @Override
    public void onUpdate(UserEntity userEntity) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onIMLogin() {
    }

    @Override
    public void onImLogout() {
    }

    /**
     * Does nothing when the fragment has no title bar.
     */
    public void setTitleLineVisible(boolean visible) {
        if (titleLine != null) {
            titleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 按第一个可见条目的高度估算列表的滚动距离
     */
    public int getScrollYDistance() {
        // Assumes every item has the height of the first visible one. Example: position 3, height
        // 200 px, top -50 px gives 3*200 + 50 = 650 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // No child is laid out for the position, for example on an empty list, so the distance is
        // reported as 0.
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    protected void setItemDecoration(int dividerSize) {
        // Each call adds another decoration to the RecyclerView; repeated calls stack them.
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, dividerSize, 0));
    }

    protected void setItemDecoration(int dividerSize, int dividerIndent) {
        mRecyclerView.addItemDecoration(new BaseRVDecoration(dividerSize, 0, dividerIndent, 0));
    }

    /**
     * 可用于 添加空布局
     */
    protected void setEmptyView(int emptyIconRes, String emptyMsg) {
        // Skips silently when there is no context; mAdapter must already be set.
        if (getContext() != null) {
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                    .setEmptyIcon(emptyIconRes)
                    .setEmptyContent(emptyMsg)
                    .center());
        }
    }

    protected void setEmptyView(int emptyIconRes, String emptyMsg, boolean contain) {
        // Sets whether headers stay shown alongside the empty view, then builds the empty view.
        mAdapter.setHeaderAndEmpty(contain);
        setEmptyView(emptyIconRes, emptyMsg);
    }

    protected void setCanPullToRefresh(boolean canPullToRefresh) {
        // Toggles pull-to-refresh by enabling or disabling the refresh container.
        mPtrLayout.setEnabled(canPullToRefresh);
    }

    public void setCmTitle(@StringRes int res) {
        if (titleBar == null) {
            // Like every title-bar setter below, this needs getTitle to have returned non-null
            // when the view was created.
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setTitle(res);
        }
    }

    public void needTitleBarBackIcon(boolean isNeedBack) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.needBackIcon(isNeedBack);
        }
    }

    public void setCmTitleColor(@ColorInt int color) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setTitleColor(color);
        }
    }

    public void setTitleBarBackground(@DrawableRes int resId) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setBackgroundResource(resId);
        }
    }

    public void setTitleBarBackIcon(int resId) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setImgBackIcon(resId);
        }
    }

    public void setCmTitle(String value) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setTitle(value);
        }
    }

    /**
     * Null when the fragment was built without a title.
     */
    public CmTitleBar getTitleBar() {
        return titleBar;
    }

    public void setCmTitleRightText(@StringRes int res) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setRightText(res);
        }
    }

    public void setCmTitleRightText(@StringRes int res, int textColor) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setRightText(res, textColor);
        }
    }

    public void setCmTitleRightText(String txt) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setRightText(txt);
        }
    }

    public void setCmTitleRightIcon(@DrawableRes int res) {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setRightIcon(res);
        }
    }

    /**
     * 设置白色主题
     */
    public void setWhiteTheme() {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        } else {
            titleBar.setWhiteTheme();
        }
    }

    /**
     * Called once, on first visibility; the raw result is stored as an adapter of T items.
     */
    protected abstract BaseQuickAdapter getAdapter();

    public void refreshComplete() {
        // Collapses the refresh header after a pull or autoRefresh.
        mPtrLayout.refreshComplete();
    }

    protected boolean isFirstPage() {
        return this.mPage == DEFAULT_PAGE_START;
    }

    protected void loadMoreSuccess(List moreData) {
        if (mAdapter == null) {
            return;
        }
        // A null result is treated as an empty page, which also ends load-more below.
        if (moreData == null) {
            moreData = new ArrayList<>();
        }
        // The first page replaces the list and closes the refresh header; later pages are
        // appended.
        if (isFirstPage()) {
            mAdapter.setNewData(moreData);
            refreshComplete();
        } else {
            mAdapter.addData(moreData);
        }

        // Example: a page of 7 items is below 10, so load-more ends; a full page of 10 leaves it
        // open, and a final full page costs one more request that returns empty.
        if (moreData.size() < DEFAULT_PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Ends both the refresh and the load-more spinner. Stepping the page back, e.g. from 3 to 2,
     * makes a later increment ask for page 3 again; page 1 stays 1.
     */
    protected void loadMoreFail() {
        refreshComplete();
        mAdapter.loadMoreFail();
        if (mPage > DEFAULT_PAGE_START) {
            mPage--;
        }
    }

    /**
     * 加载处理完后的收尾工作
     */
    protected void loadMoreFinish() {
        // Marks the current load-more as done without deciding whether more pages exist.
        mAdapter.loadMoreComplete();
    }

    /**
     * llTop add view
     */
    protected void addHeaderView(View view) {
        // The top container starts hidden and is shown on the first added view; views stack above
        // the list.
        llTop.setVisibility(View.VISIBLE);
        llTop.addView(view);
    }

    /**
     * Same as addHeaderView, but for the container below the list.
     */
    protected void addFooterView(View view) {
        llBottom.setVisibility(View.VISIBLE);
        llBottom.addView(view);
    }

    /**
     * Runs once, 300 ms after the first visibility, if the fragment is still attached.
     */
    protected abstract void initData();

    /**
     * Called by the adapter when the list scrolls to its load-more row.
     */
    protected abstract void onLoadMore();

    /**
     * Called when a pull or autoRefresh starts a refresh.
     */
    protected abstract void onPullToRefresh();

    /**
     * A null return means no title bar is built.
     */
    protected abstract String getTitle();

    /**
     * 子类实现CmTitleBar 关闭方法
     */
    public void onTitleCloseIconClick() {
        // Default close behaviour pops this fragment off the stack.
        pop();
    }

    @Override
    public void onCloseClick() {
        onTitleCloseIconClick();
    }

    @Override
    public void onRightTextClick() {
        // Right-side clicks are forwarded to the overridable hooks below.
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        }
        onTitleRightTextClick();
    }

    @Override
    public void onRightIconClick() {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        }
        onTitleRightIconClick();
    }

    /**
     * 子类实现CmTitleBar 右边文字监听方法
     */
    public void onTitleRightTextClick() {
    }

    /**
     * 子类实现CmTitleBar 右边icon监听方法
     */
    public void onTitleRightIconClick() {
    }

    @Override
    public void onBackClick() {
        if (titleBar == null) {
            throw new IllegalArgumentException("the fragment getTitle value must't null");
        }
        // Pops the fragment unless a subclass reports the back click as handled.
        if (!onBackClickHandled()) {
            pop();
        }
    }

    /**
     * 子类实现CmTitleBar 返回方法
     */
    protected boolean onBackClickHandled() {
        return false;
    }

    public void addSubscription(Disposable disposable) {
        // Created lazily, so subscriptions added after onDestroyView go into a new container.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(disposable);
    }

    public CompositeDisposable getCompositeSubscription() {
        if (null == mCompositeSubscription) {
            mCompositeSubscription = new CompositeDisposable();
        }
        return mCompositeSubscription;
    }

    public void showLoading() {
        // The dialog is non-cancelable, and it is shown under this class's name as its fragment
        // tag.
        if (loadDialog == null) {
            TipLoadDialog.Builder builder = new TipLoadDialog.Builder();
            builder.setMessage("玩命加载中...", 1);
            loadDialog = builder.build();
            loadDialog.setCancelable(false);
        }
        // Any exception from showing the dialog is printed instead of thrown.
        try {
            loadDialog.showDialog(getChildFragmentManager(), getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            if (loadDialog != null) {
                // Dismissing with state loss allowed avoids failing when the state has already
                // been saved.
                loadDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏文字颜色是否为黑色
     *
     * @param dark true 设置黑色文字
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // Sets or clears only the light-status-bar flag and keeps the other flags; below API 23 it
        // changes nothing.
        View decorView = activity.getWindow().getDecorView();
        int oldVis = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(dark ? (oldVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (oldVis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end events are paired by the fragment's simple class name, and only when
        // analytics is enabled.
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UMApplication.CONFIG_UM_ENABLE) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Shows a toast for every grant.
        ToastUtils.showToast(getContext(), "用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showToast(getContext(), "用户授权失败");
        // When a permission is permanently denied, asking again cannot help, so a dialog points
        // the user to the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("如果没有请求的权限，此应用程序可能无法正常工作。打开app设置界面修改app权限。").setTitle("请求授权").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
        // fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
