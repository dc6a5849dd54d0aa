/*
 * Runs the phone-and-password sign-in screen and third-party sign-in through ShareSDK platforms.
 * Edits to the phone and password fields feed one watcher, which turns the login button on or off.
 * A click on the button runs format checks, then calls the profile repo's login, and
 * LoginSubscriber handles the result. A third-party click goes through thirdLogin to
 * ThirdLoginListener. That listener builds a UserInfo from the platform's stored account data,
 * first fetches a union id over HTTP for QQ when one is missing, and then asks the repo whether
 * that id is bound, again through LoginSubscriber. On success the user is saved, the IM account is
 * registered and the fragment pops.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.sharesdk.UserInfo;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginOldFragment_ViewBinding fills the BindView fields below and routes the listed click ids to
 * onClick, and its unbind sets those fields back to null.
 */
@LayoutRes(resId = R.layout.fragment_login, title = "登录")
public class LoginOldFragment extends BaseFragment {

    @BindView(R.id.edt_pwd)
    ClearEditText edtPwd;
    @BindView(R.id.edt_phone)
    PhoneEditText edtPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_law)
    AutoLinearLayout llLaw;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * True while the password shows as plain text. It starts false, so the first iv_pwd click
     * switches to plain text, and each later click flips it.
     */
    private boolean ivVisible;
    /**
     * Both input fields share this watcher, so an edit to either one re-evaluates whether the
     * login button may be enabled. Only afterTextChanged does any work.
     */
    private TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnLogin.setEnabled(isEnable());
        }
    };

    /**
     * The arguments bundle stays empty because the fragment needs no input.
     */
    public static LoginOldFragment newInstance() {
        Bundle args = new Bundle();
        LoginOldFragment fragment = new LoginOldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the fragment in the Fragmentation library's SINGLETASK launch mode, which reuses an
     * instance already on the stack instead of pushing a duplicate.
     */
    public static void intent(SwipeBackFragment fragment) {
        fragment.start(newInstance(), ISupportFragment.SINGLETASK);
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar fully translucent with ivClose offset below it. Returning true
        // marks the status bar as handled here.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, ivClose);//使用该扩展库
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Prefills the phone number that onLoginSuccess stores under "last_phone" after a
        // successful login. When nothing is stored, the field is left as it is.
        String lastPhone = (String) SpUtils.getValue(getContext(), "last_phone", "");

        if (!TextUtils.isEmpty(lastPhone)) {
            edtPhone.setPhone(lastPhone);

        }
        // Disabled before the watcher is attached, because the prefill above runs first and so
        // never triggers it. The button stays off until a later edit leaves both fields non-empty.
        btnLogin.setEnabled(false);
        edtPhone.addTextChangedListener(myWatcher);
        edtPhone.setPhoneFormatEnable(true);
        edtPwd.addTextChangedListener(myWatcher);
    }

    /**
     * Checks only that something is present: returns true when getPhone and the password text are
     * both non-empty. Length and format are checked by isLogin when the button is clicked.
     */
    private boolean isEnable() {
        String phone = edtPhone.getPhone();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return true;
    }


    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * One handler for every clickable id. The binding class wraps each id in a debouncing
     * listener, so a quick double tap reaches here once.
     */
    @OnClick({R.id.iv_close, R.id.tv_forget, R.id.tv_register, R.id.tv_register_protocol,
            R.id.tv_privacy_protocol, R.id.btn_login, R.id.iv_pwd, R.id.tv_login_wechat, R.id.tv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd:
                // Toggles between masked and plain text and keeps ivVisible and the icon in step
                // with the current mode.
                if (ivVisible) {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance
                            ());//输入框密文
                    ivPwd.setImageResource(R.mipmap.ic_login_unvisible);
                    ivVisible = false;
                } else {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance
                            ());//输入框明文
                    ivPwd.setImageResource(R.mipmap.ic_login_visible);
                    ivVisible = true;
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                edtPwd.setSelection(edtPwd.getText().length());
                // Shows the clear icon again after the toggle, but only when the field holds text.
                if (!TextUtils.isEmpty(edtPwd.getEditTextValue())) {
                    edtPwd.setClearDrawableVisible(true);
                }
                break;
            case R.id.tv_register:
                // Registration starts with an empty phone and no third-party user.
                start(InputPhoneFrag.newInstance("register", "", null));
                break;
            case R.id.tv_forget:
                // Passes the current phone number so the reset flow starts with it.
                start(InputPhoneFrag.newInstance("forget",
                        edtPhone.getPhone(), null));
                break;
            case R.id.btn_login:
                // When the phone or password fails its check, isLogin shows a toast and no request
                // is sent.
                if (isLogin()) {
                    login();
                }
                break;
            case R.id.tv_register_protocol:
                // Each protocol page is the H5 base URL plus a page name, opened in H5Fragment.
                String url = ApiService.getInstance().getBaseH5Url() + "Agreement";
                start(H5Fragment.newInstance(url, true));
                break;
            case R.id.tv_privacy_protocol:
                url = ApiService.getInstance().getBaseH5Url() + "PrivacyPolicy";
                start(H5Fragment.newInstance(url, true));
                break;
            case R.id.iv_close:
                pop();
                break;
            case R.id.tv_login_qq:
                // QQ is built directly, while WeChat is fetched from ShareSDK. If the platform is
                // null, thirdLogin shows the failure toast instead.
                thirdLogin(new QQ(_mActivity), view);
                break;
            case R.id.tv_login_wechat:
                thirdLogin(ShareSDK.getPlatform(Wechat.NAME), view);
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows its own toast. The
     * phone must pass PhoneUtils.isValidPhone, and the password must be at least 6 characters
     * long, so "12345" gets the min-length message.
     */
    private boolean isLogin() {
        boolean validPhone = PhoneUtils.isValidPhone(edtPhone.getPhone());
        if (!validPhone) {
            ToastUtils.showToast(getContext(), R.string.login_wrong);
            return false;
        }
        String pwd = edtPwd.getText().toString();
        if (pwd.length() < 6) {
            ToastUtils.showToast(getContext(), R.string.login_pwd_min_length);
            return false;
        }
        return true;
    }

    /**
     * Disables the button and shows loading before the request; LoginSubscriber's _onComplete
     * dismisses the loading and enables the button again. Passing a null userInfo marks this as a
     * password login.
     */
    private void login() {
        btnLogin.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getProfileRepo().login(edtPhone.getPhone(), edtPwd.getText
                ().toString()).subscribe(new LoginSubscriber(null));
    }


    /**
     * A null platform gives the failure toast and sends no request. Otherwise the tapped view
     * stays disabled until ThirdLoginListener reports back, the stored account is cleared, and
     * showUser(null) asks for the profile of the user who authorizes.
     */
    private void thirdLogin(Platform platform, View view) {
        if (null == platform) {
            Toast.makeText(getContext(), getString(R.string.login_third_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        view.setEnabled(false);
        platform.removeAccount(false);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new ThirdLoginListener(view));
        platform.showUser(null);
    }

    /**
     * Runs QQ's OAuth "me" request for the token owner's union id on OkHttp's background thread.
     * It stores the result as the uid, then returns to the UI thread for the same isBind check
     * that ThirdLoginListener runs. IO and JSON failures both end in onFailure, which enables the
     * view again and shows the cancel toast.
     */
    private void getUnionIdIfNeed(final UserInfo userInfo, String accessToken, final View view) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://graph.qq.com/oauth2.0/me?access_token=" +
                        accessToken + "&unionid=1")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the main thread and may arrive after the fragment has
                // detached. In that case the activity is null and the flow ends silently.
                FragmentActivity activity = getActivity();
                if (null == activity) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                        Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                ResponseBody body = response.body();
                String result;
                if (null != body) {
                    try {
                        result = body.string();
                        // An empty body skips parsing, and the flow still goes on to isBind with
                        // whatever uid userInfo already holds.
                        if (!TextUtils.isEmpty(result)) {
                            // the JSON is wrapped in a callback(...) call
                            result = result.substring(result.indexOf("(") + 1, result
                                    .lastIndexOf(")"));
                            // For a body such as callback( {...} ); the text between the first "("
                            // and the last ")" is the JSON object. If the "unionid" key is
                            // missing, a JSONException is thrown and handled below.
                            JSONObject jsonObject = new JSONObject(result);
                            String unionId = jsonObject.getString("unionid");
                            userInfo.setUid(unionId);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The JSONException is wrapped as an IOException so that both kinds of
                        // failure share the single onFailure handler.
                        onFailure(call, new IOException(e));
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    if (null == activity) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            RepoProvider.getInstance().getProfileRepo().isBind(userInfo.getUid(), userInfo
                                    .getPlatformType().getStatus()).subscribe(new LoginSubscriber(userInfo));
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the result of both the password login and the third-party isBind call. userInfo is
     * null on the password path; on the third-party path it carries the profile on to
     * registration.
     */
    private class LoginSubscriber extends RxSubscribe {

        private final UserInfo userInfo;

        LoginSubscriber(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Hands the disposable to the fragment's addSubscription so it is tracked with the
            // fragment's other requests.
            addSubscription(d);
        }

        @Override
        protected void _onNext(Object o) {
            // Every emission is cast to UserEntity. A null entity skips saving but still runs the
            // remaining login steps.
            onLoginSuccess((UserEntity) o);
        }

        /**
         * Runs these steps in order: save the user and its phone for the next prefill, register
         * the IM user, set RESULT_OK on the host activity, notify listeners of the login, then
         * leave this screen.
         */
        protected void onLoginSuccess(UserEntity userEntity) {
            if (userEntity != null) {
                UserManager.getInstance().saveUser(userEntity);
                SpUtils.putValue(getContext(), "last_phone",
                        UserManager.getInstance().getPhone());
            }
            getIMUserInfo();
            _mActivity.setResult(Activity.RESULT_OK);
            UserSessionManager.getInstance().notifyLogin(userEntity);
            pop();
        }

        @Override
        protected void _onError(String code, String msg) {
            // Error code "5000" opens InputPhoneFrag in "register_third" mode with this
            // subscriber's userInfo. Any other code shows the server's message as a toast.
            if ("5000".equals(code)) {
                start(InputPhoneFrag.newInstance
                        ("register_third", "", userInfo));
            } else {
                ToastUtils.showToast(getContext(), msg);
            }
        }

        @Override
        protected void _onComplete() {
            // Dismisses the loading and enables the password button again; this runs for
            // third-party requests as well.
            dismissLoading();
            btnLogin.setEnabled(true);
        }
    }

    /**
     * Registers the IM account, saves the returned user id and password, binds the push account
     * and logs into IM. Errors and completion are not acted on, so a failure here leaves the login
     * that triggered it unchanged.
     */
    private void getIMUserInfo() {
        RepoProvider.getInstance().getBizRepo().registerImUser()
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Object o) {
                        saveImUser((ImUserEntity) o);
                    }

                    protected void saveImUser(ImUserEntity entity) {
                        String cid = entity.getUserid();
                        String pwd = entity.getPassword();
                        UserManager.getInstance().saveImInfo(cid, pwd);
                        BydealApplication application = BydealApplication
                                .getApp();
                        // Runs after saveImInfo, so the credentials are stored before push binding
                        // and IM login begin.
                        application.bindAccount(PushServiceFactory.getCloudPushService());
                        application.imLogin();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String msg) {

                    }
                });
    }

    /**
     * Each ShareSDK callback posts its work to the UI thread because it touches views and shows
     * toasts. Every callback that still finds an activity enables the tapped view again before
     * anything else.
     */
    private class ThirdLoginListener implements PlatformActionListener {

        private final View view;

        public ThirdLoginListener(View view) {
            this.view = view;
        }

        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> map) {
            final FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                    PlatformDb db = platform.getDb();
                    String imgUrl = db.getUserIcon();
                    String gender = db.getUserGender();
                    UserInfo userInfo = new UserInfo();
                    // Maps platform gender codes: "m" becomes MALE, "f" becomes FEMALE, and
                    // anything else, including null, becomes UN_KNOWN.
                    if ("m".equals(gender)) {
                        userInfo.setGender(UserInfo.Gender.MALE);
                    } else if ("f".equals(gender)) {
                        userInfo.setGender(UserInfo.Gender.FEMALE);
                    } else {
                        userInfo.setGender(UserInfo.Gender.UN_KNOWN);
                    }

                    // Picks the platform type by comparing this platform's name with the
                    // registered Wechat, QQ and SinaWeibo platforms.
                    if (ShareSDK.getPlatform(Wechat.NAME).getName().equals(platform.getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.WECHAT);
                    } else if (ShareSDK.getPlatform(QQ.NAME).getName().equals(platform.getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.QQ);
                    } else if (ShareSDK.getPlatform(SinaWeibo.NAME).getName().equals(platform
                            .getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.SINA_WEIBO);
                    }

                    userInfo.setAvatar(imgUrl);
                    userInfo.setNickname(db.getUserName());
                    // Chooses the uid. A stored union id is used first. For QQ without one, a
                    // non-empty token starts getUnionIdIfNeed, which finishes the flow itself, so
                    // this method returns early. Every other case uses the platform's user id.
                    String unionId = platform.getDb().get("unionid");
                    if (!TextUtils.isEmpty(unionId)) {
                        userInfo.setUid(unionId);
                    } else if (ShareSDK.getPlatform(QQ.NAME).getName().equals(platform.getName
                            ())) {
                        String accessToken = platform.getDb().get("token");
                        if (!TextUtils.isEmpty(accessToken)) {
                            getUnionIdIfNeed(userInfo, accessToken, view);
                            return;
                        }
                        userInfo.setUid(db.getUserId());
                    } else {
                        userInfo.setUid(db.getUserId());
                    }
                    // Asks the repo whether this uid is bound for the platform; LoginSubscriber
                    // then finishes the login or sends the user to registration.
                    showLoading();
                    RepoProvider.getInstance().getProfileRepo().isBind(userInfo.getUid
                            (), userInfo.getPlatformType().getStatus()).subscribe
                            (new LoginSubscriber(userInfo));
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            final FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                    // A missing WeChat client gets its own message. Any other error puts the
                    // throwable's message into the generic failure text.
                    if (throwable instanceof WechatClientNotExistException) {
                        Toast.makeText(getContext(), getString(R.string.login_wechat_fail), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.login_fail, throwable
                                .getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public void onCancel(Platform platform, int i) {
            final FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
