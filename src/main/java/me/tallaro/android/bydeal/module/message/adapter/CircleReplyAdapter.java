/*
 * Binds circle reply entries into item_circle_reply rows in one of two modes fixed at
 * construction. With isSelf set, the reply button is hidden and the title names the replied topic
 * or commenter. Otherwise the title reads as a reply to the user's own topic or comment, and the
 * button builds a SendReplyData for the ICommentsCallback. The callback field is read at tap time,
 * so setCallback also affects rows already bound.
 */
package me.tallaro.android.bydeal.module.message.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.CircleReplyEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.TimeUtils;
import me.tallaro.android.bydeal.module.index.inter.ICommentsCallback;

public class CircleReplyAdapter extends BaseQuickAdapter<CircleReplyEntity, BaseViewHolder> {

    private ICommentsCallback callback;
    private boolean isSelf;

    public CircleReplyAdapter(ICommentsCallback callback, boolean isSelf) {
        super(R.layout.item_circle_reply);
        this.callback = callback;
        this.isSelf = isSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleReplyEntity entity) {

        View tvReply = helper.getView(R.id.tv_reply);
        // INVISIBLE rather than GONE keeps the button's space, so rows have the same layout in
        // both modes.
        tvReply.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageLoader.loadImageWithDefault(ivLogo, entity.getFromIcon(), R.mipmap.ic_my_default_white);

        helper.setText(R.id.tv_name, entity.getFromName());
        helper.setText(R.id.tv_time, TimeUtils.formatTime(entity.getCreateTime()));
        helper.setText(R.id.tv_reply_content, entity.getComment());

        if (isSelf) {
            // Only a commentType of exactly "comment" takes the topic wording; null or any other
            // value takes the named-comment branch.
            if ("comment".equals(entity.getCommentType())) {
                helper.setText(R.id.tv_topic_title, String.format("回复了话题:%1$s", entity.getOriginComment()));
            } else {
                String name = entity.getToGoalName();
                String formatText = String.format("回复了%1$s的评论:%2$s", name, entity.getOriginComment());
                SpannableString spannableString = new SpannableString(formatText);
                if (!TextUtils.isEmpty(name)) {
                    // The highlight starts at index 3 because the fixed prefix before %1$s is
                    // three characters long. For a name of length 2 the span covers indices 3 to
                    // 5, exactly the name. An empty or null name skips the span, though
                    // String.format still writes "null" for null.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_topic_title, spannableString);
            }
        } else {
            // The word placed after the prefix is 话题 for "comment" entries and 评论 for every other
            // type.
            helper.setText(R.id.tv_topic_title, String.format("回复了我的%1$s:%2$s", "comment".equals(entity.getCommentType()) ? "话题" : "评论", entity.getOriginComment()));
        }

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null && !isSelf) {
                    SendReplyData data = new SendReplyData();
                    // The comment id comes from the extJson payload; if that parses to null, the
                    // id stays unset and the reply is still sent.
                    CircleReplyEntity.ExtJson extData = JsonUtil.getInstance().fromJson(entity.getExtJson(), CircleReplyEntity.ExtJson.class);
                    if (extData != null) {
                        data.setCommentId(extData.getCommentUuid());
                    }
                    data.setToUserId(entity.getFromGoalId());
                    data.setToUserName(entity.getFromName());
                    data.setToGoalType(entity.getFromGoalType());

                    // A "comment" entry takes the sender's real-name type and any other entry
                    // takes the recipient's; the comment flag follows the same split.
                    if ("comment".equals(entity.getCommentType())) {
                        data.setRealNameType(entity.getFromRealNameType());
                        data.setComment(true);
                    } else {
                        data.setRealNameType(entity.getToRealNameType());
                        data.setComment(false);
                    }
                    // The position is read at tap time, so it reflects later inserts or removals;
                    // it may be RecyclerView.NO_POSITION while the row is being removed.
                    callback.reply(data, helper.getAdapterPosition(), true);
                }
            }
        });
    }

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }
}
