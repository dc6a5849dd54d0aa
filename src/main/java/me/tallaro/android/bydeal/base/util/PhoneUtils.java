/*
 * Accepts only a 1, then a digit from 3 to 9, then nine more digits; null or empty fails.
 */
package me.tallaro.android.bydeal.base.util;

import android.text.TextUtils;

public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return phone.matches("^1([3456789])\\d{9}");
        }
    }

    public static boolean isMobile(String phone) {
        return isValidPhone(phone);
    }
}
