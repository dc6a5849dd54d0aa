/*
 * Binds a merchant search result to item_rating_merchant_result. It fills the company name, the
 * brand (hidden when blank), a certification label from the business status, a "province city"
 * area, and an industry name read from the identity JSON with org.json. The industry view is reset
 * before parsing because rows are recycled.
 */
package me.tallaro.android.bydeal.module.merchant.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.module.merchant.MerchantConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantAdapter extends BaseQuickAdapter<MerchantSimpleEntity, BaseViewHolder> {
    public MerchantAdapter() {
        super(R.layout.item_rating_merchant_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantSimpleEntity item) {
        helper.setText(R.id.tv_company_name, item.getBusinessName());
        helper.setText(R.id.tv_brand, item.getBrand());
        // A null or empty brand removes the view from the layout with GONE, so no empty space is
        // left.
        helper.getView(R.id.tv_brand).setVisibility(TextUtils.isEmpty(item.getBrand()) ? View.GONE : View.VISIBLE);
        helper.setVisible(R.id.auth_status, true);
        String businessStatus = item.getBusinessStatus();
        // Uses the same status-to-label mapping as the freelancer list: audit, enabled and
        // rejected get their own text, any other non-empty status shows "未认证", and an empty status
        // clears the label.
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
                case MerchantConstant.Status.TO_CLAIM:
                default:
                    helper.setText(R.id.auth_status, "未认证");
                    break;
            }
        } else {
            helper.setText(R.id.auth_status, "");
        }
        String province = item.getProvince();
        String city = item.getCity();
        StringBuilder stringBuilder = new StringBuilder();
        // Same joining rule as the freelancer row: the city is prefixed with one space, and
        // missing parts are left out.
        if (!TextUtils.isEmpty(province)) {
            stringBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(" ").append(city);
        }
        helper.setText(R.id.tv_area, stringBuilder.toString());
        String identity = item.getIdentity();
        JSONObject jsonObject = null;
        // Starts visible and empty so that a failed parse leaves a blank industry, not the
        // previous row's value.
        helper.setGone(R.id.tv_industry, true);
        helper.setText(R.id.tv_industry, "");
        try {
            // A null identity becomes "", and org.json throws JSONException for that. The catch
            // below handles it and the industry stays blank.
            jsonObject = new JSONObject(identity == null ? "" : identity);
            // name2 is used when present and non-empty. When name2 is absent, name1 is used if
            // present.
            if (jsonObject.has("name2")) {
                String name2 = jsonObject.getString("name2");
                if (!TextUtils.isEmpty(name2)) {
                    helper.setText(R.id.tv_industry, name2);
                } else {
                    helper.setGone(R.id.tv_industry, false);
                }
                if (TextUtils.isEmpty(name2) && jsonObject.has("name1")) {
                    helper.setText(R.id.tv_industry, jsonObject.getString("name1"));
                }
            } else if (jsonObject.has("name1")) {
                helper.setText(R.id.tv_industry, jsonObject.getString("name1"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
