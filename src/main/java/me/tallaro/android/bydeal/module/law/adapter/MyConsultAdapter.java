/*
 * Binds ConsultDetailEntity rows into item_consult using the same steps LawyerMyReplyAdapter
 * applies to its entity: the contents, case type with view count, a month-day date, and a
 * conditional line naming who answered.
 */
package me.tallaro.android.bydeal.module.law.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerListNameEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.JsonUtil;

public class MyConsultAdapter extends BaseQuickAdapter<ConsultDetailEntity, BaseViewHolder> {

    public MyConsultAdapter() {
        super(R.layout.item_consult);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultDetailEntity item) {
        helper.setText(R.id.tv_content, item.getContents())
                .setText(R.id.tv_tag, item.getCaseTypeName() + "｜" + item.getViewNum()+"人看过")
                .setText(R.id.tv_date, DateUtils.formatDate("MM-dd",item.getGmtCreate()));

        TextView textView = helper.getView(R.id.tv_answer);
        // Visibility is set on every path so recycled rows never keep a stale answer line; a null
        // or empty reply string hides it.
        if (TextUtils.isEmpty(item.getReplyUsers())) {
            textView.setVisibility(View.GONE);
            return;
        }

        // getReplyUsers holds a JSON array of LawyerListNameEntity. A non-empty string that yields
        // no entries is treated like an empty one.
        List<LawyerListNameEntity> userList = JsonUtil.getInstance().fromJsonList(item.getReplyUsers(), LawyerListNameEntity.class);
        if (CollectionUtils.isEmpty(userList)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        // The first name is paired with getReplyNum, not the parsed list size, so the two numbers
        // can differ.
        textView.setText(userList.get(0).getRealName() + "等" + item.getReplyNum() + "位律师已回答");
    }
}
