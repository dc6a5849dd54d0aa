/*
 * A DialogFragment that builds its view in code: a rounded dark box holding an optional spinner
 * and a message, both read back from the arguments that Builder.build stores. showDialog sets the
 * shown flag before showing, and dismiss, dismissAllowingStateLoss and onCancel clear it, so a
 * repeated showDialog in between adds nothing. onCreateDialog removes the title and keeps outside
 * touches from closing the dialog. onStart clears the window's background and dimming, so only the
 * box is seen.
 */
package me.tallaro.base.loadview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box in the middle of the screen with a message; the loading type adds a spinner.
 * Built with {@link Builder} and shown with {@link #showDialog}.
 */
public class TipLoadDialog extends DialogFragment {

    /** The message type that shows a spinner above the message. */
    public static final int TYPE_LOADING = 1;

    /**
     * Keys of the arguments bundle; build writes them and onCreateView reads them, so both must
     * use the same names.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TYPE = "type";

    /**
     * Set in onCreateView; it stays null until the view has been built.
     */
    private TextView tvMessage;
    /** Between showDialog and the next dismiss, so that a second showDialog adds nothing. */
    private boolean shown;

    public static class Builder {
        private String message;
        /**
         * Loading is the default, so a dialog built without setMessage shows a spinner and no
         * text.
         */
        private int type = TYPE_LOADING;

        public Builder setMessage(String message, int type) {
            this.message = message;
            this.type = type;
            return this;
        }

        /**
         * The values go into the arguments rather than fields because the fragment framework keeps
         * arguments when it recreates the fragment, while fields would be lost.
         */
        public TipLoadDialog build() {
            TipLoadDialog dialog = new TipLoadDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            args.putInt(ARG_TYPE, type);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /** Shows the dialog unless it is already showing. */
    public void showDialog(FragmentManager manager, String tag) {
        if (shown) {
            return;
        }
        // The flag is set before show, so a second call made while the first is still pending also
        // returns early.
        shown = true;
        show(manager, tag);
    }

    @Override
    public void dismiss() {
        shown = false;
        // Only a fragment that has a manager reaches the base dismiss; otherwise only the flag is
        // reset.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        shown = false;
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as from the back key, arrives here rather than through dismiss, so the
        // flag is cleared here as well.
        shown = false;
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the box leave it open; a cancel or a dismiss call closes it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, an empty bundle stands in, which gives the loading type and no
        // message.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Sizes are given in dp and multiplied by density; at density 2.0 the padding is 40 px and
        // the minimum width 240 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        // Any type other than TYPE_LOADING shows the message alone.
        if (args.getInt(ARG_TYPE, TYPE_LOADING) == TYPE_LOADING) {
            ProgressBar progress = new ProgressBar(inflater.getContext());
            box.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        }
        tvMessage = new TextView(inflater.getContext());
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        String message = args.getString(ARG_MESSAGE);
        tvMessage.setText(message);
        // A null or empty message is set to GONE, which also drops its top margin, so the spinner
        // stays alone in the middle.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        box.addView(tvMessage, lp);
        return box;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window's own background is replaced by a transparent one so that only the
            // rounded box shows, and dimming is turned off so the screen behind keeps its
            // brightness.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
    }
}
