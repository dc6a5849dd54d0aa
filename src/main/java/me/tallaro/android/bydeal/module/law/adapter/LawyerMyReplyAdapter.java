/*
 * Binds LawyerMyReplyEntity rows into item_consult: the contents, a tag joining case type and view
 * count, a month-day date, and an optional line naming the first replying lawyer plus the reply
 * total. The replying users arrive as a JSON string that is parsed again on every bind.
 */
package me.tallaro.android.bydeal.module.law.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.law.LawyerListNameEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.JsonUtil;

public class LawyerMyReplyAdapter extends BaseQuickAdapter<LawyerMyReplyEntity, BaseViewHolder> {

    public LawyerMyReplyAdapter() {
        super(R.layout.item_consult);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerMyReplyEntity item) {
        helper.setText(R.id.tv_content, item.getContents())
                .setText(R.id.tv_tag, item.getCaseTypeName() + "｜" + item.getViewNum()+"人看过")
                .setText(R.id.tv_date, DateUtils.formatDate("MM-dd",item.getGmtCreate()));

        TextView textView = helper.getView(R.id.tv_answer);
        // Every path sets the answer view's visibility explicitly, because a recycled holder may
        // still show the line from an earlier row. A null or empty JSON string hides it.
        if (TextUtils.isEmpty(item.getReplyUsers())) {
            textView.setVisibility(View.GONE);
            return;
        }

        List<LawyerListNameEntity> userList = JsonUtil.getInstance().fromJsonList(item.getReplyUsers(), LawyerListNameEntity.class);
        // Text that is present but parses to no entries also hides the line.
        if (CollectionUtils.isEmpty(userList)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        // Only the first parsed name appears, and the count comes from getReplyNum rather than the
        // list size. With one parsed name and a reply count of 4, the text reads name等4位律师已回答.
        textView.setText(userList.get(0).getRealName() + "等" + item.getReplyNum() + "位律师已回答");
    }
}
