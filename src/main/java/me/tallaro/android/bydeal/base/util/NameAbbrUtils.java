/*
 * Shortens a nickname to two characters for display.
 */
package me.tallaro.android.bydeal.base.util;

import android.text.TextUtils;

public class NameAbbrUtils {

    /**
     * Text containing any Chinese char keeps its last two chars, and other text keeps its first
     * two, so "Alice" gives "Al". Two chars or fewer come back unchanged, and null or empty gives
     * "".
     */
    public static String abbreviate(String nickname){
        if(TextUtils.isEmpty(nickname)){
            return "";
        }else{
            if(nickname.length()<=2){
                return nickname;
            }else{
                return ChineseUtils.containsChinese(nickname)?nickname.substring(nickname.length()-2,nickname.length())
                        :nickname.substring(0,2);
            }
        }
    }
}
