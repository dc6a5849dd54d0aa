/*
 * Collects a new password and, depending on the type argument, submits it as a phone registration,
 * a password reset, or a third-party account registration (plain or V2). newInstance stores the
 * arguments, and init reads them once. The Next button is enabled only while the text is 6–18
 * characters long. On click, the password must also contain only ASCII letters and digits, with at
 * least one of each, before a request is sent. Each request disables Next until its _onComplete
 * re-enables it. Successful registrations save the user, notify the session and call getIMUserInfo
 * to set up IM and push, while a successful reset pops back to LoginFragment.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.PasswordEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.sharesdk.UserInfo;

/**
 * 设置密码
 */

@LayoutRes(resId = R.layout.frag_setting_pwd)
public class SettingPwdFrag extends BaseFragment {

    /**
     * The view binding class fills this field and the next two. edtPwd holds the password text
     * that every request reads.
     */
    @BindView(R.id.edt_pwd)
    PasswordEditText edtPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    /**
     * Toggled by the eye icon in onClick. It starts false, so the first tap switches the field to
     * plain text.
     */
    private boolean ivVisible;
    /**
     * Selects the request onClick sends: "register", "forget", "register_third" or
     * "register_third_wechat". Any other value makes Next do nothing after validation.
     */
    private String type;
    private String phone;
    private String code;
    /**
     * Set only when the caller passed a non-null UserInfo. The third-party paths read its fields
     * directly, so those types need it.
     */
    private UserInfo userInfo;
    /**
     * 是不是第三方的V2版本
     */
    private boolean isV2 = false;

    /**
     * Omits isV2, so init reads the default false. A null userInfo leaves the key absent, and init
     * then gets null.
     */
    public static SettingPwdFrag newInstance(String type, String phone, String code, UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        if (userInfo != null) {
            bundle.putParcelable("share_info_extra", userInfo);
        }

        SettingPwdFrag settingPwdFrag = new SettingPwdFrag();
        settingPwdFrag.setArguments(bundle);
        return settingPwdFrag;
    }

    /**
     * isV2 only matters when type is "register_third_wechat". It chooses registerThirdV2 over
     * registerThird.
     */
    public static SettingPwdFrag newInstance(String type, String phone, String code, UserInfo userInfo, boolean isV2) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        bundle.putBoolean("isV2", isV2);
        if (userInfo != null) {
            bundle.putParcelable("share_info_extra", userInfo);
        }

