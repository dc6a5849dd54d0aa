/*
 * Formats amounts with two fixed decimals using DecimalFormat's default HALF_EVEN rounding: 3.1
 * gives "3.10" and 0.125 gives "0.12".
 */
package me.tallaro.android.bydeal.base.util;

import java.text.DecimalFormat;

public class MoneyUtils {

    /**
     * 保留两位小数
     */
    public static String formatDecimal(float source) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(source);
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(double source) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(source);
    }
}
