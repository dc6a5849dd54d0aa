/*
 * A bottom action bar for a deal detail screen with three actions: reject, default sign and hand
 * sign. Clicks arrive in onClick and are dispatched by view id to the SignCallback set by the
 * host. Without a callback every tap is ignored. setVisibilityReject hides or shows the container
 * around the reject action.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class DealDetailBottomView extends AutoLinearLayout {

    @BindView(R.id.rl_reject) AutoRelativeLayout rlReject;

    public DealDetailBottomView(Context context) {
        this(context, null);
    }

    public DealDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_deal_detail_bottom, this);
        ButterKnife.bind(this);

    }

    /**
     * This changes the rl_reject container rather than tv_reject itself, and it expects a View
     * visibility constant.
     */
    public void setVisibilityReject(int visibility) {
        rlReject.setVisibility(visibility);
    }

    /**
     * Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_reject, R.id.tv_default_sign, R.id.tv_hand_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reject:
                if (null != callback) {
                    callback.reject();
                }
                break;
            case R.id.tv_default_sign:
                if (null != callback) {
                    callback.defaultSign();
                }
                break;
            case R.id.tv_hand_sign:
                if (null != callback) {
                    callback.handSign();
                }
                break;
        }
    }

    /**
     * Null until setCallback is called; each case checks it before calling.
     */
    private SignCallback callback;

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    public interface SignCallback {

        /**
         * 拒绝
         */
        void reject();

        /**
         * 默认签名
         */
        void defaultSign();

        /**
         * 手写签名
         */
        void handSign();
    }
}
