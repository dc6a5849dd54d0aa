/*
 * Binds a message-board entry into a row showing the target's avatar and name, a month-day
 * creation date, expandable content text and a reply count. Taps on the head area are registered
 * as child clicks, so an item-child click listener set on the adapter receives them.
 */
package me.tallaro.android.bydeal.module.rating.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;

public class RatingMessageBoardAdapter extends BaseQuickAdapter<LeaveMessageEntity, BaseViewHolder> {

    public RatingMessageBoardAdapter() {
        super(R.layout.item_rating_message_board);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageEntity item) {
        ExpandableTextLayout textLayout = helper.getView(R.id.etl_content);
        CircleImageView imageView = helper.getView(R.id.iv_head);
        TextView nameView = helper.getView(R.id.tv_name);
        TextView timeView = helper.getView(R.id.tv_time);
        TextView countView = helper.getView(R.id.tv_comment_count);
        helper.addOnClickListener(R.id.ll_head);

        ImageLoader.loadImage(imageView, item.getGoalIcon());
        nameView.setText(item.getGoalName());
        // Only the month and day are shown, so a message from an earlier year displays the same
        // way as one from this year.
        timeView.setText(DateUtils.formatDate("MM-dd", item.getGmtCreate()));
        textLayout.setContent(item.getUuid(), item.getContent());
        // The count is wrapped as a label, so a count of 3 shows 回复(3).
        countView.setText(new StringBuilder("回复(").append(item.getCommentNum()).append(")"));
    }
}
