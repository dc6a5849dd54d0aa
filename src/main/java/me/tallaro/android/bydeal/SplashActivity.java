/*
 * Runs the launch screen: it needs storage write permission, then starts a three-second skip
 * countdown and, when this is not the first launch, fetches the opening ads and shows one of them.
 * When the countdown ends or the skip label is tapped, doFinish opens the guide screen on first
 * install or the main screen otherwise; tapping a shown ad instead opens the main screen with that
 * banner attached and reports the click. The countdown timer, the chosen banner and the
 * first-install flag are shared by these paths, and the skip, countdown-end and ad-tap paths each
 * cancel the timer so that only one next screen is started.
 */
package me.tallaro.android.bydeal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;

import pub.devrel.easypermissions.EasyPermissions;

@LayoutRes(resId = R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ImageView ivAdv;
    TextView tvSkip;
    //是否是首次安装
    private boolean isFirst = true;
    /**
     * Cancelled and set to null by the exit paths so that its onFinish cannot start a second
     * screen after the user has already left.
     */
    private SkipCountDownTimer countDownTimer;
    private static final int WRITE_PERMISSION_CODE = 0x01;
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";
    private static final String[] WRITE_PERMISSION_PARAMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set only after an ad list arrives; while it is null, taps on the ad image do nothing.
     */
    IndexDTO.BannerBean currentBanner;
    /**
     * Preference key holding the day and the next banner position as "yyyy.MM.dd:##:n", used to
     * rotate through the ads across launches on the same day.
     */
    public static final String COPPEN_LAST_INDEX = "coppen_last_index";


    @Override
    protected void init(Bundle bundle) {
        ivAdv = (ImageView) findViewById(R.id.iv_adv);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(this);
        // Cancelling the timer first stops its onFinish from also calling doFinish and starting a
        // second screen.
        ivAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBanner != null) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    gotoMainActivity(currentBanner);
                }
            }
        });
        ivAdv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Defaults to true, so a fresh install counts as the first launch until doFinish stores
        // false.
        isFirst = (boolean) SpUtils.getValue(this, "is_first", true);
        // Must be created after tvSkip is found, because the constructor writes the initial label
        // into it.
        countDownTimer = new SkipCountDownTimer(3000, 1000);

        // Without permission, the ad request and countdown wait for onPermissionsGranted; on the
        // first launch no ad is requested at all.
        if (!EasyPermissions.hasPermissions(this, WRITE_PERMISSION_PARAMS)) {
            EasyPermissions.requestPermissions(this, WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE,
                    WRITE_PERMISSION_PARAMS);
        } else {
            if (!isFirst) {
                requestSplashAdv();
            }
            countDownTimer.start();
        }
    }

    /**
     * Passes the banner to MainActivity as an extra and fires an ad-view report with the click
     * flag set; the activity finishes right away without waiting for the report.
     */
    private void gotoMainActivity(IndexDTO.BannerBean banner) {
        Intent intent = new Intent(this, MainActivity.class);
        if (banner != null) {
            intent.putExtra("adEntity", banner);
            RepoProvider.getInstance().getBizRepo()
                    .adView("coopen", String.valueOf(banner.getId()), true)
                    .subscribe(new RxSubscribe<Boolean>() {
                        @Override
                        protected void _onNext(Boolean aBoolean) {
                            handleResult(aBoolean);
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.showToast(SplashActivity.this, message);
                        }

                        @Override
                        protected void _onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void handleResult(Boolean aBoolean) {

                        }
                    });
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The ad request and countdown run when the main queue next goes idle; returning false
        // removes the handler after that single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!isFirst) {
                    requestSplashAdv();
                }
                countDownTimer.start();
                return false;
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denying the permission closes the splash without opening any other screen.
        finish();
    }

    protected void requestSplashAdv() {
        // Uses the saved city, if any, so the ad request carries its code; with no saved city the
        // code passed is null.
        String value = (String) SpUtils.getValue(this, CityFragment.SELECTED_CITY, "");
        AreaModel location = null;
        if (!TextUtils.isEmpty(value)) {
            location = JsonUtil.getInstance().fromJson(value, AreaModel.class);
        }
        RepoProvider.getInstance().getBizRepo().getBydealAd("coopen", null,
                location != null ? location.getCode() : null)
                .subscribe(new RxSubscribe<ADDTO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(ADDTO addto) {
                        handleAdv(addto);
                    }

                    @Override
                    protected void _onError(String code, String message) {

                    }

                    protected void handleAdv(ADDTO addto) {
                        List<IndexDTO.BannerBean> banners = addto.getCoopen();
                        // A missing or empty list leaves currentBanner null, so taps on the ad
                        // image are ignored and the countdown alone decides what happens.
                        if (CollectionUtils.isEmpty(banners)) {
                            return;
                        }
                        int index = 0;
                        String value = (String) SpUtils.getValue(SplashActivity.this,
                                COPPEN_LAST_INDEX, "");
                        long currentTime = System.currentTimeMillis();
                        final String today = DateUtils.formatDate("yyyy.MM.dd", currentTime);
                        // The stored position is read and one past it is saved for the next launch
                        // on the same day; a new day or no stored value restarts at 0. For
                        // example, with three banners and "today:##:4" stored, banner 4 % 3 = 1 is
                        // shown and 5 is saved.
                        if (!TextUtils.isEmpty(value)) {
                            String[] values = value.split(":##:");
                            if (values[0].equals(today)) {
                                index = Integer.parseInt(values[1]);
                                SpUtils.putValue(SplashActivity.this, COPPEN_LAST_INDEX,
                                        String.format("%1$s:##:%2$s", today, index + 1));
                            } else {
                                SpUtils.putValue(SplashActivity.this, COPPEN_LAST_INDEX,
                                        String.format("%1$s:##:%2$s", today, 0));
                            }
                        } else {
                            SpUtils.putValue(SplashActivity.this, COPPEN_LAST_INDEX,
                                    String.format("%1$s:##:%2$s", today, 0));
                        }
                        ivAdv.setVisibility(View.VISIBLE);
                        // Wraps the daily counter onto the current list size.
                        index = (index) % banners.size();
                        currentBanner = banners.get(index);
                        // Reports that this banner was displayed, with the click flag false;
                        // errors are shown as a toast.
                        RepoProvider.getInstance().getBizRepo()
                                .adView("coopen", String.valueOf(currentBanner.getId()), false)
                                .subscribe(new RxSubscribe<Boolean>() {
                                    @Override
                                    protected void _onNext(Boolean aBoolean) {
                                        handleResult(aBoolean);
                                    }

                                    @Override
                                    protected void _onError(String code, String message) {
                                        ToastUtils.showToast(SplashActivity.this, message);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addSubscription(d);
                                    }

                                    protected void handleResult(Boolean aBoolean) {

                                    }
                                });

                        // Copied to a final local so the background runnable can read it.
                        final int i = index;
                        TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is decoded off the UI thread at screen width by 1.4
                                // times that width, for example 1080 by 1512, and then handed back
                                // to the UI thread to set on the image.
                                int width = ScreenUtils.getScreenWidth(SplashActivity.this);
                                final Bitmap bitmap = ImageLoader.loadBitmap(SplashActivity.this,
                                        banners.get(i).getImages2X(),
                                        width, (int) (width * 1.4));
                                TaskRunner.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivAdv.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from opening a new screen after the splash is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        doFinish();
    }

    /**
     * Reached from the skip label or the end of the countdown; the timer is cancelled and cleared
     * so the other trigger cannot repeat the navigation.
     */
    private void doFinish() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //首次进入跳转到引导页面
        if (isFirst) {
            // The flag is cleared before opening the guide, so later launches go to the main
            // screen and request ads.
            SpUtils.putValue(this, "is_first", false);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        overridePendingTransition(0, 0);
        finish();
    }

    //倒计时
    private class SkipCountDownTimer extends CountDownTimer {

        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The label starts at the full length in seconds, 3 for 3000 ms.
            tvSkip.setText(String.format("跳过(%1$s)", millisInFuture / 1000));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one shows the second currently counting down, so 2950 ms left
            // gives 2 + 1 = 3 and 950 ms gives 0 + 1 = 1.
            tvSkip.setText(String.format("跳过(%1$s)",
                    ((int) Math.floor(millisUntilFinished / 1000) + 1)));
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, the same exit as tapping skip is taken.
            doFinish();
        }
    }
}
