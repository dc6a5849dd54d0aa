/*
 * Second step of a third-party login: shows the phone number passed in, lets the user request an
 * SMS code and type it, then binds the third-party account to that phone and code. newInstance
 * packs type, phone and UserInfo into arguments that init unpacks before the views are filled. A
 * successful send starts a countdown that keeps the send-code view disabled until it ends. A
 * successful bind saves the user, starts IM registration and returns to MainFragment.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.constant.BizConstants;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.ClearEditText;
import me.tallaro.sharesdk.UserInfo;

/**
 * 验证码输入Fragment
 */
@LayoutRes(resId = R.layout.frag_login_again_verify)
public class LoginAgainVerifyFrag extends BaseFragment {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tCode;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * With 60500 ms in 1000 ms steps, the first tick arrives just under 60500, e.g. 60490 / 1000 =
     * 60; a plain 60000 would first show 59.
     */
    private final long COUNT_DOWN_INTERVAL = 1000;
    public static final long COUNT_DOWN_TOTAL = 60500;
    private CodeCountDown mTimer;
    private String type = "";
    //用户登录的手机号
    private String phone = "";
    private UserInfo userInfo;

    /**
     * These keys must match the ones read in init; a missing key leaves its field at the default,
     * "" for the strings and null for userInfo.
     */
    public static LoginAgainVerifyFrag newInstance(String type, String phone, UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("phone", phone);
        args.putParcelable("share_info_extra", userInfo);
        LoginAgainVerifyFrag fragment = new LoginAgainVerifyFrag();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("type")) {
                type = arg.getString("type");
            }
            if (arg.containsKey("phone")) {
                phone = arg.getString("phone");
            }
            if (arg.containsKey("share_info_extra")) {
                userInfo = arg.getParcelable("share_info_extra");
            }
        }
        tvPhone.setText(phone);
        // Next is enabled only while the code field holds at least one character; the watcher
        // below keeps this in sync after each edit.
        btnNext.setEnabled(!TextUtils.isEmpty(edtCode.getText().toString()));
        edtCode.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnNext.setEnabled(!TextUtils.isEmpty(edtCode.getText().toString()));
            }
        });
    }

    @Override
    protected String getTitle() {
        return null;
    }


    /**
     * One handler serves all five clickable views, dispatched on view id; the binding class also
     * debounces repeated taps.
     */
    @OnClick({R.id.iv_close, R.id.tv_code, R.id.btn_next, R.id.tv_register_protocol, R.id.tv_privacy_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                pop();
                break;
            case R.id.tv_code:
                // A resend always goes to the phone from the arguments, not to anything typed on
                // this screen.
                sendCode(phone);
                break;
            case R.id.btn_next:
                registerThird();

                break;
            case R.id.tv_register_protocol:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "Agreement", true));
                break;
            case R.id.tv_privacy_protocol:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "PrivacyPolicy", true));
                break;

        }
    }


    public void startCountDown(long totalMillisPreset, long intervalMillis) {
        // A zero or negative preset falls back to COUNT_DOWN_TOTAL. Any running timer is cancelled
        // first, so two timers never write into tCode at once.
        long totalTime = totalMillisPreset <= 0 ? COUNT_DOWN_TOTAL : totalMillisPreset;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CodeCountDown(totalTime, intervalMillis);
        mTimer.start();
        // The send-code view stays disabled until onFinish re-enables it and restores the solid
        // background.
        tCode.setEnabled(false);
        tCode.setBackgroundResource(R.drawable.bg_ffd500_r10);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from setting text on the views after the
        // fragment is gone.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private class CodeCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done
         *                          and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 59999 ms displays 59.
            tCode.setText(getString(R.string.login_code_time, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tCode.setEnabled(true);
            tCode.setText(getString(R.string.login_code_again));
            tCode.setBackgroundResource(R.drawable.bg_solid_ffd500_r10);
        }
    }


    public void sendCode(String phone) {
        // The result is cast to Boolean in _onNext; false takes the same path as a request error.
        RepoProvider.getInstance().getBizRepo().sendLimit(phone, BizConstants.CodeServiceType.REGISTER.getType(), 2).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleSendResult((Boolean) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable goes to the fragment's addSubscription alongside its other
                // requests.
                addSubscription(d);
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                tCode.setEnabled(true);
                tCode.setBackgroundResource(R.drawable.bg_solid_ffd500_r10);
                ToastUtils.showToast(getContext(), errorMessage);
            }

            @Override
            protected void _onComplete() {

            }

            protected void handleSendResult(Boolean result) {

                // The view is re-enabled and given the solid background here, but startCountDown
                // at the end disables it again and swaps in the countdown background, so after a
                // successful send it ends up disabled.
                if (result) {
                    tCode.setEnabled(true);
                    ToastUtils.showToast(getContext(), getString(R.string.send_sms_success));
                    tCode.setBackgroundResource(R.drawable.bg_solid_ffd500_r10);
                    startCountDown(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL);
                } else {
                    // Routing through _onError reuses its re-enable and toast handling, with the
                    // send-failure text as the message.
                    _onError("", getString(R.string.send_sms_fail));
                }
            }
        });
    }


    private void registerThird() {
        // Disabling next and showing loading before the request blocks a second submit while one
        // is in flight; _onComplete undoes both.
        btnNext.setEnabled(false);
        showLoading();
        // Needs userInfo from the arguments; its uid and platform status identify the third-party
        // account that is bound to the phone and the typed code.
        RepoProvider.getInstance().getBizRepo().bindingLogin(userInfo.getUid(), userInfo.getPlatformType().getStatus(), phone, edtCode.getText().toString()).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object data) {
                saveLoginResult((UserEntity) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void saveLoginResult(UserEntity result) {
                if (null != result) {
                    // The phone is read from UserManager before saveUser replaces the stored user
                    // with the result.
                    SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                    UserManager.getInstance().saveUser(result);
                }
                // These steps run even when the result is null: IM registration starts,
                // notifyLogin receives the result as it is, and the stack returns to MainFragment.
                getIMUserInfo();
                UserSessionManager.getInstance().notifyLogin(result);
                popTo(MainFragment.class, false);

            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                ToastUtils.showToast(getContext(), errorMessage);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);
            }
        });
    }

    private void getIMUserInfo() {
        RepoProvider.getInstance().getBizRepo().registerImUser().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                saveImUser((ImUserEntity) result);
            }

            protected void saveImUser(ImUserEntity result) {
                // The IM credentials are saved before the push binding and IM login that follow.
                UserManager.getInstance().saveImInfo(result.getUserid(), result.getPassword());
                BydealApplication application = BydealApplication.getApp();
                application.bindAccount(PushServiceFactory.getCloudPushService());
                application.imLogin();

            }

            // This disposable is not passed to addSubscription, so the request is not tracked with
            // the fragment's other subscriptions.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                // The application is used rather than getContext(), because popTo may already have
                // removed this fragment by the time this response arrives.
                ToastUtils.showToast(BydealApplication.getApp(), errorMessage);
            }

            @Override
            protected void _onComplete() {
            }
        });
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent over the layout, offset by the close icon, then returns
        // true after applying this custom styling.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, ivClose);
        return true;
    }

}
