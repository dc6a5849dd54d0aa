/*
 * An input filter that keeps only the characters matching a regex character class built from the
 * whitelist strings. The constructor joins every argument inside one pair of square brackets, so
 * ("a-z", "0-9") becomes [a-z0-9], and regex syntax in the arguments takes effect as written.
 * filter tests each inserted character on its own and returns just the matching ones, which the
 * text view inserts in place of the typed text.
 */
package me.tallaro.android.bydeal.base.util.text;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 只保留白名单中字符的输入过滤器
 */
public class CharWhitelistFilter implements InputFilter {

    private String pattern;

    public CharWhitelistFilter(String... whitelist) {
        if (whitelist != null && whitelist.length > 0) {
            StringBuilder regularExpression = new StringBuilder();
            regularExpression.append("[").append("");
            for (int i = 0; i < whitelist.length; i++) {
                regularExpression.append(whitelist[i]);
            }
            regularExpression.append("").append("]");
            this.pattern = regularExpression.toString();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = source.toString();
        StringBuilder result = new StringBuilder();
        for (int i = start; i < end; ++i) {
            char c = str.charAt(i);
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher("" + c);
            if (m.matches()) {
                result.append(c);
            }
        }
        return result;
    }
}
