/*
 * Binds chat tribes to item_user rows. It picks the icon by tribe type and takes the displayed
 * name from JSON held in the tribe name.
 */
package me.tallaro.android.bydeal.module.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.im.MessageJsonFixer;
import me.tallaro.android.bydeal.base.entity.message.IMMessageEntity;

public class TribeAdapter extends BaseQuickAdapter<YWTribe, BaseViewHolder> {
    public TribeAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, YWTribe item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        if (item.getTribeType() == YWTribeType.CHATTING_TRIBE) {
            ivLogo.setImageResource(R.mipmap.ic_tribe_tribe);
        } else {
            ivLogo.setImageResource(R.mipmap.ic_tribe_group);
        }
        // 群名称中保存的是 JSON 信息
        String tribeName = item.getTribeName();
        String json = MessageJsonFixer.fixJson(tribeName);
        // The raw tribe name is shown first, so it stays when fixJson returns an empty string.
        helper.setText(R.id.tv_name, tribeName);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                IMMessageEntity entity = gson.fromJson(json, IMMessageEntity.class);
                if (entity != null) {
                    // A non-empty n takes priority over name; if n is empty, name is shown even
                    // when it is itself null or empty.
                    if (TextUtils.isEmpty(entity.getN())) {
                        helper.setText(R.id.tv_name, entity.getName());
                    } else {
                        helper.setText(R.id.tv_name, entity.getN());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing throws, the fixed JSON text replaces the raw name, so the row shows
                // fixJson's output rather than a blank.
                helper.setText(R.id.tv_name, json);
            }
        }
    }
}
