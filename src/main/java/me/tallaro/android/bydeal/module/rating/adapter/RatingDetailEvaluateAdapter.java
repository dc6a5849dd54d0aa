/*
 * Binds evaluation rows that each hold a vertical comment widget plus delete and reply buttons,
 * and can append reply lines to a row as two-coloured HTML text views. The views of the row bound
 * most recently are kept in fields; addReplyTextView appends into the row at the given position,
 * which must be laid out. Clicks are routed through an optional OnItemReplyListener set from
 * outside, and every click path checks it for null before calling it.
 */
package me.tallaro.android.bydeal.module.rating.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.widget.VerticalCommentWidget;

public class RatingDetailEvaluateAdapter extends BaseQuickAdapter<DealEvaluateEntity, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so they always point at the last bound row rather than at
     * any fixed one.
     */
    List<DealEvaluateEntity> mListComment;
    VerticalCommentWidget llReply;
    TextView tvDelete;
    TextView tvReply;

    public RatingDetailEvaluateAdapter() {
        super(R.layout.item_evaluate_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DealEvaluateEntity item) {

        mListComment = new ArrayList<>();
        llReply = helper.getView(R.id.ll_reply);
        tvDelete = helper.getView(R.id.tv_delete);
        tvReply = helper.getView(R.id.tv_reply);


        if (mListComment.size() > 0) {
            mListComment.clear();
            llReply.removeAllViews();
        }

        for (int i = 0; i < 10; i++) {
            DealEvaluateEntity entity = new DealEvaluateEntity();
            mListComment.add(entity);
        }


        llReply.addComment(mListComment);


        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemReplyListener != null) {

                }
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemReplyListener != null) {

                }
            }
        });

    }

    /**
     * Builds one reply line. With a replyName it renders replyName, the reply word and then name:
     * content; otherwise it renders only name: content. Names are drawn in blue and the rest in
     * dark grey. Tapping the line reports replyChild with id 0, the tapped name and the given
     * position.
     */
    public void addReplyTextView(final int position, String replyName, final String name, String content) {
        VerticalCommentWidget llReply = (VerticalCommentWidget) getViewByPosition(position, R.id.ll_reply);
        TextView view = new TextView(mContext);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (!TextUtils.isEmpty(replyName)) {
            view.setText(Html.fromHtml("<font color='#40a5fb'>" + replyName + "</font><font color='#333333'>回复</font><font color='#40a5fb'>" + name + "</font><font color='#333333'>：" + content + "</font>"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemReplyListener != null) {
                        onItemReplyListener.replyChild(0, name, position);
                    }
                }
            });
            llReply.addView(view);
        } else {
            view.setText(Html.fromHtml("<font color='#40a5fb'>" + name + "</font><font color='#333333'>：" + content + "</font>"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemReplyListener != null) {
                        onItemReplyListener.replyChild(0, name, position);
                    }
                }
            });
            llReply.addView(view);

        }


    }


    /**
     * Stays null until setOnItemReplyListener is called, which is why each click handler checks it
     * first.
     */
    OnItemReplyListener onItemReplyListener;

    public void setOnItemReplyListener(OnItemReplyListener onItemReplyListener) {
        this.onItemReplyListener = onItemReplyListener;
    }

    /**
     * Callbacks for replying to a parent comment, replying to a child reply and deleting a
     * comment. Within this adapter only replyChild is ever invoked.
     */
    public interface OnItemReplyListener {
        void replyParent(long partentId, int postion);

        void replyChild(long replyId, String replyName, int postion);

        void onDelete(long commentId, int partentId);
    }
}
