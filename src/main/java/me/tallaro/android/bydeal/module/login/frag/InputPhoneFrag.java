/*
 * Collects the phone number that starts sign-up, password reset or third-party binding, with the
 * title chosen by type. The next button is enabled only for a valid mobile number. Sign-up
 * requires an unknown phone and reset requires a known one. Other types first ask the server
 * whether phone verification is on, and if it is off they go straight to password setup without a
 * code. The "login_phone" and "login_time" preferences record the last send, so returning within
 * 60500 ms reuses that code instead of sending a new one.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.constant.BizConstants;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.PhoneEditText;
import me.tallaro.sharesdk.UserInfo;

@LayoutRes(resId = R.layout.frag_input_phone)
public class InputPhoneFrag extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    PhoneEditText edtPhone;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Empty defaults remain when the arguments lack a key, so later equals checks do not see null.
     */
    private String type = "";
    private String phone = "";
    /**
     * Countdown remainder passed to InputCodeFrag, set by sendCodeOrNot before any send or
     * navigation.
     */
    private long time;
    private UserInfo userInfo;

    public static InputPhoneFrag newInstance(String type, String phone, UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("phone", phone);
        bundle.putParcelable("share_info_extra", userInfo);
        InputPhoneFrag fragment = new InputPhoneFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                type = args.getString("type");
            }
            if (args.containsKey("phone")) {
                phone = args.getString("phone");
            }
            if (args.containsKey("share_info_extra")) {
                userInfo = args.getParcelable("share_info_extra");
            }
        }
        // Types not listed keep the title from the layout.
        switch (type) {
            case "register_third":
            case "register_third_wechat":
                tvTitle.setText(R.string.bind_register);
                break;
            case "forget":
                tvTitle.setText(R.string.forget_password);
                break;
            case "register":
                tvTitle.setText(getString(R.string.new_register));
                break;
        }
        // A prefilled phone enables the button without validation; after any edit, isEnable also
        // requires a valid mobile number.
        btnNext.setEnabled(!TextUtils.isEmpty(phone));
        edtPhone.setPhone(phone);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnNext.setEnabled(isEnable());
            }
        });
        setTitleLineVisible(false);
    }

    private boolean isEnable() {
        String phone = edtPhone.getPhone();
        // Reads the phone through edtPhone.getPhone rather than the raw text, and PhoneUtils
        // decides what counts as a mobile number.
        return !TextUtils.isEmpty(phone) && PhoneUtils.isMobile(phone);
    }

    @OnClick({R.id.btn_next, R.id.tv_register_protocol, R.id.tv_privacy_protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_protocol:
                // Both agreements open the H5 base URL with a fixed page name appended.
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "Agreement", true));
                break;
            case R.id.tv_privacy_protocol:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "PrivacyPolicy", true));
                break;
            case R.id.btn_next:
                isPhone(edtPhone.getPhone());
                break;
        }
    }

    private void isPhone(final String phone) {
        // Existence decides the path: sign-up needs an unregistered phone and reset needs a
        // registered one; any other pairing shows a toast.
        if ("register".equals(type) || "forget".equals(type)) {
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
                            btnNext.setEnabled(true);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void handleExistResult(Boolean exists){
                            if (!exists) {
                                if ("register".equals(type)) {
                                    sendCodeOrNot(phone);
                                } else {
                                    _onError("", getString(R.string.no_register_phone));
                                }
                            } else {
                                if ("forget".equals(type)) {
                                    sendCodeOrNot(phone);
                                } else {
                                    _onError("", getString(R.string.already_register_phone));
                                }
                            }
                        }
                    });
        } else {
            // 第三方注册密码
            isOpenVerifiedPhone(phone);
        }
    }

    /**
     * Example: a code sent 20000 ms ago to the same number gives time = 60500 − 20000 = 40500, and
     * the code screen opens at 40 seconds without a new SMS.
     */
    private void sendCodeOrNot(String phone) {
        String lastPhone = (String) SpUtils.getValue(getContext(), "login_phone", "");
        long lastTime = (long) SpUtils.getValue(getContext(), "login_time", (long) 0);
        // Reuse needs both the same number and fewer than 60500 ms since the stored send time; a
        // stored time of 0 always fails this test.
        if (lastPhone != null && lastPhone.equals(edtPhone.getPhone()) && System.currentTimeMillis() - lastTime < InputCodeFrag.COUNT_DOWN_TOTAL) {
            btnNext.setEnabled(true);
            time = System.currentTimeMillis() - lastTime;
            time = InputCodeFrag.COUNT_DOWN_TOTAL - time;
            start(InputCodeFrag.newInstance(type, edtPhone.getPhone(), time, userInfo));//跳转
        } else {//验证码发送。不存在最新60秒内发送过
            // The number and time are recorded before the request, so a quick second tap takes the
            // reuse branch instead of sending again.
            SpUtils.putValue(getContext(), "login_phone", edtPhone.getPhone());
            SpUtils.putValue(getContext(), "login_time", System.currentTimeMillis());
            time = InputCodeFrag.COUNT_DOWN_TOTAL;
            sendCode(phone);
        }
    }

    public void sendCode(String phone) {
        RepoProvider.getInstance().getBizRepo().sendLimit(phone, BizConstants.CodeServiceType.REGISTER.getType(), 2)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleSendResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        // Resetting the time to 0 makes the next tap send a fresh code instead of
                        // reusing one that was never sent.
                        SpUtils.putValue(_mActivity, "login_time", (long) 0);
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        btnNext.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSendResult(Boolean sent){
                        if (sent) {
                            // The full 60500 ms set in sendCodeOrNot is handed to the code screen.
                            start(InputCodeFrag.newInstance(type, edtPhone.getPhone(), time, userInfo));//跳转
                        } else {
                            _onError("", getString(R.string.send_sms_fail));
                        }
                    }
                });
    }

    /**
     * Used for third-party types; the server flag decides whether the phone must be verified by
     * SMS first.
     */
    public void isOpenVerifiedPhone(final String phone) {
        RepoProvider.getInstance().getBizRepo().isOpenVerifiedPhone()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleVerifiedResult((Boolean)o);
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        btnNext.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleVerifiedResult(Boolean open){
                        if (open) {
                            sendCodeOrNot(phone);
                        } else {
                            // With verification off, password setup opens with an empty code and
                            // the extra true flag.
                            start(SettingPwdFrag.newInstance(type, phone, "", userInfo, true));
                        }
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "";
    }
}
