/*
 * Drives the login screen: the WeChat button starts a ShareSDK authorization, and the listener
 * turns the returned platform profile into a UserInfo and picks its uid. When QQ gives only a
 * token, the uid comes from an HTTP lookup of the unionid. The uid and platform type go to the
 * profile repository's isBind call. LoginSubscriber then either saves the returned user, registers
 * and logs in the IM account, marks the activity result OK and pops, or sends error codes to a
 * registration or re-verification screen. The clicked button stays disabled during authorization
 * and is re-enabled in each listener callback once an activity is present.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.sharesdk.UserInfo;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@LayoutRes(resId = R.layout.frag_login_new, title = "登录")
public class LoginFragment extends BaseFragment {

    /**
     * Creates the fragment with an empty argument bundle; the shown code reads no arguments from
     * it.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a new instance in SINGLETASK mode, so the fragmentation library reuses a
     * LoginFragment already in the stack instead of pushing a second one.
     */
    public static void intent(SupportFragmentDelegate supportFragment) {
        supportFragment.start(newInstance(), ISupportFragment.SINGLETASK);
    }

    /**
     * Overload for swipe-back fragments that forwards their support delegate.
     */
    public static void intent(SwipeBackFragment f) {
        intent(f.getSupportDelegate());
    }

    /**
     * The close icon; it is also the view kept clear of the translucent status bar in
     * getCustomStatusBarUtil.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;


    /**
     * Makes the status bar fully transparent (alpha 0), offsets ivClose below it and returns true
     * to the base class; ivClose must already be bound when this runs.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, ivClose);
        return true;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
    }

    /**
     * Starts authorization on plat, with buttonView as the view to re-enable later; a null
     * platform only shows a failure toast and leaves the button enabled.
     */
    private void thirdLogin(final Platform plat, View buttonView) {
        if (plat == null) {
            Toast.makeText(getContext(), getString(R.string.login_third_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so repeated taps cannot start parallel authorizations; ThirdPartyLoginListener
        // re-enables it on complete, error or cancel.
        buttonView.setEnabled(false);
        //if authorize，then remove authorization
        plat.removeAccount(false);
        plat.SSOSetting(false);
        // The listener is attached before showUser because the result arrives only through its
        // callbacks.
        plat.setPlatformActionListener(new ThirdPartyLoginListener(buttonView));
        plat.showUser(null); //授权并获取用户信息
    }

    /**
     * Only the WeChat entry starts third-party login; the two protocol entries open H5 pages at
     * the H5 base URL plus "Agreement" or "PrivacyPolicy".
     */
    @OnClick({R.id.iv_close, R.id.layoutLoginWechat, R.id.tv_forget, R.id.tv_register_protocol, R.id.tv_privacy_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutLoginWechat: {
                thirdLogin(ShareSDK.getPlatform(Wechat.NAME), view);
                break;
            }
            case R.id.iv_close:
                pop();
                break;
            case R.id.tv_forget:
                // Opens phone input in "forget" mode with an empty second argument and no
                // UserInfo.
                start(InputPhoneFrag.newInstance("forget", "", null));
                break;
            case R.id.tv_register_protocol:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "Agreement", true));
                break;
            case R.id.tv_privacy_protocol:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "PrivacyPolicy", true));
                break;
        }
    }

    /**
     * Each ShareSDK callback posts its work with runOnUiThread and is skipped entirely when
     * getActivity() returns null.
     */
    private class ThirdPartyLoginListener implements PlatformActionListener {
        private final View buttonView;

        public ThirdPartyLoginListener(View buttonView) {
            this.buttonView = buttonView;
        }

        @Override
        public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buttonView.setEnabled(true);
                    // The loading indicator is dismissed in LoginSubscriber._onComplete or in the
                    // unionid request's onFailure.
                    showLoading();
                    PlatformDb db = platform.getDb();//获取数据库
                    //获取资料
                    String img = db.getUserIcon();
                    String gender = db.getUserGender();//获取用户性别，m = 男, f= 女
                    String openid = db.getUserId();//获取用户在此平台的ID
                    String name = db.getUserName();
                    final UserInfo userInfo = new UserInfo();
                    // For example, gender "f" gives FEMALE, while null or any value other than "m"
                    // or "f" gives UN_KNOWN.
                    if ("m".equals(gender)) {
                        userInfo.setGender(UserInfo.Gender.MALE);
                    } else if ("f".equals(gender)) {
                        userInfo.setGender(UserInfo.Gender.FEMALE);
                    } else {
                        userInfo.setGender(UserInfo.Gender.UN_KNOWN);
                    }
                    // Platforms are matched by the names ShareSDK reports, so WeChat, QQ and Sina
                    // Weibo each map to their own PlatformType.
                    if (ShareSDK.getPlatform(Wechat.NAME).getName().equals(platform.getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.WECHAT);
                    } else if (ShareSDK.getPlatform(QQ.NAME).getName().equals(platform.getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.QQ);
                    } else if (ShareSDK.getPlatform(SinaWeibo.NAME).getName().equals(platform.getName())) {
                        userInfo.setPlatformType(UserInfo.PlatformType.SINA_WEIBO);
                    }
                    userInfo.setAvatar(img);
                    userInfo.setNickname(name);
                    // Uid precedence: a non-empty "unionid" from the platform store wins;
                    // otherwise QQ with a token fetches the unionid over HTTP, and every other
                    // case falls back to the platform user id.
                    final String unionid = platform.getDb().get("unionid");
                    if (!TextUtils.isEmpty(unionid)) {  // 不为空，直接进行第三方注册登录
                        userInfo.setUid(unionid);
                    } else {
                        if (ShareSDK.getPlatform(QQ.NAME).getName().equals(platform.getName())) {
                            String token = platform.getDb().get("token"); //获取token
                            if (!TextUtils.isEmpty(token)) {
                                getUnionIdIfNeed(userInfo, token, buttonView);
                                // Returning here skips the isBind call below; getUnionIdIfNeed
                                // makes that call after the unionid arrives.
                                return;
                            } else {  // 没有获取到 unionid 和 token, 只有直接使用openid
                                userInfo.setUid(openid);
                            }
                        } else {  // 微信、微博等可直接用 userid
                            userInfo.setUid(openid);
                        }
                    }
                    // isBind receives the chosen uid and the platform type's status value;
                    // LoginSubscriber handles every outcome of the call.
                    RepoProvider.getInstance().getProfileRepo()
                            .isBind(userInfo.getUid(), userInfo.getPlatformType().getStatus())
                            .subscribe(new LoginSubscriber(userInfo));
                }
            });
        }

        @Override
        public void onError(final Platform platform, int i, final Throwable throwable) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buttonView.setEnabled(true);
                    if (throwable instanceof WechatClientNotExistException) {
                        Toast.makeText(getContext(), getString(R.string.login_wechat_fail), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.login_fail, throwable.getMessage()), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buttonView.setEnabled(true);
                    Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Asks QQ's OAuth "me" endpoint for the unionid using the access token with unionid=1, then
     * continues to isBind exactly as onComplete would; each call builds a new OkHttpClient.
     */
    private void getUnionIdIfNeed(final UserInfo userInfo, String token, final View view) {
        // get请求，token为访问码
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://graph.qq.com/oauth2.0/me?access_token=" + token + "&unionid=1")
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                        dismissLoading();
                        Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    String str = null;
                    try {
                        str = body.string();
                        if (!TextUtils.isEmpty(str)) {
                            // The body comes wrapped in a callback call, e.g. callback(
                            // {"openid":"x","unionid":"y"} ); keeping the text between the first
                            // "(" and the last ")" leaves the bare JSON object.
                            str = str.substring(str.indexOf("(") + 1, str.lastIndexOf(")"));
                            JSONObject jsonObject = new JSONObject(str);
                            // getString throws JSONException when "unionid" is absent, and that
                            // path is wrapped in an IOException and sent to onFailure.
                            String unionid = jsonObject.getString("unionid");
                            userInfo.setUid(unionid);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                        return;
                    }
                    showLoading();
                    RepoProvider.getInstance().getProfileRepo()
                            .isBind(userInfo.getUid(), userInfo.getPlatformType().getStatus())
                            .subscribe(new LoginSubscriber(userInfo));
                }

            }
        });
    }

    /**
     * Handles the isBind result: a UserEntity completes the login, and error codes decide which
     * screen comes next; userInfo is carried forward to those screens.
     */
    private class LoginSubscriber extends RxSubscribe {
        private final UserInfo userInfo;

        @Override
        protected void _onNext(Object response) {
            handleLoginSuccess((UserEntity) response);
        }

        LoginSubscriber(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The disposable is handed to the fragment's addSubscription, so the fragment holds
            // the request's subscription.
            LoginFragment.this.addSubscription(d);
        }

        /**
         * Order: persist the user and store its phone under "last_phone", start IM registration,
         * set RESULT_OK on the activity, notify the session manager, then pop; notifyLogin
         * receives userEntity even when it is null.
         */
        protected void handleLoginSuccess(UserEntity userEntity) {
            if (userEntity != null) {
                UserManager.getInstance().saveUser(userEntity);
                SpUtils.putValue(getContext(), "last_phone", UserManager.getInstance().getPhone());
            }
            getIMUserInfo();
            _mActivity.setResult(Activity.RESULT_OK);
            UserSessionManager.getInstance().notifyLogin(userEntity);
            pop();
        }

        @Override
        protected void _onError(String code, String message) {
            // Code "5000" opens phone input in "register_third_wechat" mode with the UserInfo,
            // "6000" opens re-verification with the server message, and any other code only shows
            // the message.
            if ("5000".equals(code)) {
                start(InputPhoneFrag.newInstance("register_third_wechat", "", userInfo));
            } else if ("6000".equals(code)) {
                start(LoginAgainVerifyFrag.newInstance("register_third_wechat", message, userInfo));
            } else {
                ToastUtils.showToast(getContext(), message);
            }
        }

        @Override
        protected void _onComplete() {
            LoginFragment.this.dismissLoading();
        }
    }

    /**
     * Registers the IM account, then stores its user id and password, binds the push service
     * account and logs in to IM through the application object. Its disposable is not added to the
     * fragment, and errors use the application context, which stays usable after
     * handleLoginSuccess pops this fragment.
     */
    private void getIMUserInfo() {
        RepoProvider.getInstance().getBizRepo().registerImUser().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object response) {
                saveImUserAndLogin((ImUserEntity) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            protected void saveImUserAndLogin(ImUserEntity imUserEntity) {
                UserManager.getInstance().saveImInfo(imUserEntity.getUserid(), imUserEntity.getPassword());
                BydealApplication app = BydealApplication.getApp();
                app.bindAccount(PushServiceFactory.getCloudPushService());
                app.imLogin();
            }

            @Override
            protected void _onComplete() {
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(BydealApplication.getApp(), message);
            }
        });
    }
}
