/*
 * A TextView with static helpers that format an 11-character phone number as 3-4-4 groups with a
 * separator, or mask its middle four characters. setPhone shows the grouped form.
 */
package me.tallaro.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class PhoneTextView extends AppCompatTextView {

    public static final String DEFAULT_SPLITE = " ";

    public PhoneTextView(Context context) {
        this(context, null);
    }

    public PhoneTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.getTheme();
    }

    public void setPhone(String phone, String formatSplite) {
        setText(formatPhone(phone, formatSplite));
    }

    public void setPhone(String phone) {
        setPhone(phone,DEFAULT_SPLITE);
    }


    /**
     * 该方法是同步调用的
     */
    public static final String formatPhone(String phone,String formatSplite){

        // Null or empty numbers, empty separators and any number not exactly 11 characters long
        // come back unchanged. "13800138000" with " " gives "138 0013 8000".
        if (TextUtils.isEmpty(phone))
            return phone;

        if (TextUtils.isEmpty(formatSplite)) {
            return phone;
        }

        StringBuilder sb = new StringBuilder();

        if (phone.length() == 11) {
            sb.append(phone.substring(0, 3));
            sb.append(formatSplite);
            sb.append(phone.substring(3, 7));
            sb.append(formatSplite);
            sb.append(phone.substring(7, 11));

        } else {
            sb.append(phone);
        }

        return sb.toString();

    }

    /**
     * 该方法是同步调用的
     */
    public static final String formatPhoneByAs(String phone){

        if (TextUtils.isEmpty(phone))
            return phone;


        StringBuilder sb = new StringBuilder();

        // Only an 11-character value is masked, e.g. "13800138000" gives "138****8000"; other
        // lengths pass through as they are.
        if (phone.length() == 11) {
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(7, 11));

        } else {
            sb.append(phone);
        }

        return sb.toString();

    }
}
