/*
 * Builds the dialog on the shared cm_dialog_fragment layout. onCreateView hides the layout's
 * title, fills the body from getMessageRes, and labels and wires the two bottom buttons. onStart
 * gives the showing window its background drawable and three quarters of the screen width. The
 * listener is set through setDownloadListener, which returns the dialog so the call chains after
 * newInstance. The listener is consulted only when a button is tapped.
 */
package me.tallaro.android.bydeal.module.merchant.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;

/**
 * Tells that a merchant is certified in the merchant app and offers to open or download it: the
 * confirm button closes the dialog and hands over to the listener, which opens the app or its
 * market page; cancel only closes the dialog.
 */
public class AuthDialog extends DialogFragment implements View.OnClickListener {

    private OnDownloadListener mListener;

    public static AuthDialog newInstance() {
        return new AuthDialog();
    }

    public AuthDialog setDownloadListener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The message that the dialog shows.
     */
    protected int getMessageRes() {
        return R.string.merchant_auth_dialog_message;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_rectangle_white_corner_20px);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Example: a 1080 px wide screen gives an 810 px wide dialog, and height wraps the
            // content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and the title request is
        // then skipped.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.cm_dialog_fragment, container, false);
        rootView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(getMessageRes());
        TextView tvAssist = rootView.findViewById(R.id.tv_bottom_assist);
        TextView tvPrimary = rootView.findViewById(R.id.tv_bottom_primary);
        tvAssist.setText(R.string.merchant_app_dialog_cancel);
        tvPrimary.setText(R.string.merchant_app_dialog_open);
        tvAssist.setOnClickListener(this);
        tvPrimary.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog first; then the primary button, if a listener is set,
        // calls onDownLoad.
        dismiss();
        if (v.getId() == R.id.tv_bottom_primary && mListener != null) {
            mListener.onDownLoad();
        }
    }

    public interface OnDownloadListener {
        void onDownLoad();
    }
}
