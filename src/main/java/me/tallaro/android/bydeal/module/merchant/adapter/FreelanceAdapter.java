/*
 * Binds a freelancer search result to item_rating_person_result. It fills the name, a gender icon,
 * a position taken from the JSON identity string, a "province city" address, a masked phone
 * number, and a certification label taken from the business status. Every field is set on every
 * bind, including blank values, so a recycled row keeps nothing from its last item.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.module.merchant.MerchantConstant;
import me.tallaro.base.PhoneTextView;
import me.tallaro.sharesdk.UserInfo;

public class FreelanceAdapter extends BaseQuickAdapter<FreelanceSimpleEntity, BaseViewHolder> {

    public FreelanceAdapter() {
        super(R.layout.item_rating_person_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreelanceSimpleEntity item) {
        helper.setText(R.id.tv_name, item.getBusinessName());
        ImageView ivSex = helper.getView(R.id.iv_gender);
        // Male when sex is the Chinese "男" or equals UserInfo's MALE gender string. Any other
        // value, null included, shows the female icon.
        boolean isMale = "男".equals(item.getSex()) || UserInfo.Gender.MALE.getGender().equals(item.getSex());
        ivSex.setImageResource(isMale ? R.mipmap.ic_comm_male : R.mipmap.ic_comm_female);
        String identity = item.getIdentity();
        Gson gson = new Gson();
        // Gson returns null for null or empty input, and that case falls to the else branch and
        // clears the position.
        IdentityEntity entity = gson.fromJson(identity, IdentityEntity.class);
        if (entity != null) {
            // The second-level name is preferred, and the first-level name is used only when name2
            // is empty.
            helper.setText(R.id.tv_position, TextUtils.isEmpty(entity.getName2()) ? entity.getName1() : entity.getName2());
        } else {
            helper.setText(R.id.tv_position, "");
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Province and city are joined by one space. With only a city the text starts with a
        // space, for example " Shenzhen". With neither, the text is empty.
        if (!TextUtils.isEmpty(item.getProvince())) {
            stringBuilder.append(item.getProvince());
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            stringBuilder.append(" ").append(item.getCity());
        }
        helper.setText(R.id.tv_address, stringBuilder.toString());
        // phone
        helper.setText(R.id.tv_phone, PhoneTextView.formatPhoneByAs(item.getPhone()));

        // The label is always made visible first. An empty or null status then clears its text
        // instead of hiding it.
        helper.setVisible(R.id.auth_status, true);
        String businessStatus = item.getBusinessStatus();
        if (!TextUtils.isEmpty(businessStatus)) {
            switch (businessStatus) {
                // 审核中
                case MerchantConstant.Status.AUDIT_TO:
                    helper.setText(R.id.auth_status, "审核中");
                    break;
                // 已认证
                case MerchantConstant.Status.ENABLED:
                    helper.setText(R.id.auth_status, "已认证");
                    break;
                // 认证失败
                case MerchantConstant.Status.AUDIT_REJECT:
                    helper.setText(R.id.auth_status, "认证失败");
                    break;
                // TO_CLAIM and every status not listed above, for example LOCK, show "未认证" (not
                // certified).
                case MerchantConstant.Status.TO_CLAIM:
                default:
                    helper.setText(R.id.auth_status, "未认证");
                    break;
            }
        } else {
            helper.setText(R.id.auth_status, "");
        }

    }
}
