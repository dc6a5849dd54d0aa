/*
 * Shows the details of one circle that is passed in through the fragment arguments, and lets the
 * user join or leave it. newInstance stores the entity, and init reads it back to fill the icon,
 * name, description, member and topic counts and the operate button, whose text and colour follow
 * the entity's join flag. A tap on the operate button calls joinCircle or outCircle depending on
 * that flag. Each of these disables the button while its request runs, updates the local flag and
 * the button on success, and posts a CircleState on the default EventBus. The two rule labels open
 * H5Fragment pages.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleState;
import me.tallaro.android.bydeal.webview.H5Fragment;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_circle_message)
public class CircleMessageFrag extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_circle_friend_count)
    TextView tvCircleFriendCount;
    @BindView(R.id.tv_circle_topic_count)
    TextView tvCircleTopicCount;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tv_rule_type)
    TextView tvRuleType;

    /**
     * The circle being shown. Its join flag is changed in place after a successful join or leave,
     * so the next tap sends the opposite request.
     */
    private CircleCategoryDetailEntity mEntity;

    /**
     * The Parcelable is stored under the key "entity", which must match the key init reads.
     */
    public static CircleMessageFrag newInstance(CircleCategoryDetailEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        CircleMessageFrag fragment = new CircleMessageFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.circle_message);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If no entity was stored, the views keep their layout defaults and no button state is
        // set.
        mEntity = bundle.getParcelable("entity");
        if (mEntity != null) {
            ImageLoader.display(ivHead, mEntity.getCircle().getIcon());
            tvTitle.setText(mEntity.getCircle().getCircleName());
            tvContent.setText(mEntity.getCircle().getDescContent());
            tvCircleFriendCount.setText(String.valueOf(mEntity.getCircle().getMemberNum()));
            tvCircleTopicCount.setText(String.valueOf(mEntity.getCircle().getTopicNum()));
            // The rules label is the circle name followed by the "circle rules" suffix. For
            // example, the name "Running" gives "Running圈规".
            tvRuleType.setText(mEntity.getCircle().getCircleName() + "圈规");
            // A joined circle gets the leave text with the txt_f04343 colour resource; otherwise
            // the button gets the join text with fc_e99400.
            if (mEntity.isJoin()) {
                tvOperate.setText("退出圈子");
                tvOperate.setTextColor(ContextCompat.getColor(getContext(),R.color.txt_f04343));
            } else {
                tvOperate.setText("加入圈子");
                tvOperate.setTextColor(ContextCompat.getColor(getContext(), R.color.fc_e99400));
            }
        }
    }

    @OnClick({R.id.rl_circle_friend, R.id.rl_circle_topic,R.id.tv_operate, R.id.tv_rule, R.id.tv_rule_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // The local join flag decides which request is sent. It changes only when a
                // response arrives, so a failed request leaves the same action on the next tap.
                if (mEntity.isJoin()) {
                    outCircle(mEntity.getCircle().getCircleId());
                } else {
                    joinCircle(mEntity.getCircle().getCircleId());
                }
                break;
            case R.id.tv_rule:
                // The common rules page is the base H5 URL with "Talkrule" appended.
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "Talkrule", true));
                break;
            case R.id.tv_rule_type:
                // The circle's own rules value is passed to H5Fragment as the page address.
                start(H5Fragment.newInstance(mEntity.getCircle().getRules(), true));
                break;
        }
    }


    /**
     * Showing the loading indicator and disabling the button stops repeat taps from sending a
     * second join while one is in flight. _onComplete undoes both.
     */
    private void joinCircle(String circleId) {
        showLoading();
        tvOperate.setEnabled(false);
        RepoProvider.getInstance().getCircleRepo()
                .joinCircle(circleId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean b) {
                        onJoinSuccess(b);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request's Disposable is registered with the fragment as soon as the
                        // subscription starts.
                        addSubscription(d);
                    }

                    // Marks the circle as joined and switches the button to the leave state
                    // whatever b holds. It then posts a CircleState built from b and true.
                    protected void onJoinSuccess(Boolean b) {
                        mEntity.setJoin(true);
                        tvOperate.setText("退出圈子");
                        tvOperate.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_f04343));
                        EventBus.getDefault().post(new CircleState(b, true));
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(getContext(), retMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Loading is dismissed and the button re-enabled here, and nowhere else in
                        // this request.
                        dismissLoading();
                        tvOperate.setEnabled(true);
                    }
                });
    }

    /**
     * 退出圈子
     *
     * @param circleId
     */
    private void outCircle(String circleId) {
        showLoading();
        tvOperate.setEnabled(false);
        RepoProvider.getInstance()
                .getCircleRepo()
                .outCircle(circleId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean b) {
                        onOutSuccess(b);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Only a true result changes anything. A false result leaves the joined flag,
                    // the button and its text as they were, and shows no toast.
                    protected void onOutSuccess(Boolean b) {
                        if (b) {
                            ToastUtils.showToast(getContext(), "已退出圈子");
                            tvOperate.setText("加入圈子");
                            tvOperate.setTextColor(ContextCompat.getColor(getContext(), R.color.fc_e99400));
                            mEntity.setJoin(false);
                            EventBus.getDefault().post(new CircleState(false, false));
                        }
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(getContext(), retMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        tvOperate.setEnabled(true);
                    }
                });
    }
}
