/*
 * Runs the second step of sign-up, password reset and third-party binding: it shows the phone
 * number, waits for the full SMS code and verifies it with the server. A valid code for "register"
 * or "forget" opens password setup directly. For any other type, the code first checks whether the
 * phone is already registered, then either opens password setup or binds the third-party account
 * in userInfo and returns to MainFragment. A CodeCountDownTimer locks the resend label until it
 * finishes, and that label sends a new code and restarts the countdown.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.constant.BizConstants;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.VerificationCodeInput;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.PhoneTextView;
import me.tallaro.sharesdk.UserInfo;

@LayoutRes(resId = R.layout.frag_input_code)
public class InputCodeFrag extends BaseFragment {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Flow selector handed in by the phone step: "register" and "forget" skip the phone-existence
     * check after a valid code, and every other value goes through checkPhone.
     */
    private String type;
    private String phone;
    /**
     * Remaining countdown in milliseconds, passed in so that a code sent moments earlier continues
     * its countdown instead of starting over.
     */
    private long time;//时间
    /**
     * Third-party profile used only on the binding path; newInstance stores it only when it is
     * non-null, so it can be absent.
     */
    private UserInfo userInfo;
    /**
     * 60 × 1000 + 500 = 60500 ms; the extra half second makes the first tick's integer division
     * show 60 instead of 59 (60500 / 1000 = 60).
     */
    public static final long COUNT_DOWN_TOTAL = DateUtils.SECOND_IN_MILLIS * 60 + 500;
    private final long COUNT_DOWN_INTERVAL = DateUtils.SECOND_IN_MILLIS;
    private CodeCountDownTimer mTimer;


    public static InputCodeFrag newInstance(String type, String phone, long time, UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("phone", phone);
        bundle.putLong("time", time);
        if (userInfo != null) {
            bundle.putParcelable("share_info_extra", userInfo);
        }
        InputCodeFrag fragment = new InputCodeFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            phone = bundle.getString("phone");
            // When the caller stored no time, the countdown falls back to the full 60500 ms.
            time = bundle.getLong("time", COUNT_DOWN_TOTAL);
            userInfo = bundle.getParcelable("share_info_extra");
        }
        setTitleLineVisible(false);
        initView();
        // Runs on every view creation with the handed-in remainder; startCountDown replaces zero
        // or negative values with the full length.
        startCountDown(time, COUNT_DOWN_INTERVAL);
    }

    private void initView() {
        tvPhone.setText(getString(R.string.login_code_send_phone, PhoneTextView.formatPhone(phone, " ")));
        // Typing the last digit triggers verification against the phone from the arguments.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                check(phone, code);
            }
        });
        // Opens the keyboard on the first digit box so the user can type the code straight away.
        KeyboardUtils.showSoftInput((EditText) verificationCodeInput.getChildAt(0), _mActivity);//聚焦编辑框
        verificationCodeInput.foucusFirst();
    }

    @OnClick({R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time://重新获取验证码（倒计时结束后才显示）
                // Disabled at once so a second tap cannot send another code mid-request; a failed
                // send re-enables it, and a successful one restarts the countdown, which disables
                // it again.
                tvTime.setEnabled(false);
                sendCode(phone);
                break;
        }
    }

    public void startCountDown(long time, long interval) {
        // Example: a remainder of 40500 ms is used as is and shows 40, while 0 starts again at
        // 60500 ms.
        long total = time <= 0 ? COUNT_DOWN_TOTAL : time;
        // Cancels any running timer so that two timers never write to tvTime at the same time, for
        // example after a resend.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CodeCountDownTimer(total, interval);
        mTimer.start();
        // Gray and disabled until onFinish turns the label into the blue, clickable resend prompt.
        tvTime.setTextColor(getResources().getColor(R.color.txt_999999));
        tvTime.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Stops the timer so that onTick and onFinish cannot reach views or resources after the
        // fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Verifies the code; the result decides between password setup, the existence check or an
     * error dialog, and the loading indicator is dismissed on completion.
     */
    private void check(final String phone, final String code) {
        showLoading();
        RepoProvider.getInstance().getBizRepo().check(phone, code)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleVerifyResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        CmDialogFragment.getInstance(null, message, null, "好的")
                                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                    @Override
                                    public void onPrimaryClick() {
                                        // After the error is acknowledged, the digits are cleared
                                        // and the keyboard reopens on the first box for a new
                                        // attempt.
                                        verificationCodeInput.clear();
                                        KeyboardUtils.showSoftInput((EditText) verificationCodeInput.getChildAt(0), _mActivity);
                                    }
                                })
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleVerifyResult(Boolean valid){
                        if (valid) {
                            // Sign-up and reset always continue to password setup with the
                            // verified code; third-party types still need to know whether the
                            // phone is already registered.
                            if ("register".equals(type) || "forget".equals(type)) {
                                start(SettingPwdFrag.newInstance(type, phone, code, userInfo));
                            } else {
                                checkPhone(code, phone);
                            }
                        } else {
                            // A rejected code takes the same dialog path as a request failure,
                            // with a fixed message.
                            _onError("", "验证码错误，请重新输入");
                        }
                    }
                });
    }

    /**
     * Used only on third-party paths: an unknown phone leads to password setup, and a known phone
     * is bound to the third-party identity.
     */
    public void checkPhone(final String code, final String phone) {
        showLoading();
        RepoProvider.getInstance().getBizRepo().existPhone(phone)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleExistResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleExistResult(Boolean exists){
                        if (!exists) {
                            start(SettingPwdFrag.newInstance(type, phone, code, userInfo));
                        } else {
                            bindAccount(code);
                        }
                    }
                });
    }

    private void bindAccount(String code) {
        // Sends the third-party identity fields from userInfo with the verified phone and code;
        // userInfo is dereferenced directly, so it must have been supplied on this path.
        RepoProvider.getInstance().getProfileRepo().registeredThird(userInfo.getOpenId(), userInfo.getUid()
                , userInfo.getNickname(), userInfo.getAvatar(), userInfo.getGender().getGender(), userInfo.getPlatformType().getStatus(),
                phone, null, code)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleBindResult((UserEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBindResult(final UserEntity userEntity) {
                        if (userEntity != null) {
                            // Stores UserManager's current phone under "last_phone" before
                            // saveUser replaces the stored user.
                            SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                            UserManager.getInstance().saveUser(userEntity);
                        }
                        // Login is announced and the stack is popped back to MainFragment, which
                        // stays open (inclusive false), even when no user entity came back.
                        UserSessionManager.getInstance().notifyLogin(userEntity);
                        popTo(MainFragment.class, false);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Resends the code from the resend label; unlike the phone step, it keeps no timestamp in
     * preferences.
     */
    public void sendCode(String phone) {
        RepoProvider.getInstance().getBizRepo().sendLimit(phone, BizConstants.CodeServiceType.REGISTER.getType(), 2)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleSendCodeResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        tvTime.setEnabled(true);
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSendCodeResult(Boolean sent){
                        if (sent) {
                            // Re-enabled here, but the startCountDown call below disables it again
                            // until the new countdown ends.
                            tvTime.setEnabled(true);
                            ToastUtils.showToast(getContext(), getString(R.string.send_sms_success));
                            startCountDown(InputCodeFrag.COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL);
                        } else {
                            // A refused send is treated as an error, which re-enables the label so
                            // the user can try again.
                            _onError("", getString(R.string.send_sms_fail));
                        }
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "";
    }

    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 40500 ms shows 40 and 999 ms shows 0.
            tvTime.setText(getString(R.string.login_code_time, millisUntilFinished / 1000));//剩余秒数
        }

        @Override
        public void onFinish() {
            // When time runs out, the label becomes the clickable blue "get code again" prompt
            // handled by onClick.
            tvTime.setEnabled(true);
            tvTime.setText(getString(R.string.login_code_again));//重新获取验证码
            tvTime.setTextColor(getResources().getColor(R.color.fc_40a5fb));
        }
    }
}
