/*
 * Shows a help dialog with one logo image and a text body, built from three strings that
 * newInstance stores in the fragment arguments. onCreateView reads those arguments back, prefers
 * the 3x logo over the 2x one, and wires the close icon to dismiss. onStart then makes the window
 * background transparent and sizes the window to 85% of the display width.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.util.ImageLoader;

public class CmHelpDialog extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_LOGO_2X = "extra_logo_2X";
    private static final String EXTRA_LOGO_3X = "extra_logo_3X";
    private static final String EXTRA_CONTENT = "extra_content";


    /**
     * The strings go into the arguments Bundle rather than into fields, so they can be read again
     * when the framework recreates the fragment. Null or empty values are allowed, and
     * onCreateView skips them.
     */
    public static CmHelpDialog newInstance(String logo2x, String logo3x, String conten) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LOGO_2X, logo2x);
        args.putString(EXTRA_LOGO_3X, logo3x);
        args.putString(EXTRA_CONTENT, conten);

        CmHelpDialog fragment = new CmHelpDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the display width, truncated to an int: on a 1080-pixel-wide
            // display that is 918 pixels. The height follows the content.
            dialog.getWindow().setLayout((int) (0.85 * dm.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before the content view is attached, and that
        // happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.cm_dialog_help, container, false);
        ImageView imgLogo = (ImageView) inflate.findViewById(R.id.imgLogo);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tvContent);
        inflate.findViewById(R.id.imgClose).setOnClickListener(this);

        String logo2x = getArguments().getString(EXTRA_LOGO_2X);
        String logo3x = getArguments().getString(EXTRA_LOGO_3X);
        String content = getArguments().getString(EXTRA_CONTENT);
        // The 3x logo wins when both are set. With neither set, the image view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(logo3x)) {
            ImageLoader.load(imgLogo, logo3x);
        } else if (!TextUtils.isEmpty(logo2x)) {
            ImageLoader.load(imgLogo, logo2x);
        }
        // Empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            dismiss();
        }
    }
}