        SettingPwdFrag settingPwdFrag = new SettingPwdFrag();
        settingPwdFrag.setArguments(bundle);
        return settingPwdFrag;
    }


    @Override
    protected void init(View rootView, Bundle saveInstanceState) {

        // Without arguments, all of these fields keep their defaults: null strings and isV2 false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            phone = bundle.getString("phone");
            code = bundle.getString("code");
            userInfo = bundle.getParcelable("share_info_extra");
            isV2 = bundle.getBoolean("isV2", false);
        }

        // Starts disabled so Next stays off until the watcher below sees a length that isEnable
        // accepts.
        btnNext.setEnabled(false);
        edtPwd.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so deleting back to 5 characters disables the
                // button again.
                btnNext.setEnabled(isEnable());
            }
        });

    }


    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * @return 检查密码是否包含: 字母+数字
     */
    public boolean isIncludeNumAndLetter(String str) {
        // Both flags must end up true, and the regex must also match. "abc123" passes. "abcdef"
        // has no digit and fails with a toast. "abc12é" counts é as a letter, but the ASCII-only
        // regex rejects it. An empty string fails because the regex needs at least one character.
        boolean num = false;
        boolean let = false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isDigit(ch)) {
                num = true; //找到数字
            } else if (Character.isLetter(ch)) {
                let = true; //找到字母
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        if (Pattern.compile(regex).matcher(str).matches() && num && let) {
            return true;
        }
        // The failure toast is shown here, so callers only need the boolean.
        ToastUtils.showToast(getContext(), R.string.login_pwd_min_length);
        return false;
    }

    /**
     * Length bounds are inclusive. "12345" gives false, while "123456" and an 18-character string
     * give true.
     */
    private boolean isEnable() {
        String pwd = edtPwd.getText().toString();
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 18;
    }

    @OnClick({R.id.btn_next, R.id.iv_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The letter-and-digit rule is checked only here, not in isEnable. A 6–18
                // character password with symbols enables Next but is rejected on click with a
                // toast.
                if (isIncludeNumAndLetter(edtPwd.getEditTextValue())) {
                switch (type) {
                    case "register":
                        register();
                        break;
                    case "forget":
                        forget();
                        break;
                    case "register_third":
                        registerThird();
                        break;
                    case "register_third_wechat":
                        if (isV2) {
                            registerThirdV2();
                        } else {
                            registerThird();
                        }
                        break;
                    }
                }
                break;

            // Switches between masked and plain-text display and swaps the eye icon to match.
            case R.id.iv_pwd:
                if (ivVisible) {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_unvisible);
                    ivVisible = false;
                } else {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_visible);
                    ivVisible = true;
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                edtPwd.setSelection(edtPwd.getText().length());
                // Shows the clear icon again whenever there is text.
                if (!TextUtils.isEmpty(edtPwd.getEditTextValue())) {
                    edtPwd.setClearDrawableVisible(true);
                }
                break;
        }
    }

    /**
     * 发送数据到 服务端, 注册第三方
     */
    private void registerThird() {
        // Blocks repeat submissions until _onComplete re-enables the button.
        btnNext.setEnabled(false);
        // Sends the social account's openId, uid, nickname, avatar, gender and platform status,
        // together with phone, password and verification code.
        RepoProvider.getInstance().getProfileRepo().registeredThird(userInfo.getOpenId(), userInfo.getUid(),
                userInfo.getNickname(), userInfo.getAvatar(), userInfo.getGender().getGender(), userInfo.getPlatformType().getStatus(), phone, edtPwd.getText().toString(), code
        ).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the fragment through addSubscription.
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleUser((UserEntity) o);
            }


            protected void handleUser(UserEntity userEntity) {
                // When isEvpi is true, opens the invite code screen. Otherwise it saves the user,
                // pops to MainFragment and skips the invite code step. Both branches start
                // getIMUserInfo and notify the session.
                if (userEntity.isEvpi()) {
                    if (userEntity != null) {
                        start(InputInviteCodeFrag.newInstance());
                        SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                    }
                    getIMUserInfo();
                    UserManager.getInstance().saveUser(userEntity);
                    UserSessionManager.getInstance().notifyLogin(userEntity);
                } else {
                    SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                    UserManager.getInstance().saveUser(userEntity);
                    getIMUserInfo();
                    UserSessionManager.getInstance().notifyLogin(userEntity);
                    popTo(MainFragment.class, false);
                }
            }


            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);

            }
        });
    }


    /**
     * 注册第三方 V2 Api
     */
    private void registerThirdV2() {
        btnNext.setEnabled(false);
        // Same data as registerThird but without the verification code.
        RepoProvider.getInstance().getProfileRepo().registeredThirdV2(userInfo.getOpenId(), userInfo.getUid(),
                userInfo.getNickname(), userInfo.getAvatar(), userInfo.getGender().getGender(), userInfo.getPlatformType().getStatus(), phone, edtPwd.getText().toString()
        ).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleUser((UserEntity) o);
            }


            protected void handleUser(UserEntity userEntity) {
                // A null result is ignored. Next is still re-enabled in _onComplete.
                if (null == userEntity) {
                    return;
                }
                if (userEntity.isEvpi()) {
                    if (userEntity != null) {
                        start(InputInviteCodeFrag.newInstance());
                        SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                    }
                    getIMUserInfo();
                    UserManager.getInstance().saveUser(userEntity);
                    UserSessionManager.getInstance().notifyLogin(userEntity);
                } else {
                    SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                    UserManager.getInstance().saveUser(userEntity);
                    getIMUserInfo();
                    UserSessionManager.getInstance().notifyLogin(userEntity);
                    popTo(MainFragment.class, false);
                }
            }


            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);

            }
        });
    }

    /**
     * 请求im用户信息
     */
    private void getIMUserInfo() {
        // Its subscription is not passed to addSubscription. Error toasts use the application
        // rather than the fragment's context.
        RepoProvider.getInstance().getBizRepo().registerImUser().subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            protected void _onNext(Object o) {
                handleImUser((ImUserEntity) o);
            }

            protected void handleImUser(ImUserEntity imUserEntity) {
                // Stores the returned IM user id and password, then binds the cloud push account
                // and starts the IM login, in that order.
                UserManager.getInstance().saveImInfo(imUserEntity.getUserid(), imUserEntity.getPassword());
                BydealApplication app = BydealApplication.getApp();
                app.bindAccount(PushServiceFactory.getCloudPushService());
                app.imLogin();
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(BydealApplication.getApp(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * 发送数据到 服务端, 注册
     */
    private void register() {
        btnNext.setEnabled(false);
        showLoading();
        // Arguments are phone, password and code. forget below takes code before password.
        RepoProvider.getInstance().getProfileRepo().registered(phone, edtPwd.getText().toString(), code).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleUser((UserEntity) o);
            }

            protected void handleUser(UserEntity userEntity) {
                // A non-null user opens the invite code screen. The IM request, saveUser and
                // notifyLogin run either way.
                if (userEntity != null) {
                    start(InputInviteCodeFrag.newInstance());
                    SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
                }
                getIMUserInfo();
                UserManager.getInstance().saveUser(userEntity);
                UserSessionManager.getInstance().notifyLogin(userEntity);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * 忘记密码
     */
    private void forget() {
        btnNext.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getProfileRepo().forget(phone, code, edtPwd.getText().toString()).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                // This request's result is read as a Boolean success flag rather than a user.
                handleForgetResult((Boolean) o);
            }


            protected void handleForgetResult(Boolean isSuc) {
                // On success, pops to LoginFragment and confirms with a toast. On failure, goes
                // through _onError with an empty code, so both failures share one toast path.
                if (isSuc) {
                    popTo(LoginFragment.class, false);
                    ToastUtils.showToast(getContext(), "重置密码成功~");
                } else {
                    _onError("", "重置密码失败~");
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);
            }
        });
    }

    /**
     * Returns true for every back press, so the press is reported as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
