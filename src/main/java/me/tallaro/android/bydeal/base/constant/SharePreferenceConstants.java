/*
 * Names the SharedPreferences keys for the stored cookie, signature, last phone number, city info
 * content, circle publishing content and first-load flags.
 */
package me.tallaro.android.bydeal.base.constant;

public class SharePreferenceConstants {
    public interface Key {
        String COOKIE = "cookie";
        String SIGNATURE = "signature";
        String LAST_PHONE = "last_phone";
        String CITY_INFO_URL_CONTENT = "city_info_url_key";
        String PUBLISH_CIRCLE_CONTENT = "publish_circle_content";

        //商圈页面访问数据数据是否第一次
        String DEAL_IS_FIRST_LOAD_CHILD = "deal_is_first_load_child";
        String DEAL_IS_FIRST_LOAD_MEMBER = "deal_is_first_load_member";
    }
}
