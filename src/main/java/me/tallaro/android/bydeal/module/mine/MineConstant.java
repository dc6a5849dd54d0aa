/*
 * Holds shared constants for the "mine" screens: evaluation types, gender keys, collection types
 * and authentication statuses. It also has two helpers that turn a gender key into a display label
 * or an icon. Both helpers compare the key against GenderType, so only the exact strings "male"
 * and "female" are recognised.
 */
package me.tallaro.android.bydeal.module.mine;

import android.text.TextUtils;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;

/**
 * Des：我的相关常量
 */

public class MineConstant {

    /**
     * Calls equals on the constant, so a null or unknown gender does not throw and returns an
     * empty label.
     */
    public static String genderLabel(String gender) {
        if (GenderType.MALE.equals(gender)) {
            return "男";
        } else if (GenderType.FEMALE.equals(gender)) {
            return "女";
        }
        return "";
    }

    /**
     * Unknown or null genders give icon 0. Passing 0 to setCompoundDrawablesWithIntrinsicBounds
     * removes any right-side drawable, which clears an icon left by a previous bind.
     */
    public static void setGenderIcon(TextView view, String gender) {
        int icon = TextUtils.equals(GenderType.MALE, gender)
                ? R.mipmap.ic_comm_male : TextUtils.equals(GenderType.FEMALE, gender)
                ? R.mipmap.ic_comm_female : 0;
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    //评价类型
    public interface EvaluateType {
        String PALMARESTIMATE = "PALMARESTIMATE";// 达名品评
        String RATINGESTIMATE = "RATINGESTIMATE";//平台评价
        /**
         * The stored value is the short string "WAIT", not a string matching the constant's name.
         */
        String WAIT_PALM = "WAIT";//待评价达名品评
    }

    //性别枚举
    public interface GenderType {
        public String MALE = "male";
        public String FEMALE = "female";
    }

    //　收藏枚举　
    public interface CollectType {
        String STORECARD = "STORECARD";//名片
        String CIRCLE = "CIRCLE";//资讯
        String NEWS = "NEWS";//圈内热点
        String BUSINESS = "BUSINESS";//商行
        String MERCHANT = "MERCHANT";//单一商户
        String GOODS = "GOODS";//商品
        String STORE = "STORE";//商号
        String STOREGOODS = "STOREGOODS";//ss旗下商品
        String PERSON = "PERSON";//个人商户
    }

    /**
     * 认证状态枚举
     */
    public interface AuthStatus {
        String UNAUDIT = "unAudit";
        String UNAUDIT_NAME = "未认证";
        String AUDITTO = "auditTo";
        String AUDITTO_NAME = "审核中";
        String AUDITREJECT = "auditReject";
        String AUDITREJECT_NAME = "认证失败";
        String AUDITPASS = "auditPass";
        String AUDITPASS_NAME = "已认证";

    }

}
