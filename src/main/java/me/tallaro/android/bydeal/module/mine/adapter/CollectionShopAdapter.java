/*
 * Binds collected shops into slide-to-delete rows. The row shows the subject name, an industry
 * label and an address built from JSON nested inside extendJson.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.slidemenu.DeleteSlideMenuAdapter;

/**
 * Des:商铺收藏收藏
 */

public class CollectionShopAdapter extends DeleteSlideMenuAdapter<CollectionEntity> {

    public CollectionShopAdapter() {
        super(R.layout.item_collect_shop);
    }

    @Override
    protected void outerConvert(View parent, CollectionEntity item) {
        TextView mIndustry = (TextView) parent.findViewById(R.id.tv_industry);
        TextView mAddress = (TextView) parent.findViewById(R.id.tv_address);
        TextView mName = (TextView) parent.findViewById(R.id.tv_name);
        mName.setText(item.getSubjectName());
        mIndustry.setText("");
        mAddress.setText("");
        if (!TextUtils.isEmpty(item.getExtendJson())) {
            // extendJson becomes a RatingMerchantEntity, and that entity's identity field is
            // itself another JSON string, which is parsed a second time into IdentityEntity.
            RatingMerchantEntity entity = JsonUtil.getInstance().fromJson(item.getExtendJson(), RatingMerchantEntity.class);
            if (!TextUtils.isEmpty(entity.getIdentity())) {
                IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(entity.getIdentity(), IdentityEntity.class);
                // Shows the second-level name when it has text and otherwise falls back to the
                // first-level name.
                if (!TextUtils.isEmpty(identityEntity.getName2())) {
                    mIndustry.setText(identityEntity.getName2());
                } else {
                    mIndustry.setText(identityEntity.getName1());
                }
            }
            // Joins province, city and county with no separator between them.
            mAddress.setText((entity.getProvince() == null ? "" : entity.getProvince()) + (entity.getCity() == null ? "" : entity.getCity()) + (entity.getCounty() == null ? "" : entity.getCounty()));
        }

    }
}
