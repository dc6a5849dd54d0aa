/*
 * Lets the user type a reply to one consultation and send it from the title bar's right-hand text.
 * The consultation id arrives through the fragment arguments. A send tap checks the input and, if
 * no request is running, calls the law repository. On success it hands a ReplyConsultEvent to
 * EventBus, shows a success toast and pops the fragment.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.event.ReplyConsultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 咨询回复
 */
@LayoutRes(resId = R.layout.frag_law_reply)
public class LawReplyFrag extends BaseFragment {

    public static LawReplyFrag newInstance(String consultUuid) {
        Bundle args = new Bundle();
        args.putString("consultUuid", consultUuid);
        LawReplyFrag fragment = new LawReplyFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_content)
    ClearEditText tvContent;

    private String consultUuid;
    /**
     * Guards against double submission. It is false while a reply request is in flight and set
     * back to true only in _onComplete.
     */
    private boolean isReply = true;


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        consultUuid = getArguments().getString("consultUuid");
        setCmTitleRightText("发送");
    }

    @Override
    public void onRightTextClick() {
        // An empty field shows the "reply content cannot be empty" toast. Non-empty text is sent
        // only while isReply is true, so taps during a running request are ignored silently.
        if (TextUtils.isEmpty(tvContent.getText().toString())) {
            ToastUtils.showToast(getContext(), "回复内容不能为空");
        } else if (isReply) {
            reply();
        }
    }

    private void reply() {
        // The flag is lowered before the request starts, so a second tap that arrives before the
        // response cannot send the same text twice.
        isReply = false;
        showLoading();

        RepoProvider.getInstance().getLawRepo()
                .replyConsult(consultUuid, tvContent.getText().toString())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to the fragment's addSubscription, which ties this
                        // request to the fragment's own subscriptions.
                        LawReplyFrag.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Boolean data) {
                        EventBus.getDefault().post(new ReplyConsultEvent());

                        ToastUtils.showToast(LawReplyFrag.this.getContext(), "回复成功");
                        LawReplyFrag.this.pop();
                    }

                    @Override
                    protected void _onError(String errCode, String error) {
                        ToastUtils.showToast(LawReplyFrag.this.getContext(), error);

                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator is dismissed and sending re-enabled here, after
                        // the stream finishes, not in _onNext.
                        LawReplyFrag.this.dismissLoading();
                        isReply = true;
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "回复";
    }


}
