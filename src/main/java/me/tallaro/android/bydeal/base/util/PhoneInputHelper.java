/*
 * Formats an edit field's digits as groups of 3, 4 and 4 separated by spaces while the user types.
 * Also shortens strings with an ellipsis.
 */
package me.tallaro.android.bydeal.base.util;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class PhoneInputHelper {

    public static void addSpacingWatcher(final AppCompatEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }

                //Pattern.compile()获取匹配规则
                //去掉空格后只能是数字

                Pattern pattern = Pattern.compile("^[0-9]+$");
                String destStr = s.toString().replace(" ", "");
                // Anything other than digits and spaces is left as typed.
                if (!pattern.matcher(destStr).matches())
                {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // Rebuilds the text with spaces only at indices 3 and 8. Typing "1381" appends
                // "1381" and reaches length 4, so a space is inserted before the last digit,
                // giving "138 1".
                for (int i = 0; i < s.length(); i++) {
                    //第4和第9位照常拼接，其余位置跳过空格
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        //当输入满3或8位时，拼接空格
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }

                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the edited character. It skips forward over a new
                    // space on insertion and back over it on deletion; a one-character delete
                    // elsewhere moves it back one.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    // setText fires this watcher again, but the rebuilt text then equals the
                    // input, so the recursion stops after one pass.
                    editText.setText(sb.toString());
                    editText.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static String abbreviate(String str){
            return truncate(str,4);
    }

    public static String truncate(String str,int length){
        if(!TextUtils.isEmpty(str)){
            // Only strings longer than length are cut: truncate("abcdef", 4) gives "abcd...".
            // Null, empty or short strings come back unchanged.
            if(str.length()>length){
                return str.substring(0,length)+"...";
            }
        }

        return str;
    }

    public static void format(AppCompatEditText editText) {
        addSpacingWatcher(editText);
    }

    public static String formatName(String name) {
        return abbreviate(name);
    }
}
