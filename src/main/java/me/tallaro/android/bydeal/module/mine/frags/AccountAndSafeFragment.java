/*
 * Runs the account and security screen: it shows the formatted phone number, opens password
 * change, and binds or unbinds a QQ or WeChat account. On start it loads the server's list of
 * third-party bindings and stores each platform's uid and bound flag, then repaints that
 * platform's row. Tapping an unbound row starts a ShareSDK authorization and derives a uid, which
 * is posted to the bind API. Tapping a bound row asks for confirmation, then posts an unbind with
 * the stored uid. The bound flags and uid fields are state shared by onClick, the request
 * callbacks and the status painters, and SDK and HTTP callbacks move back to the UI thread before
 * they touch views.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.mine.BindThirdEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.PhoneTextView;
import me.tallaro.sharesdk.UserInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@LayoutRes(resId = R.layout.frag_account_safe)
public class AccountAndSafeFragment extends BaseFragment {

    public static AccountAndSafeFragment newInstance() {
        Bundle args = new Bundle();
        AccountAndSafeFragment fragment = new AccountAndSafeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return getString(R.string.account_safe);
    }

    /**
     * The QQ and WeChat rows are also the tap targets; their right-hand text and colour show the
     * current bind state.
     */
    @BindView(R.id.item_account)
    ItemFunctionInputCompt itemAccount;
    @BindView(R.id.item_qq)
    ItemFunctionInputCompt itemQQ;
    @BindView(R.id.item_wechat)
    ItemFunctionInputCompt itemWechat;

    /**
     * Flags are sent to the server and compared with BindThirdEntity.getPlatformType, so they must
     * match the server's spelling exactly, including case: "QQ" but "wechat".
     */
    private static final  String WECHAT_FLAG = "wechat";
    /**
     * WECHAT_NAME is only display text for the unbind prompt; QQ uses its flag as display text.
     */
    private static final  String WECHAT_NAME = "微信";
    private static final  String QQ_FLAG = "QQ";
    /**
     * 绑定的QQ、微信的账号唯一标识
     */
    private String mQQUid = null;
    /**
     * Both stay null until bindList or a fresh authorization fills them; dialogUnbind sends the
     * stored value as it is.
     */
    private String mWechatUid = null;

    /**
     * 是否绑定第三方QQ、微信
     */
    private boolean isBindQQ;
    /**
     * Both start false, so a tap before bindList answers starts a new authorization rather than an
     * unbind.
     */
    private boolean isBindWechat;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The phone comes from UserManager's cached user, not from a request.
        itemAccount.setValueRightNoArrow(PhoneTextView.formatPhoneByAs(UserManager.getInstance().getPhone()));
        // The binding-list request starts as soon as the view is set up; the QQ and WeChat rows
        // keep their layout text until it answers.
        bindList();
    }

    /**
     * Each platform row toggles: when bound it offers to unbind, and when unbound it starts
     * authorization and then binding.
     */
    @OnClick({R.id.item_password, R.id.item_qq, R.id.item_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_password:
                start(ModifyPasswordFragment.newInstance());
                break;
            case R.id.item_qq:
                if (isBindQQ) {
                    dialogUnbind(QQ_FLAG);
                } else {
                    thirdLogin(QQ_FLAG, itemQQ);
                }
                break;
            case R.id.item_wechat:
                if (isBindWechat) {
                    dialogUnbind(WECHAT_FLAG);
                } else {
                    thirdLogin(WECHAT_FLAG, itemWechat);
                }
                break;
        }
    }

    /**
     * Posts the authorized identity to the server. uid, nickname and platformFlag are final
     * because the callback reads them after this method returns. sex is the string form of
     * UserInfo's gender.
     */
    private void bindThird(final String uid, final String nickname, String avatar, String sex,
                           final String platformFlag) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().bindingThirdParty(uid, nickname, avatar, sex, platformFlag)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    @Override
                    protected void _onNext(Object o) {
                        handleBindResult((Boolean) o);
                    }

                    // A false result leaves the flags, rows and cached user unchanged and shows no
                    // message.
                    protected void handleBindResult(Boolean result) {
                        if (result) {
                            if (QQ_FLAG.equals(platformFlag)) {
                                qqBindStatus(true);
                            } else if (WECHAT_FLAG.equals(platformFlag)) {
                                wechatBindStatus(true);
                                // For WeChat, the cached user's features are replaced by a new
                                // bean holding only the WeChat uid and nickname as JSON, so any
                                // other cached features are dropped. A QQ bind leaves the cached
                                // user untouched.
                                UserEntity.FeaturesBean bean = new UserEntity.FeaturesBean();
                                UserEntity.WechatModel wechat = new UserEntity.WechatModel();
                                wechat.setUid(uid);
                                wechat.setNickname(nickname);
                                bean.setWechat(JsonUtil.getInstance().toJson(wechat));
                                if (UserManager.getInstance().getUser() != null) {
                                    UserManager.getInstance().getUser().setFeatures(bean);
                                }
                            }
                            ToastUtils.showToast(getContext(), "绑定成功");
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void unBindThird(String uid,  final String platformFlag) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().unbindThirdParty(uid, platformFlag)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    @Override
                    protected void _onNext(Object o) {
                        handleUnbindResult((Boolean) o);
                    }

                    // Mirrors the bind path: the row and flag flip to unbound, and for WeChat the
                    // cached user's whole features object is cleared, the same object the bind
                    // path replaced.
                    protected void handleUnbindResult(Boolean result) {
                        if (result) {
                            if (QQ_FLAG.equals(platformFlag)) {
                                qqBindStatus(false);
                            } else if (WECHAT_FLAG.equals(platformFlag)) {
                                wechatBindStatus(false);
                                if (UserManager.getInstance().getUser() != null) {
                                    UserManager.getInstance().getUser().setFeatures(null);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Loads the bind state of each platform. Entries with any other platform type are ignored, and
     * a platform missing from the list keeps its current uid, flag and row text.
     */
    private void bindList() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().includeUnbingThirdPartys()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(getContext(), errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    @Override
                    protected void _onNext(Object o) {
                        handleBindList((List<BindThirdEntity>) o);
                    }

                    protected void handleBindList(List<BindThirdEntity> list) {
                        // A null list changes nothing; the rows keep whatever state they already
                        // show.
                        if (list == null) {
                            return;
                        }
                        for (BindThirdEntity entity : list) {
                            if (QQ_FLAG.equals(entity.getPlatformType())) {
                                mQQUid = entity.getUid();
                                isBindQQ = entity.isBinding();
                                qqBindStatus(isBindQQ);
                            } else if (WECHAT_FLAG.equals(entity.getPlatformType())) {
                                mWechatUid = entity.getUid();
                                isBindWechat = entity.isBinding();
                                wechatBindStatus(isBindWechat);
                            }
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Starts a ShareSDK authorization for the chosen flag. The row stays disabled until one of the
     * three callbacks enables it again, so a second tap cannot start a parallel login.
     */
    private void thirdLogin(final String platformFlag, final View itemView) {
        if (TextUtils.isEmpty(platformFlag)) {
            ToastUtils.showToast(getContext(), getString(R.string.login_third_fail));
            return;
        }
        Platform platform = null;
        if (QQ_FLAG.equals(platformFlag)) {
            platform = new QQ(getContext());
        } else if (WECHAT_FLAG.equals(platformFlag)) {
            platform = new Wechat(getContext());
        }
        showLoading();
        itemView.setEnabled(false);
        // Clears any stored authorization first so the user is asked again on each bind.
        platform.removeAccount(false);
        platform.SSOSetting(false);
        platform.showUser(null);//授权并获取用户信息
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // ShareSDK callbacks can arrive off the main thread, so all view work and the
                // follow-up request are posted to the UI thread.
                getBaseActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        itemView.setEnabled(true);
                        PlatformDb db = platform.getDb();
                        String gender = db.getUserGender();
                        UserInfo userInfo = new UserInfo();
                        // Gender code m maps to MALE and f to FEMALE; anything else, including
                        // null, becomes UN_KNOWN.
                        if ("m".equals(gender)) {
                            userInfo.setGender(UserInfo.Gender.MALE);
                        } else if ("f".equals(gender)) {
                            userInfo.setGender(UserInfo.Gender.FEMALE);
                        } else {
                            userInfo.setGender(UserInfo.Gender.UN_KNOWN);
                        }
                        // The platform type is found by comparing names with ShareSDK's registered
                        // platforms; the bind call below sends platformFlag, not this type.
                        if (ShareSDK.getPlatform(Wechat.NAME)
                                .getName()
                                .equals(platform.getName())) {
                            userInfo.setPlatformType(UserInfo.PlatformType.WECHAT);
                        } else if (ShareSDK.getPlatform(QQ.NAME)
                                .getName()
                                .equals(platform.getName())) {
                            userInfo.setPlatformType(UserInfo.PlatformType.QQ);
                        } else if (ShareSDK.getPlatform(SinaWeibo.NAME)
                                .getName()
                                .equals(platform.getName())) {
                            userInfo.setPlatformType(UserInfo.PlatformType.SINA_WEIBO);
                        }
                        userInfo.setAvatar(db.getUserIcon());
                        userInfo.setNickname(db.getUserName());
                        // A unionid stored by the SDK becomes the uid. Without one, QQ tries to
                        // fetch it with its access token, and any other platform falls back to its
                        // user id.
                        String unionId = platform.getDb().get("unionid");
                        if (!TextUtils.isEmpty(unionId)) {
                            userInfo.setUid(unionId);
                        } else {
                            if (ShareSDK.getPlatform(QQ.NAME)
                                    .getName()
                                    .equals(platform.getName())) {
                                String accessToken = platform.getDb().get("token");
                                if (!TextUtils.isEmpty(accessToken)) {
                                    // Binding continues inside getUnionIdIfNeed once the HTTP
                                    // answer arrives, so this path returns before the bind call
                                    // below.
                                    getUnionIdIfNeed(userInfo, accessToken, itemView, platformFlag);
                                    return;
                                }
                                // QQ without a token uses the QQ user id as the uid.
                                userInfo.setUid(db.getUserId());
                            } else {
                                userInfo.setUid(db.getUserId());
                            }
                        }
                        // The uid is stored before the request so that a later unbind sends the
                        // same value the server received.
                        if (QQ_FLAG.equals(platformFlag)) {
                            mQQUid = userInfo.getUid();
                            bindThird(mQQUid, userInfo.getNickname(), userInfo.getAvatar(),
                                    userInfo.getGender().getGender(), platformFlag);
                        } else if (WECHAT_FLAG.equals(platformFlag)) {
                            mWechatUid = userInfo.getUid();
                            bindThird(mWechatUid, userInfo.getNickname(), userInfo.getAvatar(),
                                    userInfo.getGender().getGender(), platformFlag);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                getBaseActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        itemView.setEnabled(true);
                        dismissLoading();
                        // A missing WeChat client gets its own message; any other error shows the
                        // throwable's message through the login_fail format.
                        if (throwable instanceof WechatClientNotExistException) {
                            ToastUtils.showToast(getContext(), getString(R.string.login_wechat_fail));
                        } else {
                            ToastUtils.showToast(getContext(), getString(R.string.login_fail, throwable.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                getBaseActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A cancelled authorization only resets the indicator and the row; the
                        // flags and uids are left as they were.
                        dismissLoading();
                        ToastUtils.showToast(getContext(), getString(R.string.login_cancel));
                        itemView.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Asks QQ's OAuth me endpoint for the unionid that belongs to the access token, using a fresh
     * OkHttp client. If the uid is still empty afterwards, the bind is dropped with a failure
     * toast; otherwise bindThird runs on the UI thread.
     */
    private void getUnionIdIfNeed(final UserInfo userInfo, String accessToken, final View itemView, final String platformFlag) {
        final OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("https://graph.qq.com/oauth2.0/me?access_token=" + accessToken + "&unionid=1").build();
        // enqueue runs the call asynchronously and calls back on an OkHttp worker thread, hence
        // the runOnUiThread hops before any view work.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FragmentActivity activity = getActivity();
                // If the fragment has already been detached, nothing is reset or shown.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        itemView.setEnabled(true);
                        dismissLoading();
                        Toast
                            .makeText(getContext(), getString(R.string.login_third_fail), Toast.LENGTH_SHORT)
                            .show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String bodyText = body.string();
                        if (!TextUtils.isEmpty(bodyText)) {
                            // the response is a JSONP callback wrapping the JSON object
                            String json = bodyText.substring(bodyText.indexOf("(") + 1, bodyText.lastIndexOf(")"));
                            // For a body such as callback( {"unionid":"U1"} ); the substring keeps
                            // only the object text {"unionid":"U1"}, which is then parsed.
                            JSONObject jsonObject = new JSONObject(json);

                            // getString throws JSONException when unionid is absent; the catch
                            // below leaves the uid unset, and the UI step turns that into a
                            // failure toast.
                            String unionId = jsonObject.getString("unionid");
                            userInfo.setUid(unionId);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reached only on the QQ path where no uid was set before the request,
                            // so an empty uid here means the unionid could not be fetched.
                            if (TextUtils.isEmpty(userInfo.getUid())) {
                                dismissLoading();
                                ToastUtils.showToast(getContext(), getString(R.string.login_third_fail));
                                return;
                            }
                            // This method is only called for QQ, so the uid is always stored as
                            // mQQUid.
                            mQQUid = userInfo.getUid();
                            bindThird(userInfo.getUid(), userInfo.getNickname(), userInfo.getAvatar(),
                                    userInfo.getGender().getGender(), platformFlag);
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps isBindQQ, the row text and its colour in step: grey "relieve" text when bound, blue
     * "bind" text when unbound. All QQ state changes pass through here, so the flag onClick reads
     * matches what the user sees.
     */
    private void qqBindStatus(boolean status) {
        if (status) {
            isBindQQ = true;
            itemQQ.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
            itemQQ.setValueRight(getString(R.string.relieve_bind));
        } else {
            isBindQQ = false;
            itemQQ.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_40a5fb));
            itemQQ.setValueRight(getString(R.string.un_bind));
        }
    }

    /**
     * Same as qqBindStatus, but for the WeChat row and isBindWechat.
     */
    private void wechatBindStatus(boolean status) {
        if (status) {
            isBindWechat = true;
            itemWechat.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
            itemWechat.setValueRight(getString(R.string.relieve_bind));
        } else {
            isBindWechat = false;
            itemWechat.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_40a5fb));
            itemWechat.setValueRight(getString(R.string.un_bind));
        }
    }

    /**
     * Asks for confirmation before unbinding; the primary button sends the stored uid for that
     * platform. Any flag other than QQ is shown with the WeChat display name.
     */
    private void dialogUnbind(final String platformFlag) {
        CmDialogFragment.getInstance(null, "确定解除与" +
                (QQ_FLAG.equals(platformFlag) ? QQ_FLAG : WECHAT_NAME)
                + "账号的绑定吗？", "暂不解除", "解除绑定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        if (QQ_FLAG.equals(platformFlag)) {
                            unBindThird(mQQUid, QQ_FLAG);
                        } else if (WECHAT_FLAG.equals(platformFlag)) {
                            unBindThird(mWechatUid, WECHAT_FLAG);
                        }
                    }
                }).show(getFragmentManager(), null);
    }
}
