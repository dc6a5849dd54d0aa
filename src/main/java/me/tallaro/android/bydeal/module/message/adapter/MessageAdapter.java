/*
 * Binds message entries to rows showing a formatted creation time plus a title and body taken from
 * the JSON string in goalValue.
 */
package me.tallaro.android.bydeal.module.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.message.MessageEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
	public MessageAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageEntity item) {
		helper.setText(R.id.tv_time, DateUtils.formatDate("yyyy-MM-dd HH:mm", item.getCreateTime()));
		// Title and content are cleared first because rows are reused; without this, an entry with
		// an empty or bad goalValue would show the previous item's text.
		helper.setText(R.id.tv_title, "");
		helper.setText(R.id.tv_content, "");
		String goalValue = item.getGoalValue();
		if (TextUtils.isEmpty(goalValue)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(goalValue);
			String title = jsonObject.getString("title");
			String content = jsonObject.getString("content");
			// Both keys are read before either is set, so if "content" is missing, getString
			// throws and the title stays empty as well.
			helper.setText(R.id.tv_title, title);
			helper.setText(R.id.tv_content, content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
