/*
 * Formats a count for display: zero or negative gives "0", values up to 9999 are shown as they
 * are, and larger ones are divided by 10000, shown with one decimal and the 万 suffix, e.g. 12345
 * becomes 1.2万.
 */
package me.tallaro.android.bydeal.base.util.text;

import java.text.DecimalFormat;

public class CountFormatter {

    public static String format2(int num) {

        String formatCount;
        if (num <= 0) {
            formatCount = "0";

        } else if (num <= 9999) {
            formatCount = String.valueOf(num);

        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            formatCount = decimalFormat.format(num / 10000.0) + "万";
        }
        return formatCount;
    }
}
