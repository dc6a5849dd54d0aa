/*
 * Converts Chinese text to pinyin with pinyin4j and derives an uppercase index letter from it.
 * Anything that doesn't start with a Latin letter gets "#".
 */
package me.tallaro.android.bydeal.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     *
     * @param inputString
     * @return
     */
    public static String toPinyin(String inputString) {
        if (inputString == null || "".equals(inputString)) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (char curchar : input) {
                // Only characters from U+4E00 to U+9FA5 are converted, taking the first reading
                // for characters with several. Digits, Latin letters and punctuation pass through.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar,
                            format);
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error stops the loop and returns the text converted so far.
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 取首字的汉语拼音首字母（大写），非字母返回 #
     *
     * @param chines 汉字
     * @return 首字母
     */
    public static String getFirstLetter(String chines) {
        if (chines == null || chines.trim().length() == 0) {
            return "#";
        }
        if (chines.trim().substring(0, 1).equals("厦")) {// 首字为“厦”时直接返回 X
            return "X";
        }
        String pinyin = toPinyin(chines);
        // Checks only the first character of the converted text, so a name starting with 北 gives
        // B. toUpperCase covers either output case.
        String firstLetter = pinyin.trim().substring(0, 1).charAt(0) + "";
        String regex = "^[A-Za-z]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(firstLetter);
        if (m.matches()) {
            return firstLetter.toUpperCase();
        } else {
            return "#";
        }
    }

    // The names other callers use for getFirstLetter; for text already in pinyin the result is
    // the same.
    public static String getLetter(String text) {
        return getFirstLetter(text);
    }

    public static String getInitial(String text) {
        return getFirstLetter(text);
    }
}
