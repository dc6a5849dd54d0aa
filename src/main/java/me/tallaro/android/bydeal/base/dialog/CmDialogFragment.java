/*
 * Builds a confirm dialog from four texts (title, content, assist button, primary button) that
 * getInstance puts into the fragment's arguments bundle and onCreateView reads back. onStart then
 * gives the window a rounded white background and sets its width to three quarters of the screen.
 * A click on either button closes the dialog first and then calls that button's listener. The
 * listeners are only fields, not part of the bundle, so they are set on the instance that
 * getInstance returns.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;

/**
 * 通用提示对话框：标题（可无）、内容、辅助按钮（取消，可无）和主要按钮（确认）。
 * 点击任一按钮先关闭对话框，再回调对应的监听器。
 */
public class CmDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys for the four texts; getInstance writes them and onCreateView reads them, so both
     * must use the same key.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_ASSIST = "extra_assist";
    private static final String EXTRA_PRIMARY = "extra_primary";

    /**
     * Both listeners may stay null, and then a click only closes the dialog.
     */
    private OnPrimaryClickListener mPriListener;
    private OnAssistClickListener mAssListener;

    /**
     * 只有内容的确认对话框，按钮为“取消”和“确定”
     */
    public static CmDialogFragment getInstance(String extraContent) {
        // The title is null, so onCreateView hides the title view.
        return getInstance(null, extraContent, "取消", "确定");
    }

    /**
     * @param extraTitle   标题，为空时不显示
     * @param extraContent 内容
     * @param extraAssist  辅助按钮（取消）文本，为空时只显示主要按钮
     * @param extraPrimary 主要按钮（确认）文本
     */
    public static CmDialogFragment getInstance(String extraTitle,
                                               String extraContent,
                                               String extraAssist,
                                               String extraPrimary) {
        // The texts go into the arguments rather than fields because the framework re-creates a
        // fragment with the no-argument constructor and gives back only its arguments.
        CmDialogFragment dialogFragment = new CmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, extraTitle);
        bundle.putString(EXTRA_CONTENT, extraContent);
        bundle.putString(EXTRA_ASSIST, extraAssist);
        bundle.putString(EXTRA_PRIMARY, extraPrimary);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left as it is.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_rectangle_white_corner_20px);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a screen 1080 px wide the dialog is 810 px wide, and its height wraps
            // the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, and onCreateView
        // runs before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.cm_dialog_fragment, container, false);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        TextView tvAssist = (TextView) rootView.findViewById(R.id.tv_bottom_assist);
        TextView tvPrimary = (TextView) rootView.findViewById(R.id.tv_bottom_primary);
        View dividerButton = rootView.findViewById(R.id.divider_bottom);

        // With no arguments every text is null, so the title and the assist button are hidden and
        // the primary button has an empty label.
        Bundle args = getArguments();
        String extraTitle = args == null ? null : args.getString(EXTRA_TITLE);
        String extraContent = args == null ? null : args.getString(EXTRA_CONTENT);
        String extraAssist = args == null ? null : args.getString(EXTRA_ASSIST);
        String extraPrimary = args == null ? null : args.getString(EXTRA_PRIMARY);

        if (TextUtils.isEmpty(extraTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(extraTitle);
        }
        tvContent.setText(extraContent);

        if (TextUtils.isEmpty(extraAssist)) {
            tvAssist.setVisibility(View.GONE);
            // The divider between the two buttons goes with the assist button, leaving the primary
            // button on its own.
            dividerButton.setVisibility(View.GONE);
        } else {
            tvAssist.setText(extraAssist);
        }
        // This turns a null label into an empty one.
        tvPrimary.setText(TextUtils.isEmpty(extraPrimary) ? "" : extraPrimary);

        // The hidden assist view also gets the listener, but a GONE view cannot be clicked.
        tvAssist.setOnClickListener(this);
        tvPrimary.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The id is read before dismiss, and the dialog is closing by the time a listener runs.
        dismiss();
        if (vId == R.id.tv_bottom_primary) {
            if (mPriListener != null) {
                mPriListener.onPrimaryClick();
            }
        } else if (vId == R.id.tv_bottom_assist) {
            if (mAssListener != null) {
                mAssListener.onAssistClick();
            }
        }
    }

    public interface OnPrimaryClickListener {
        void onPrimaryClick();
    }

    public interface OnAssistClickListener {
        void onAssistClick();
    }

    /**
     * 设置确认按钮的监听器
     */
    public void setOnPrimaryClickListener(OnPrimaryClickListener listener) {
        // Same as setOnPrimaryListener, but it returns nothing, so it can't be chained.
        this.mPriListener = listener;
    }

    /**
     * 设置确认按钮的监听器
     */
    public CmDialogFragment setOnPrimaryListener(OnPrimaryClickListener listener) {
        this.mPriListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的监听器
     */
    public CmDialogFragment setOnAssistListener(OnAssistClickListener listener) {
        this.mAssListener = listener;
        return this;
    }
}
