/*
 * Lists the user's replies, taking each row's title and circle tag from the JSON held in the
 * entry's extJson.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.MineReplayEntity;
import me.tallaro.android.bydeal.base.util.JsonUtil;

public class MineReplyTopicAdapter extends BaseQuickAdapter<MineReplayEntity, BaseViewHolder> {

    /**
     * Reassigned on every bind, so these fields only ever refer to the views of the row bound
     * last.
     */
    TextView tvContent;
    TextView tvCircle;

    public MineReplyTopicAdapter() {
        super(R.layout.item_mine_reply_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineReplayEntity item) {

        tvContent = helper.getView(R.id.tv_content);
        tvCircle = helper.getView(R.id.tv_circle);

        // Rows without extJson get both texts cleared, so a recycled view never keeps the previous
        // row's title or tag.
        if (!TextUtils.isEmpty(item.getExtJson())) {
            MineReplayEntity.ExtJsonEntity entity = JsonUtil.getInstance().fromJson(item.getExtJson(), MineReplayEntity.ExtJsonEntity.class);
            tvContent.setText(entity.getTitle());
            tvCircle.setText(entity.getTag());
        } else {
            tvContent.setText("");
            tvCircle.setText("");
        }
    }
}
