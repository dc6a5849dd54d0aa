/*
 * Shows a titled single-field text input dialog. One of the static getInstance factories packs its
 * texts, hint and length limit into the argument Bundle, and onCreateView reads them back to fill
 * the views, focus the field and open the keyboard. onStart then sizes the window to three
 * quarters of the screen width. Clicks go through onClick to the primary or assist listener. Only
 * the assist path dismisses the dialog, so a primary listener has to dismiss it itself. The
 * dismiss listener is called from onDismiss before the framework handles the dismissal.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;

/**
 * 自定义输入对话框
 */

public class CmDialogInputFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys that each factory writes a subset of, while onCreateView reads all of them. An
     * absent string comes back null, and an absent max length comes back 0, which means no limit.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_CONTENT_HINT = "extra_content_hint";
    private static final String EXTRA_ASSIST = "extra_assist";
    private static final String EXTRA_PRIMARY = "extra_primary";
    private static final String EXTRA_HINT = "extra_hint";
    private static final String EXTRA_MAX_LENGTH = "extra_max_length";

    private View mLayoutTitleContent;
    private TextView mTvTitle;
    private ClearEditText mEtInput;

    private TextView mTvAssistButton, mTvPrimaryButton;
    private View mDividerButton;
    private OnPrimaryClickListener mPriListener;
    private OnAssistClickListener mAssListener;
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * Text taken from the field on the last primary click; it is written in onClick and passed to
     * the primary listener.
     */
    private String inputContent;

    /**
     * Stores an empty content hint, so onCreateView falls back to the EXTRA_HINT value, which this
     * factory never sets; the field then gets a null hint.
     */
    public static CmDialogInputFragment getInstance(String extraTitle,
                                                    String extraContent,
                                                    String extraAssist,
                                                    String extraPrimary) {
        CmDialogInputFragment dialogFragment = new CmDialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_CONTENT, extraContent);
        bundle.putString(EXTRA_CONTENT_HINT, "");
        bundle.putString(EXTRA_ASSIST, extraAssist);
        bundle.putString(EXTRA_PRIMARY, extraPrimary);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Like the four-text factory but with a hint and a length limit. The empty content hint makes
     * onCreateView use extraHint, and a non-positive extraMaxLen installs no filter.
     */
    public static CmDialogInputFragment getInstance(String extraTitle,
                                                    String extraHint,
                                                    String extraContent,
                                                    int extraMaxLen,
                                                    String extraAssist,
                                                    String extraPrimary) {
        CmDialogInputFragment dialogFragment = new CmDialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_HINT, extraHint);
        bundle.putString(EXTRA_CONTENT, extraContent);
        bundle.putString(EXTRA_CONTENT_HINT, "");
        bundle.putString(EXTRA_ASSIST, extraAssist);
        bundle.putString(EXTRA_PRIMARY, extraPrimary);
        bundle.putInt(EXTRA_MAX_LENGTH, extraMaxLen);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * @param extraTitle   主标题
     * @param extraContent 内容
     */
    public static CmDialogInputFragment getInstance(String extraTitle,
                                                    String extraContent) {
        CmDialogInputFragment dialogFragment = new CmDialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_CONTENT, extraContent);
        // Fixed button captions for this factory and the two below it, so only the title, content
        // and hint vary between them.
        bundle.putString(EXTRA_ASSIST, "取消");
        bundle.putString(EXTRA_PRIMARY, "保存");
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * @param extraTitle   主标题
     * @param extraContent 内容
     */
    public static CmDialogInputFragment getInstance(String extraTitle, String extraContent, String extraHint, int extraMaxLen) {
        CmDialogInputFragment dialogFragment = new CmDialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_CONTENT, extraContent);
        // This factory stores its hint under EXTRA_CONTENT_HINT, which takes precedence over
        // EXTRA_HINT in onCreateView.
        bundle.putString(EXTRA_CONTENT_HINT, extraHint);
        bundle.putInt(EXTRA_MAX_LENGTH, extraMaxLen);
        bundle.putString(EXTRA_ASSIST, "取消");
        bundle.putString(EXTRA_PRIMARY, "保存");
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * @param extraTitle    主标题
     * @param extraHintText 提示文本（edittext.setHint())
     * @param extraContent  内容
     */
    public static CmDialogInputFragment getInstance(String extraTitle,
                                                    String extraHintText,
                                                    String extraContent) {
        CmDialogInputFragment dialogFragment = new CmDialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_CONTENT, extraContent);
        bundle.putString(EXTRA_HINT, extraHintText);
        bundle.putString(EXTRA_ASSIST, "取消");
        bundle.putString(EXTRA_PRIMARY, "保存");
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_rectangle_white_corner_20px);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            double width = dm.widthPixels;
            // The width is 75% of the display, so a 1080-pixel-wide screen gives (int)(1080 *
            // 0.75) = 810 pixels, while the height follows the content.
            dialog.getWindow().setLayout((int) (width * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before super.onDismiss, so it sees the fragment before the
        // framework tears the dialog down.
        if (this.mDismissListener != null) {
            this.mDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the platform title bar so only the inflated layout, with its own title view, is
        // shown; this has to happen before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView;
        rootView = inflater.inflate(R.layout.cm_dialog_input_fragment, container, false);
        //标题和内容栏
        this.mLayoutTitleContent = rootView.findViewById(R.id.layout_title_content);
        //标题文本
        this.mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        //内容文本
        this.mEtInput = (ClearEditText) rootView.findViewById(R.id.et_input);
        //底部辅助按钮（取消）
        this.mTvAssistButton = (TextView) rootView.findViewById(R.id.tv_bottom_assist);
        //底部主要按钮（确认）
        this.mTvPrimaryButton = (TextView) rootView.findViewById(R.id.tv_bottom_primary);
        //中间的分割线
        mDividerButton = rootView.findViewById(R.id.divider_bottom);

        //取消按钮的监听
        this.mTvAssistButton.setOnClickListener(this);
        //确认按钮的监听
        this.mTvPrimaryButton.setOnClickListener(this);

        this.mTvPrimaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.fc_e99400));

        String extraTitle = getArguments().getString(EXTRA_TITLE);
        String extraContent = getArguments().getString(EXTRA_CONTENT);
        String extraContentHint = getArguments().getString(EXTRA_CONTENT_HINT);
        String extraAssist = getArguments().getString(EXTRA_ASSIST);
        String extraPrimary = getArguments().getString(EXTRA_PRIMARY);
        String extraHint = getArguments().getString(EXTRA_HINT);
        // getInt returns 0 when the key is absent, as it is for the three factories that take no
        // length.
        int extraMaxSize = getArguments().getInt(EXTRA_MAX_LENGTH);


        this.mTvTitle.setText(extraTitle);

        // Hint precedence: a non-empty EXTRA_CONTENT_HINT wins, and otherwise the EXTRA_HINT value
        // is applied after the text is set.
        if (!TextUtils.isEmpty(extraContentHint)) {
            mEtInput.setHint(extraContentHint);
        }

        if (extraMaxSize > 0) {
            // The filter is installed before setText, so the prefilled content is cut to the limit
            // as well; a limit of 5 with content "abcdefg" shows "abcde".
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(extraMaxSize)});
        }
        this.mEtInput.setText(extraContent);
        if (TextUtils.isEmpty(extraContentHint)) {
            this.mEtInput.setHint(extraHint);
        }
        this.mEtInput.requestFocus();
        // Puts the cursor after the last character so typing appends to the prefilled text.
        this.mEtInput.setSelection(this.mEtInput.getText().length());

        KeyboardUtils.showSoftInput(mEtInput, getContext());

        //取消按钮的展现以及分割线的控制
        if (TextUtils.isEmpty(extraAssist)) {
            // Hiding the divider together with the assist button leaves the primary button alone
            // in the bottom bar.
            this.mTvAssistButton.setVisibility(View.GONE);
            this.mDividerButton.setVisibility(View.GONE);
        } else {
            this.mTvAssistButton.setText(extraAssist);
        }


        this.mTvPrimaryButton.setText(TextUtils.isEmpty(extraPrimary) ? "" : extraPrimary);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The keyboard is hidden on every click, before either listener runs.
        KeyboardUtils.hideSoftInput(mEtInput, getContext());
        if (vId == R.id.tv_bottom_primary) {
            // The primary path does not dismiss. The listener receives the fragment so it can
            // check the text and close the dialog when it chooses.
            inputContent = mEtInput.getEditTextValue();
            if (this.mPriListener != null) {
                this.mPriListener.onPrimaryClick(CmDialogInputFragment.this, inputContent);
            }
        } else if (vId == R.id.tv_bottom_assist) {
            if (this.mAssListener != null) {
                this.mAssListener.onAssistClick();
            }
            // The assist path always dismisses after its optional listener, which in turn runs
            // onDismiss and the dismiss listener.
            CmDialogInputFragment.this.dismiss();
        }
    }


    /**
     * 接口
     */
    public interface OnPrimaryClickListener {
        /**
         * Receives the dialog itself along with the entered text so the handler can close it.
         */
        public void onPrimaryClick(DialogFragment dialog, String content);
    }

    public interface OnAssistClickListener {
        public void onAssistClick();
    }

    /**
     * 设置确认按钮的监听器
     */
    public void setOnPrimaryClickListener(OnPrimaryClickListener listener) {
        // This setter and setOnPrimaryListener write the same field, so whichever is called last
        // wins.
        this.mPriListener = listener;
    }

    /**
     * 设置取消按钮的监听器
     */
    public void setOnAssistClickListener(OnAssistClickListener listener) {
        // Shares its field with setOnAssistListener, so the last call wins.
        this.mAssListener = listener;

    }

    /**
     * 设置确认按钮的监听器
     */
    public CmDialogInputFragment setOnPrimaryListener(OnPrimaryClickListener listener) {
        this.mPriListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的监听器
     */
    public CmDialogInputFragment setOnAssistListener(OnAssistClickListener listener) {
        this.mAssListener = listener;
        return this;
    }

    /**
     * 设置对话框关闭的监听器
     */
    public CmDialogInputFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept in a field and forwarded from onDismiss rather than registered on the Dialog.
        this.mDismissListener = listener;
        return this;
    }
}
