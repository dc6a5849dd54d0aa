/*
 * Builds the ad dialog from one argument. newInstance stores the image URL in the arguments.
 * onCreateView loads that URL into the image view and gives the image and the close button the
 * same click handler. onStart sizes the window once it is showing. The callback is set separately
 * through setCallback and is read only when a click happens.
 */
package me.tallaro.android.bydeal.module.index.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;

/**
 * Pop-up ad: one image and a close button. A tap on the image reports adClick to the callback
 * and closes the dialog; the close button only closes it.
 */
public class ADDialog extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_IMAGE_URL = "extra_image_url";

    private Callback callback;

    public static ADDialog newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString(EXTRA_IMAGE_URL, imageUrl);
        ADDialog dialog = new ADDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 80% of the screen, e.g. 864 px on a 1080 px screen, and height wraps the
            // content. This is set after super.onStart, by which point the dialog is showing.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be dropped before content is added to the window, which the dialog
        // fragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ad, container, false);
        ImageView ivAd = view.findViewById(R.id.iv_ad);
        ImageLoader.loadImage(ivAd, getArguments().getString(EXTRA_IMAGE_URL));
        ivAd.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, and only for the image view.
        if (v.getId() == R.id.iv_ad && callback != null) {
            callback.adClick();
        }
        dismiss();
    }

    public interface Callback {
        void adClick();
    }
}
