/*
 * Sends a friend request with an editable verification message, prefilled with the current user's
 * nickname. A non-zero userId argument sends by user id; 0 (also the default when no argument is
 * given) sends by the phone argument with its spaces and hyphens removed. The title-bar "send"
 * text is disabled and loading is shown while the request runs. Both are restored in _onComplete.
 * On a true result the page shows a toast, creates a RefreshEvent (which FindNewFriendFragment
 * answers by reloading) and closes itself.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.contact.ResultImEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.event.RefreshEvent;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_friend_request)
public class FriendRequestFrag extends BaseFragment {

    public static final String PHONE = "phone";
    public static final String USER_ID = "userId";
    @BindView(R.id.edt_content)
    ClearEditText edtContent;

    private String phone;
    private long userId;

    /**
     * ContactsIMFrag passes userId 0, which selects the phone-number request in addFriend.
     */
    public static FriendRequestFrag newInstance(String phone, long userId) {
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        args.putLong(USER_ID, userId);
        FriendRequestFrag fragment = new FriendRequestFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            phone = arguments.getString(PHONE);
            userId = arguments.getLong(USER_ID, 0);
        }
        // friend_my_name is formatted with the nickname, so the message starts with the sender's
        // name and can still be edited.
        edtContent.setText(getString(R.string.friend_my_name, UserManager.getInstance().getNickName()));
        setCmTitleRightText("发送");
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        addFriend();
    }

    private void addFriend(){
        // Disabled before the request starts so repeated taps on "send" cannot start a second
        // request; _onComplete re-enables it.
        titleBar.getRightText().setEnabled(false);
        showLoading();
        if (userId == 0) {
            // Strips formatting from address-book numbers, e.g. "138 0000-1111" becomes
            // "13800001111". Spaces go first, then hyphens.
            String onlyPhone = phone.replaceAll(" ", "");
            if (onlyPhone.contains("-")) onlyPhone = onlyPhone.replaceAll("-", "");
            RepoProvider.getInstance().getMessageRepo().
                    addFriend(onlyPhone, edtContent.getText().toString()).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    handleResult((ResultImEntity) o);
                }

                protected void handleResult(ResultImEntity resultImEntity) {
                    // A false result shows nothing and keeps the page open, so the user can edit
                    // the message and resend.
                    if (resultImEntity.isResult()) {
                        ToastUtils.showToast(getContext(), "好友请求已发送");
                        //通知刷新
                        EventBus.getDefault().post(new RefreshEvent());
                        pop();
                    }
                }

                @Override
                protected void _onError(String errorCode, String message) {
                    ToastUtils.showToast(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                    titleBar.getRightText().setEnabled(true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }
            });
        } else {
            // Same flow as the phone branch, except the id itself identifies the recipient, so no
            // number cleanup is needed.
            RepoProvider.getInstance().getMessageRepo().addFriendByUserId(userId,
                    edtContent.getText().toString()).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    handleResult((ResultImEntity) o);
                }

                protected void handleResult(ResultImEntity entity) {
                    if (entity.isResult()) {
                        ToastUtils.showToast(getContext(), "好友请求已发送");
                        //通知刷新
                        EventBus.getDefault().post(new RefreshEvent());
                        pop();
                    }
                }

                @Override
                protected void _onError(String errorCode, String message) {
                    ToastUtils.showToast(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                    titleBar.getRightText().setEnabled(true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }
            });
        }
    }

    @Override
    protected String getTitle() {
        return "好友验证";
    }
}
