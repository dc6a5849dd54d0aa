/*
 * Tests whether text holds Chinese characters by checking each char against a fixed code-point
 * range.
 */
package me.tallaro.android.bydeal.base.util;

import android.text.TextUtils;

public class ChineseUtils {

    public static boolean containsChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char[] charArray = str.toCharArray();
        boolean hasChinese = false;
        for (char c : charArray) {
            if (isChineseChar(c)) {
                hasChinese = true;
                break;
            }
        }
        return hasChinese;
    }

    /**
     * True only for chars from U+4E00 to U+9FA5 inclusive; anything outside that range, surrogate
     * halves included, gives false.
     */
    public static boolean isChineseChar(char c) {
        return c >= 0x4E00 && c <= 0x9FA5 ? true : false;
    }

}
