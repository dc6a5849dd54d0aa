/*
 * Shared string constants for the login flows: extra keys for passing values between screens, flow
 * type values sent under ExtraKey.TYPE, and keys grouped under Share for a stored login phone and
 * time.
 */
package me.tallaro.android.bydeal.module.login;

/**
 * 登录的常量
 */

public class LoginConstant {

    public interface ExtraKey {
        String TYPE = "type";
        String PHONE = "phone";
        String TIME = "time";
        String CODE = "code";
        String SHARE_INFO_EXTRA = "share_info_extra";
        String COMPLETE_COMPANY_INFO="complete_company_info";
    }

    public interface Type {
        String REGISTER = "register";
        String FORGET = "forget";
        String REGISTER_THIRD = "register_third";
        String REGISTER_THIRD_WECHAT = "register_third_wechat";
    }

    public interface Share {
        String LOGIN_PHONE = "login_phone";
        String LOGIN_TIME = "login_time";
    }

}
