/*
 * Renders one row of the new-friend list. setNewFriendData resets the reason and user-info views,
 * hands the entity to setStatus, then toggles the divider. setStatus picks the text and button
 * state from the entity's status and from whether the signed-in user sent the request, which
 * decides whose nickname and avatar are shown. setHeadIcon then shows either the loaded image or a
 * text abbreviation. Left-button clicks go to the OnRightBottomListener set beforehand, with no
 * arguments, so the row's data is not passed back.
 */
package me.tallaro.android.bydeal.module.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.NameAbbrUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 新的好友列表项
 */
public class FindNewFriendCompt extends AutoLinearLayout {

    /**
     * Status codes matched against NewFriendEntity.getStatus() in setStatus: 1 is a request still
     * waiting, 2 accepted, 3 rejected.
     */
    public static final int APPLY = 1, PASS = 2, REJECT = 3;
    public static final String WAIT = "WAIT";


    CircleImageView ivHead;
    TextView tvHead;
    TextView tvName;
    TextView tvReason;
    LinearLayout llUserInfo;
    TextView tvPost;
    TextView tvConnection;
    TextView tvLeft;
    TextView tvRight;
    View divider;

    /**
     * May be null; each click handler checks it first, so clicks then do nothing.
     */
    OnRightBottomListener onRightBottomListener;

    public void setOnRightBottomListener(OnRightBottomListener onRightBottomListener) {
        this.onRightBottomListener = onRightBottomListener;
    }

    public FindNewFriendCompt(Context context) {
        this(context, null);
    }

    public FindNewFriendCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_find_new_friend, this);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvHead = (TextView) findViewById(R.id.tv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        llUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        divider = findViewById(R.id.divider);
    }

    /**
     * Only changes the enabled state; the text and click handler that setStatus gave the left
     * button stay as they were.
     */
    public void setLeftButtonEnable(boolean enable){
        tvLeft.setEnabled(enable);
    }

    /**
     * The reason line is always shown and the user-info block hidden before setStatus runs, so a
     * recycled row doesn't keep what an earlier bind set on those two views.
     */
    public void setNewFriendData(final NewFriendEntity detailEntity, boolean showDivider) {
        tvReason.setVisibility(VISIBLE);
        llUserInfo.setVisibility(GONE);
        setStatus(detailEntity);
        if (showDivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    private void setStatus(final NewFriendEntity detailEntity) {
        // Any status other than 1, 2 or 3 matches no case, so the buttons, name, avatar and reason
        // keep whatever an earlier bind left on this row.
        switch (detailEntity.getStatus()) {
            case APPLY:
                tvLeft.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);
                // The signed-in user sent this request, so the row shows the receiver's avatar and
                // nickname, and the left button offers to send it again through onAdd.
                if (detailEntity.getFromUserId() == UserManager.getInstance().getUser().getId()) {//我申请对方
                    setHeadIcon(detailEntity.getToIcon(), detailEntity.getToNick());
                    tvName.setText(detailEntity.getToNick());
                    tvLeft.setText("再次添加");
                    tvReason.setText("待对方接受");
                    tvLeft.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onRightBottomListener) {
                                onRightBottomListener.onAdd();
                            }
                        }
                    });
                } else {
                    // Someone else sent the request: show the sender, their explanation text, and
                    // an accept button that calls onAgree.
                    setHeadIcon(detailEntity.getIcon(), detailEntity.getFromNick());
                    // Writes the sender's user id into the entity's detail id, so binding changes
                    // the entity that was passed in.
                    detailEntity.setDetailId(detailEntity.getFromUserId());
                    tvName.setText(detailEntity.getFromNick());
                    tvLeft.setText("接受");
                    tvReason.setText(detailEntity.getExplainText());

                    tvLeft.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onRightBottomListener) {
                                onRightBottomListener.onAgree();
                            }
                        }
                    });
                }
                break;
            case PASS:
                if (detailEntity.getFromUserId() == UserManager.getInstance().getUser().getId()) {//我申请对方
                    setHeadIcon(detailEntity.getToIcon(), detailEntity.getToNick());
                    tvName.setText(detailEntity.getToNick());
                    tvReason.setText("对方接受了好友请求");
                } else {
                    setHeadIcon(detailEntity.getIcon(), detailEntity.getFromNick());
                    tvName.setText(detailEntity.getFromNick());
                    tvReason.setText("您已添加该好友");
                }
                // An accepted request shows a disabled, white-backed label instead of a button,
                // and the left button is hidden, so no action is offered.
                tvRight.setEnabled(false);
                tvLeft.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                tvRight.setBackgroundColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.txt_666666));
                tvRight.setText("已添加");
                break;
            case REJECT:
                if (detailEntity.getFromUserId() == UserManager.getInstance().getUser().getId()) {//我申请对方
                    setHeadIcon(detailEntity.getToIcon(), detailEntity.getToNick());
                    tvName.setText(detailEntity.getToNick());
                } else {
                    setHeadIcon(detailEntity.getIcon(), detailEntity.getFromNick());
                    tvName.setText(detailEntity.getFromNick());
                }
                // Unlike the waiting case, the explanation text is shown whichever side sent the
                // request.
                tvReason.setText(detailEntity.getExplainText());
                tvRight.setEnabled(false);
                tvLeft.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                tvRight.setBackgroundColor(getResources().getColor(R.color.white));
                tvRight.setText(getContext().getString(R.string.rejected));
                tvRight.setTextColor(getResources().getColor(R.color.txt_666666));
                break;
        }
    }

    /**
     * An empty or null icon shows the NameAbbrUtils abbreviation of the name in the text circle
     * instead of loading an image; afterwards exactly one of the two head views is visible.
     */
    private void setHeadIcon(String icon, String name) {
        if (TextUtils.isEmpty(icon)) {
            ivHead.setVisibility(GONE);
            tvHead.setVisibility(VISIBLE);
            tvHead.setText(NameAbbrUtils.abbreviate(name));
        } else {
            ivHead.setVisibility(VISIBLE);
            tvHead.setVisibility(GONE);
            ImageLoader.load(ivHead, icon);
        }
    }

    /**
     * Callbacks the row fires from its left button; none of them receives the entity.
     */
    public interface OnRightBottomListener {
        /**
         * 接受
         */
        void onAgree();

        /**
         * 拒绝
         */
        void onRefuse();

        /**
         * 添加
         */
        void onAdd();
    }
}
