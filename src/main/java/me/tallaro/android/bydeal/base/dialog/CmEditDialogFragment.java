/*
 * Shows a text-entry dialog configured through the nested Builder, whose argument Bundle
 * onCreateView reads with empty-string and zero defaults. onCreateView fills the title, optional
 * description, field and buttons, and switches the field between single-line and a taller
 * multi-line form. It also attaches a watcher that enables the primary button only while the field
 * has text, and installs a touch handler that hides the keyboard. onStart runs after onCreateView
 * and sizes the window with the width fraction read there. All button and dismiss events go to one
 * OnClickListener; without it, either button simply dismisses.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class CmEditDialogFragment extends DialogFragment implements View.OnClickListener {


    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_NEGATIVE = "extra_assist";
    private static final String EXTRA_POSITIVE = "extra_primary";
    private static final String EXTRA_EDIT_CONTENT = "extra_content";
    private static final String EXTRA_EDIT_HINT = "extra_hint";
    private static final String EXTRA_EDIT_CONTENT_MAX_LENGTH = "extra_edit_content_max_length";
    private static final String EXTRA_DESC = "extra_desc";
    private static final String EXTRA_EDIT_Height = "extra_height";
    private static final String EXTRA_WIDTH_PERCENT = "extra_width_percent";
    /**
     * Fraction of the display width used when no width percent was given.
     */
    private static final float DEFALUT_WIDTH_PERCENT = 0.75f;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private ClearEditText mTvContent;
    private TextView mTvAssistButton, mTvPrimaryButton;
    private OnClickListener onClickListener;
    private View llRectangleEdit;
    /**
     * Minimum field height before scaling; 0, the default when the key is absent, keeps the field
     * single-line.
     */
    private int height;
    /**
     * Set from the arguments in onCreateView and read in onStart, so the Builder value applies
     * from the first show.
     */
    private float widthPercent = DEFALUT_WIDTH_PERCENT;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.shape_white_co20);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // With the default 0.75, a 1080-pixel display gives 810 pixels;
                // setWidthPercent(0.9f) gives 972.
                window.setLayout((int) (dm.widthPixels * widthPercent), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView;
        rootView = inflater.inflate(R.layout.cm_edit_dialog_fragment, container, false);
        //标题文本
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvDesc = (TextView) rootView.findViewById(R.id.tv_content);
        llRectangleEdit = rootView.findViewById(R.id.ll_reactangle_edit);
        mTvContent = (ClearEditText) rootView.findViewById(R.id.input_content);
        //底部辅助按钮（取消）
        mTvAssistButton = (TextView) rootView.findViewById(R.id.tv_bottom_assist);
        //底部主要按钮（确认）
        mTvPrimaryButton = (TextView) rootView.findViewById(R.id.tv_bottom_primary);

        // The "" defaults keep unset strings from reaching the views as null.
        String title = getArguments().getString(EXTRA_TITLE, "");
        String content = getArguments().getString(EXTRA_EDIT_CONTENT, "");
        String hint = getArguments().getString(EXTRA_EDIT_HINT, "");
        String assist = getArguments().getString(EXTRA_NEGATIVE, "");
        String primary = getArguments().getString(EXTRA_POSITIVE, "");
        String desc = getArguments().getString(EXTRA_DESC, "");

        // The description line is shown only when non-empty and is otherwise removed from the
        // layout.
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
            mTvDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDesc.setVisibility(View.GONE);
        }
        int maxLength = getArguments().getInt(EXTRA_EDIT_CONTENT_MAX_LENGTH, 0);
        height = getArguments().getInt(EXTRA_EDIT_Height, 0);
        widthPercent = getArguments().getFloat(EXTRA_WIDTH_PERCENT, DEFALUT_WIDTH_PERCENT);

        mTvTitle.setText(title);
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mTvContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        // A non-positive or absent max length installs no filter; a positive one also cuts the
        // prefilled text, which was set just before.
        if (maxLength > 0) {
            mTvContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
        // Puts the cursor after the last character so typing appends to the prefilled text.
        mTvContent.setSelection(mTvContent.getText().length());
        //取消按钮的展现
        if (TextUtils.isEmpty(assist)) {
            mTvAssistButton.setVisibility(View.GONE);
        } else {
            mTvAssistButton.setText(assist);
        }

        mTvPrimaryButton.setText(TextUtils.isEmpty(primary) ? "" : primary);
        // The watcher is attached after setText, so it does not run for the prefilled text. The
        // primary button keeps its layout state until the first edit and from then on follows
        // whether the field is empty.
        mTvContent.addTextChangedListener(new ButtonStateWatcher());
        mTvPrimaryButton.setOnClickListener(this);
        mTvAssistButton.setOnClickListener(this);

        // A positive height turns the field into a multi-line box, at least that tall after
        // AutoLayoutUtils scaling, with text starting at the top-left.
        if (height > 0) {
            mTvContent.setMinHeight(AutoLayoutUtils.scaleHeight(height));
            mTvContent.setGravity(Gravity.TOP | Gravity.START);
            mTvContent.setSingleLine(false);
            mTvContent.setMaxLines(5);
            mTvContent.setMaxLines(7);
        } else {
            mTvContent.setSingleLine(true);
        }
        // Relies on getDialog() being non-null, which this method already requires at its start.
        initSoftInputListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mTvContent is assigned in onCreateView, which runs just before this, so the keyboard
        // opens once the field exists.
        if (getContent() != null) {
            KeyboardUtils.showSoftInput(mTvContent, getContext());
        }
    }

    private class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the untrimmed text, so a field of only spaces enables the button; onClick
            // then rejects it after trimming.
            if (TextUtils.isEmpty(mTvContent.getText())) {
                mTvPrimaryButton.setTextColor(getResources().getColor(R.color.txt_323232_a50));
                mTvPrimaryButton.setEnabled(false);
            } else {
                mTvPrimaryButton.setTextColor(getResources().getColor(R.color.txt_323232));
                mTvPrimaryButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvPrimaryButton) {
            if (onClickListener != null) {
                // For example, "  ab " is passed on as "ab", while "   " shows a toast and returns
                // without calling the listener or dismissing.
                if (TextUtils.isEmpty(mTvContent.getText().toString().trim())) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "内容不能为空");
                    return;
                }
                // With a listener set, the dialog stays open and the listener has to dismiss it.
                onClickListener.onPrimaryClick(mTvContent.getText().toString().trim());
            } else {
                dismiss();
            }
        } else if (v == mTvAssistButton) {
            if (onClickListener != null) {
                onClickListener.onAssistClick();
            } else {
                dismiss();
            }
        }
    }

    private void initSoftInputListener() {
        // Any ACTION_DOWN on the dialog's decor view hides the keyboard for whichever view
        // currently holds focus.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        mInputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the touch unconsumed so normal handling continues.
                return false;
            }
        });
    }

    /**
     * These getters return null until onCreateView has run.
     */
    public TextView getTitle() {
        return mTvTitle;
    }

    public ClearEditText getContent() {
        return mTvContent;
    }

    public TextView getAssistButton() {
        return mTvAssistButton;
    }

    public TextView getPrimaryButton() {
        return mTvPrimaryButton;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is notified after super.onDismiss has run.
        super.onDismiss(dialog);
        if (onClickListener != null) {
            onClickListener.onDismiss();
        }
    }

    /**
     * Collects arguments into a Bundle for build; keys left unset fall back to the defaults in
     * onCreateView.
     */
    public static class Builder {
        private Bundle args;

        public Builder() {
            args = new Bundle();
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            args.putString(EXTRA_TITLE, title);
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            args.putInt(EXTRA_EDIT_CONTENT_MAX_LENGTH, maxLength);
            return this;
        }

        public Builder setDesc(String desc) {
            args.putString(EXTRA_DESC, desc);
            return this;
        }

        public Builder setHint(String hint) {
            args.putString(EXTRA_EDIT_HINT, hint);
            return this;
        }

        public Builder setAssistText(String negative) {
            args.putString(EXTRA_NEGATIVE, negative);
            return this;
        }

        public Builder setPrimaryText(String positive) {
            args.putString(EXTRA_POSITIVE, positive);
            return this;
        }

        /**
         * A fraction of the display width, such as 0.9f; if it is never set, 0.75 is used.
         */
        public Builder setWidthPercent(float widthPer) {
            args.putFloat(EXTRA_WIDTH_PERCENT, widthPer);
            return this;
        }

        /**
         * 创建输入框
         */
        public CmEditDialogFragment build() {
            CmEditDialogFragment fragment = new CmEditDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * 点击监听事件
     */
    public interface OnClickListener {

        /**
         * 点击确定按钮事件
         */
        void onPrimaryClick(String content);

        /**
         * 点击取消按钮事件
         */
        void onAssistClick();

        void onDismiss();
    }

    /**
     * One listener receives primary, assist and dismiss events; once set, the buttons delegate to
     * it instead of dismissing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
