/*
 * Lays out a configurable form row: a title, then either an editable field or a center text or
 * image, with a right arrow or text and a divider. initView reads the XML attributes and then
 * applies them in a fixed order in which later blocks win. The password and phone options replace
 * the length filter, an editable row hides the arrow, and the eye option shows it again as a
 * visibility toggle. The public setters change the row after inflation, and the getters expose the
 * text and inner views to callers.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.PhoneInputHelper;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class ItemFunctionInputCompt extends AutoFrameLayout {
    private AutoRelativeLayout rlParent = null;
    private AppCompatTextView tvTitle = null;
    private ClearEditText etValue = null;
    private AppCompatTextView tvCenter = null;
    private AppCompatTextView tvRight = null;
    private AppCompatImageView ivRight = null;
    private CircleImageView ivCenter = null;
    private View divider = null;
    private View divider2 = null;

    /**
     * These fields hold attribute values read once in initView. Only inputHint is used again, by
     * setEnableInput.
     */
    private String itemTitle = null;
    private String inputHint = null;

    private boolean isShowRightArrow;
    private boolean isShowDivider;
    private boolean isCanInput;
    private int iconRes;
    private boolean isShowIcon;
    private boolean isNumberType;
    private boolean isPasswordType;
    private int inputLength;
    private boolean isInputPhone;
    private boolean isShowClearIcon;
    private int centerMarginLeft;
    private boolean isShowEyeIcon;
    private boolean isShowDivider2;
    private int centerRes;
    private boolean isShowCenterImage;
    private boolean isFocus;

    public ItemFunctionInputCompt(Context context) {
        this(context, null);
    }

    public ItemFunctionInputCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_function_input, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemFunctionInputCompt);
        itemTitle = a.getString(R.styleable.ItemFunctionInputCompt_itemTitle);
        inputHint = a.getString(R.styleable.ItemFunctionInputCompt_inputHint);
        // The arrow and the divider default to shown and every other flag defaults to off.
        // inputLength and centerMarginLeft both default to 200.
        isShowRightArrow = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowRightArrow, true);
        isShowDivider = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowDivider, true);
        isCanInput = a.getBoolean(R.styleable.ItemFunctionInputCompt_isCanInput, false);
        iconRes = a.getResourceId(R.styleable.ItemFunctionInputCompt_iconRes, R.mipmap.ic_launcher);
        isShowIcon = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowIcon, false);
        isNumberType = a.getBoolean(R.styleable.ItemFunctionInputCompt_isNumberType, false);
        isPasswordType = a.getBoolean(R.styleable.ItemFunctionInputCompt_isPasswordType, false);
        inputLength = a.getInteger(R.styleable.ItemFunctionInputCompt_inputLength, 200);
        isInputPhone = a.getBoolean(R.styleable.ItemFunctionInputCompt_isInputPhone, false);
        isShowClearIcon = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowCLearIcon, false);
        // Read as a plain integer in design units and scaled by AutoLayoutUtils.scaleWidth further
        // down.
        centerMarginLeft = a.getInteger(R.styleable.ItemFunctionInputCompt_center_margin_left, 200);
        isShowEyeIcon = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowEyeIcon, false);
        isShowDivider2 = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowDivider2, false);
        centerRes = a.getResourceId(R.styleable.ItemFunctionInputCompt_centerRes, R.mipmap.ic_launcher);
        isShowCenterImage = a.getBoolean(R.styleable.ItemFunctionInputCompt_isShowCenterImage, false);
        // The TypedArray must be recycled only after every attribute is read.
        a.recycle();

        rlParent = (AutoRelativeLayout) getView(R.id.rl_parent);
        tvTitle = (AppCompatTextView) getView(R.id.tv_title);
        etValue = (ClearEditText) getView(R.id.et_value);
        tvCenter = (AppCompatTextView) getView(R.id.tv_center);
        tvRight = (AppCompatTextView) getView(R.id.tv_right);
        ivRight = (AppCompatImageView) getView(R.id.iv_right);
        divider = getView(R.id.divider);
        divider2 = getView(R.id.divider2);
        ivCenter = (CircleImageView) getView(R.id.iv_center);

        tvTitle.setText(itemTitle);
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        // The icon is loaded even when hidden, and it only ever goes in the left compound drawable
        // slot.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(isShowIcon ? drawable : null, null, null, null);
        etValue.setHint(inputHint);

        // The same scaled left margin is applied to the edit field, the center text and the center
        // image, so whichever one is visible starts at the same x.
        ViewGroup.LayoutParams layoutParams = etValue.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).leftMargin = AutoLayoutUtils.scaleWidth(centerMarginLeft);
        }
        etValue.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = tvCenter.getLayoutParams();
        if (layoutParams2 instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams2).leftMargin = AutoLayoutUtils.scaleWidth(centerMarginLeft);
        }
        tvCenter.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = ivCenter.getLayoutParams();
        if (layoutParams3 instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams3).leftMargin = AutoLayoutUtils.scaleWidth(centerMarginLeft);
        }
        ivCenter.setLayoutParams(layoutParams3);

        // setFilters replaces the whole filter array, so the password and phone blocks below drop
        // this inputLength limit.
        etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        // This can be overridden later: an editable row hides the arrow and the eye option shows
        // it again.
        ivRight.setVisibility(isShowRightArrow ? VISIBLE : View.INVISIBLE);
        divider.setVisibility(isShowDivider ? VISIBLE : View.INVISIBLE);
        etValue.setVisibility(isCanInput ? VISIBLE : GONE);
        if (isShowCenterImage) {
            ivCenter.setVisibility(VISIBLE);
            ivCenter.setImageResource(centerRes);
        }
        // divider2 takes the place of divider instead of appearing beside it.
        if (isShowDivider2) {
            divider.setVisibility(GONE);
            divider2.setVisibility(VISIBLE);
        }

        if (!isCanInput) {//不可输入，则外面要传入值，显示在中间位置
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setHint(inputHint);
            // The hint is shown in gray in the center text, since a read-only row has no edit
            // field hint to show.
            tvCenter.setHintTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
        } else {
            // An editable row hides the arrow even when isShowRightArrow is true.
            ivRight.setVisibility(GONE);
        }

        if (isNumberType) {
            // If the password flag is also set, the input type set just below replaces this one.
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (isPasswordType) {
            //密码 数字字母 最长18位
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            etValue.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // The input type does not limit characters on its own; this watcher removes anything
            // that is not an ASCII letter or digit.
            etValue.addTextWatcher(getNumberAndLetterTextWatcher());
        }
        if (isInputPhone) {
            etValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            // This replaces any earlier length filter, including the 18-character password limit
            // if both flags are set.
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            PhoneInputHelper.format(etValue);
        }
        if (isShowEyeIcon) {
            // Starts masked. ivRight is reused as the toggle and made visible even on editable
            // rows.
            passIsVisible = false;
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(R.mipmap.ic_login_unvisible);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passIsVisible = !passIsVisible;
                    ivRight.setImageResource(passIsVisible ? R.mipmap.ic_login_visible : R.mipmap.ic_login_unvisible);
                    // TYPE_CLASS_TEXT is kept in both branches; only the password variation
                    // switches between masked and visible.
                    etValue.setInputType((passIsVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType
                            .TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
                    etValue.setClearDrawableVisible(false);
                    // Moves the cursor back to the end of the text after the input type changes.
                    etValue.setSelection(etValue.getText().length());
                }
            });
        }
    }

    /**
     * True while the password is shown in plain text. Only the eye toggle in initView reads or
     * writes it.
     */
    private boolean passIsVisible;

    /**
     * @return 是否包含数字和字母 字母+数字
     */
    public boolean isIncludeNumAndLetter() {
        // Returns true only for text made of ASCII letters and digits with at least one of each.
        // For example, "abc123" is true, while "123", "abc", "ab_1" and the empty string are all
        // false.
        Pattern patter1 = Pattern.compile("^[0-9]+$");
        Pattern pattern2 = Pattern.compile("^[a-zA-Z]+$");
        Pattern pattern3 = Pattern.compile("^[a-zA-Z0-9]+$");
        Matcher m1 = patter1.matcher(etValue.getEditTextValue());
        Matcher m2 = pattern2.matcher(etValue.getEditTextValue());
        Matcher m3 = pattern3.matcher(etValue.getEditTextValue());
        if (m1.matches()) {//是否为纯数字 false
            return false;
        }
        if (m2.matches()) {//是否为纯字母 false
            return false;
        }
        if (m3.matches()) {//是否包含数字和字母 true
            return true;
        }
        return false;
    }

    /**
     * 设置中间值 颜色默认 txt_333333
     *
     * @param value
     */
    public void setValueCenter(String value) {
        // Unlike the two-argument version, this leaves the edit field, the arrow and the enabled
        // state untouched.
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333333));
        tvCenter.setText(value);
    }

    /**
     * 设置中间值 颜色自定义
     *
     * @param value
     */
    public void setValueCenter(String value, int colorResId) {
        etValue.setVisibility(GONE);
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        tvCenter.setText(value);
        ivRight.setVisibility(GONE);
        // Also disables this whole row, which makes it read-only.
        setEnabled(false);
    }

    /**
     * 设置右边值
     *
     * @param value
     */
    public void setValueRight(String value) {
        // A null or empty value leaves tvRight as it was; it is not hidden.
        if (!TextUtils.isEmpty(value)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(value);
        }
    }

    /**
     * 设置中间图片
     *
     * @param imgUrl
     */
    public void setCenterImage(String imgUrl) {
        ivCenter.setVisibility(VISIBLE);
        ImageLoader.loadImage(ivCenter, imgUrl);
    }

    /**
     * 设置右侧value 且箭头不显示（边距30）
     *
     * @param value
     */
    public void setValueRightNoArrow(String value) {
        if (!TextUtils.isEmpty(value)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(value);
            // The arrow is squeezed to 1px rather than hidden, and tvRight gets a right padding of
            // 30 scaled units instead.
            setImgRightWidth1px();
        }
    }

    /**
     * 是否显示箭头
     *
     * @param isShow
     */
    public void setArrowVisible(boolean isShow) {
        ivRight.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    public void setImgRightWidth1px() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        params.width = 1;
        ivRight.setLayoutParams(params);
        tvRight.setPadding(0, 0, AutoLayoutUtils.scaleHeight(30), 0);
    }

    public void setEditTextMinHeight(int height) {
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) rlParent.getLayoutParams();
        // height is in design units and is scaled before it is applied.
        params.height = AutoLayoutUtils.scaleHeight(height);
        rlParent.setLayoutParams(params);
    }

    public void setTitleInCenter() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Adds the rule to the title's existing params, so its other rules stay in place.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTitle.setLayoutParams(params);
    }

    /**
     * 只能数字+字母  只能输入规定的字符  字母支持大小写
     */
    public TextWatcher getNumberAndLetterTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Walks backwards so each delete shifts only indices already checked. For
                    // example, "a-b1" keeps '1' and 'b', deletes '-', then keeps 'a', leaving
                    // "ab1".
                    for (int i = s.length() - 1; i >= 0; i--) {
                        // Deleting inside afterTextChanged notifies the watchers again, so the
                        // text can be shorter than when this loop started; this check skips
                        // indices past the current end.
                        if (i >= s.length()) {
                            continue;
                        }
                        char c = s.charAt(i);
                        if (c >= 48 && c <= 57) {//0-9
                            continue;
                        }
                        if (c >= 65 && c <= 90) {//A-Z
                            continue;
                        }
                        if (c >= 97 && c <= 122) {//a-z
                            continue;
                        }
                        s.delete(i, i + 1);
                    }
                } catch (Exception e) {
                    // Any failure while filtering is printed and swallowed, so the text is left as
                    // it is at that point.
                    e.printStackTrace();
                }
            }
        };
    }

    public void setEnableInput(boolean enable) {
        // Unlike initView, enabling input here shows the arrow again, and disabling it hides the
        // arrow.
        etValue.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {//不可输入，则外面要传入值，显示在中间位置
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setHint(inputHint);
            tvCenter.setHintTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(VISIBLE);
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        etValue.addTextWatcher(textWatcher);
    }

    public void setEditTextValue(String value) {
        // setText notifies every registered TextWatcher, so installed filters and formatters run
        // on this value too.
        etValue.setText(value);
    }

    public String getEditTextValue() {
        // Leading and trailing spaces are trimmed from the returned text.
        return etValue.getText().toString().trim();
    }

    public String getTvCenterValue() {
        // Returns the text, never the hint, so a row showing only its hint gives an empty string.
        return tvCenter.getText().toString().trim();
    }

    public AppCompatEditText getEditText() {
        return etValue;
    }

    public AppCompatImageView getIvRight() {
        return ivRight;
    }

    public AppCompatTextView getTvRight() {
        return tvRight;
    }

    public AppCompatTextView getTvCenter() {
        return tvCenter;
    }
}
