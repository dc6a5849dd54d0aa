/*
 * Settings screen that shows the cache size and whether notifications are enabled, opens
 * sub-screens, clears the cache and logs out. A Realm instance opened in init and closed in
 * onDestroy is shared by the cache-clearing steps. Clearing starts after a confirmation dialog and
 * runs as a once-per-second loop on the main thread. Each pass clears the cache and deletes
 * VoiceEntity rows, and the loop ends once both report empty. Logging out, also after a
 * confirmation, clears the local user and IM data, calls the server logout and pops back to
 * MainFragment.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CacheManager;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.frags.BlockContactFragment;

@LayoutRes(resId = R.layout.frag_setting)
public class SettingFragment extends BaseFragment {

    @BindView(R.id.item_cache)
    ItemFunctionInputCompt itemCache;
    @BindView(R.id.item_push)
    ItemFunctionInputCompt itemPush;
    /**
     * Holds the polling subscription. RxJava calls onSubscribe during subscribe, so the field is
     * set before addSubscription reads it and before onClearFinished disposes it.
     */
    private Disposable mDis = null;
    /**
     * Opened in init, read by getVoiceFromRealm and closed in onDestroy. Realm instances are bound
     * to their thread, and the polling observer uses it on the main thread through observeOn.
     */
    private Realm realm;

    public static SettingFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        itemCache.setValueRight(CacheManager.getInstance(getContext()).getCacheSize());
        // The push row label is computed here and again in onSupportVisible, so changes made in
        // system settings show up on return.
        boolean isOpened = NotificationManagerCompat.from(_mActivity).areNotificationsEnabled();
        itemPush.setValueRight(isOpened?"已开启":"未开启");
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
    }

    /**
     * One handler for seven ids. The push and cache rows act in place, exit opens the logout
     * dialog, and the rest push a sub-screen.
     */
    @OnClick({R.id.tv_exit, R.id.item_push, R.id.item_cache, R.id.item_account, R.id.item_black, R.id.item_feedback, R.id.item_about})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_push:
                startPushActivity();
                break;
            case R.id.item_cache:
                dialogCache();
                break;
            case R.id.item_account:
                start(AccountAndSafeFragment.newInstance());
                break;
            case R.id.item_feedback:
                start(FeedbackFragment.newInstance());
                break;
            case R.id.item_about:
                start(AboutUsFragment.newInstance());
                break;
            case R.id.tv_exit:
                dialogExit();
                break;
            case R.id.item_black:
                start(BlockContactFragment.newInstance());
                break;
        }
    }

    /**
     * Chooses a settings intent by API level. API 26 and up use EXTRA_APP_PACKAGE. API 21 to 25
     * send the same action with "app_package" and "app_uid" extras. API 19 opens the app details
     * page. Lower levels use the fallback branch. API 20 misses both the LOLLIPOP and KITKAT
     * checks, reaches the fallback and passes its GINGERBREAD test, so it also opens app details.
     */
    private void startPushActivity() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, _mActivity.getPackageName());
            _mActivity.startActivity(intent);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", _mActivity.getPackageName());
            intent.putExtra("app_uid", _mActivity.getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
            startActivity(intent);
        } else {
            // Only this fallback branch adds FLAG_ACTIVITY_NEW_TASK. It then picks a data URI for
            // API 9 and up, or the InstalledAppDetails component for API 8 and below.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", _mActivity.getPackageName());
            }
            startActivity(intent);
        }
    }

    /**
     * Runs each time this fragment becomes visible again, including the return from the system
     * notification screen.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean isOpened = NotificationManagerCompat.from(_mActivity).areNotificationsEnabled();
        itemPush.setValueRight(isOpened?"已开启":"未开启");
    }

    /**
     * Only the primary button starts clearing; closing the dialog any other way does nothing.
     */
    private void dialogCache() {
        CmDialogFragment.getInstance("确定要清除所有缓存数据吗？").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                clearCache();
            }
        }).show(getChildFragmentManager(), null);
    }

    /**
     * Runs a fresh query on every call, so counts taken after the delete reflect the current data.
     */
    private RealmResults<VoiceEntity> getVoiceFromRealm() {
        return realm.where(VoiceEntity.class).findAll();
    }

    /**
     * The interval emits 0, 1, 2 and so on, with the first tick after one second. Each tick
     * repeats the whole clear and check, so the loading indicator stays up until both stores
     * report empty. The Long tick value is not used.
     */
    private void clearCache() {
        showLoading();
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDis = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        onClearFinished((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onClearFinished(Long o) {
                        CacheManager.getInstance(getContext()).clearAllCache();
                        // Opens a write transaction only when rows exist. executeTransaction runs
                        // the block synchronously, so the count check below sees the deletion.
                        if (getVoiceFromRealm().size() > 0) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    getVoiceFromRealm().deleteAllFromRealm();
                                }
                            });
                        }
                        // The test compares the exact string "0M" from CacheManager. For example,
                        // if tick 0 clears the files and deletes three voice rows, the size reads
                        // "0M" and the count is 0, so the loop stops after one second. If the size
                        // still reads anything else, the next tick repeats the work a second
                        // later.
                        if (CacheManager.getInstance(getContext()).getCacheSize().equals("0M") && getVoiceFromRealm().size() == 0) {
                            dismissLoading();
                            ToastUtils.showToast(getContext(), "清除缓存成功");
                            itemCache.setValueRight(CacheManager.getInstance(getContext()).getCacheSize());
                            // Disposing here is the only thing that stops the loop; onError and
                            // onComplete do nothing.
                            mDis.dispose();
                        }

                    }


                });
        addSubscription(mDis);

    }

    /**
     * Local user data is cleared and logout listeners are notified before any network call. IM
     * logout reports back only on success, and its errors are ignored.
     */
    private void dialogExit() {
        CmDialogFragment.getInstance(null, "确定退出当前账号？", "取消", "退出")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        UserManager.getInstance().clear();
                        UserSessionManager.getInstance().notifyLogout();
                        UserManager.getInstance().saveImInfo("", "");
                        ImManager.getInstance().logout(new IWxCallback() {
                            @Override
                            public void onSuccess(Object... objects) {
                                UserSessionManager.getInstance().notifyImLogout();
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onProgress(int i) {

                            }
                        });
                        // The server logout result is not used; only the loading indicator is
                        // dismissed on completion, and failures show a toast.
                        showLoading();
                        RepoProvider.getInstance().getProfileRepo().logout().subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                onLogoutSuccess((Boolean) o);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addSubscription(disposable);
                            }

                            protected void onLogoutSuccess(Boolean aBoolean) {
                            }

                            @Override
                            protected void _onError(String errorCode, String errorMsg) {
                                ToastUtils.showToast(_mActivity, errorMsg);
                            }

                            @Override
                            protected void _onComplete() {
                                dismissLoading();
                            }
                        });
                        // Runs right after the request starts, without waiting for it. The false
                        // argument keeps MainFragment itself on the stack.
                        popTo(MainFragment.class,false);
                    }
                }).show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroy() {
        // realm stays null if init never ran, so the close is skipped.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
