/*
 * Shows either a short text badge made from a user name or a remote image, chosen by whether an
 * image URL is empty. The constructor inflates the layout and binds three child views, which every
 * setter then uses. setData switches between the text and the square image, and setCiclerData
 * switches between the text and the circular image. setUserName cuts the name to at most two
 * characters, using the Chinese-character check to decide which end to keep.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.autofittextview.AutoFitTextView;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class TextImageCompont extends AutoFrameLayout {
    AutoFitTextView tvLogo;
    ImageView ivLogo;
    CircleImageView ivCirclerLogo;
    public TextImageCompont(Context context) {
        this(context, null);
    }


    public TextImageCompont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated layout is attached to this view, so the three lookups must find their ids in
     * comp_text_image or later setters will fail on null views.
     */
    public TextImageCompont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = inflate(context, R.layout.comp_text_image, this);
        tvLogo = rootView.findViewById(R.id.compt_tv_logo);
        ivLogo = rootView.findViewById(R.id.compt_iv_logo);
        ivCirclerLogo =rootView.findViewById(R.id.round_iv_logo);
    }


    public void setTextSize(int sp){
        AutoLayoutUtils.setTextSize(tvLogo,sp);

    }

    /**
     * A null or empty url shows the name text instead of the image; the circular view's visibility
     * is left as it was.
     */
    public void setData(String url, String uname){
        if(TextUtils.isEmpty(url)){
            tvLogo.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            setUserName(tvLogo,uname);
        }else{
            tvLogo.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            ImageLoader.load(ivLogo,url);
        }
    }

    /**
     * ivLogo is hidden in both branches, so after this call the square image never shows.
     */
    public void setCiclerData(String url, String uname){
        if(TextUtils.isEmpty(url)){
            tvLogo.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            ivCirclerLogo.setVisibility(View.GONE);
            setUserName(tvLogo,uname);
        }else{
            tvLogo.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
            ivCirclerLogo.setVisibility(View.VISIBLE);
            ImageLoader.load(ivCirclerLogo,url);
        }
    }


    public String getText() {
        return tvLogo.getText().toString();
    }

    public void setTextColor(int color_res_id) {
        tvLogo.setTextColor(getResources().getColor(color_res_id));
    }

    public void setImageEnable(boolean enabled) {
        setEnabled(enabled);
        if (!enabled) {
            tvLogo.setBackgroundResource(R.drawable.circle_bg_ff3b30_co30dp);
        } else {
            tvLogo.setBackgroundResource(R.drawable.circle_bg_ff3b30_co30dp);
        }
    }

    /**
     * Worked cases: null becomes empty text, "Li" is kept whole, "王小明" shows "小明" (the last two
     * characters), and "Alice" shows "Al" (the first two).
     */
    public static void setUserName(TextView tv, String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (userName.length() <= 2) {
            tv.setText(userName);
        } else {
            if (constainChinese(userName)) {
                tv.setText(userName.substring(userName.length() - 2, userName.length()));
            } else {
                tv.setText(userName.substring(0, 2));
            }
        }
    }


    /**
     * Returns true at the first character in range and false for null or empty input, so one
     * Chinese character anywhere is enough.
     */
    public static boolean constainChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char[] charArray = str.toCharArray();
        for (char aCharArray : charArray) {
            if (constainChinese(aCharArray)) {
                return true;
            }
        }
        return false;
    }

    public static boolean constainChinese(char c) {
        return (c >= 0x4e00 && c <= 0x9fa5);// 常用汉字的 Unicode 范围
    }
}
