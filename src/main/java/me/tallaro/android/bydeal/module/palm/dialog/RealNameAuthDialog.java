/*
 * Builds the dialog from the shared cm_dialog_fragment layout with its title hidden, sizes the
 * window once it exists, and sends both buttons through one onClick. The listener should be set
 * through setAuthListener before the dialog is shown. Without a listener, the verify button closes
 * the dialog like cancel. With one, the dialog stays open unless the listener closes it.
 */
package me.tallaro.android.bydeal.module.palm.dialog;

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
 * Tells that a palm can be published only after real-name verification. The verify button hands
 * over to the listener, which opens the verification screen and closes the dialog; cancel only
 * closes it.
 */
public class RealNameAuthDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Held only in this field, not in the arguments Bundle, so a dialog the system recreates from
     * its arguments has no listener.
     */
    private OnAuthListener mListener;

    public static RealNameAuthDialog newInstance() {
        Bundle args = new Bundle();
        RealNameAuthDialog fragment = new RealNameAuthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call chains after newInstance.
     */
    public RealNameAuthDialog setAuthListener(OnAuthListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog. The window is sized
        // here because it exists only after the dialog has been created.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
            DisplayMetrics m = getResources().getDisplayMetrics();
            // The width is 85% of the screen, so 1080 px becomes 918 px. The height follows the
            // content.
            dialog.getWindow().setLayout((int) (0.85 * m.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Must run before the content view is set, which is why it comes ahead of inflation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.cm_dialog_fragment, container, false);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.plam_real_name_auth_hint);
        TextView tvAssist = (TextView) view.findViewById(R.id.tv_bottom_assist);
        TextView tvPrimary = (TextView) view.findViewById(R.id.tv_bottom_primary);
        tvAssist.setText(R.string.common_cancel);
        tvPrimary.setText(R.string.plam_real_name_auth);
        tvAssist.setOnClickListener(this);
        tvPrimary.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The primary button calls the listener only when there is one. Every other click, and a
        // primary click with no listener, dismisses the dialog.
        if (view.getId() == R.id.tv_bottom_primary && mListener != null) {
            mListener.onAuth();
        } else {
            dismiss();
        }
    }

    public interface OnAuthListener {
        void onAuth();
    }
}
