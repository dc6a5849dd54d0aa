/*
 * Sign-in result dialog. newInstance stores the points and streak strings in the fragment
 * arguments, onCreateView formats them into two text views, and onStart sizes the window. Tapping
 * the close image dismisses it.
 */
package me.tallaro.android.bydeal.base.dialog;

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
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;

public class SignInDialog extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_INTEGRAL = "extra_integral";
    private static final String EXTRA_CONTINUOUS_SIGN_IN = "extra_continuous_sign_in";

    /**
     * onCreateView reads both values from the arguments, so instances are meant to come from here
     * rather than the bare constructor.
     */
    public static SignInDialog newInstance(String integral,String continuousSignIn){
        Bundle args = new Bundle();
        args.putString(EXTRA_INTEGRAL,integral);
        args.putString(EXTRA_CONTINUOUS_SIGN_IN,continuousSignIn);
        SignInDialog signInDialog = new SignInDialog();
        signInDialog.setArguments(args);
        return signInDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window is configured in onStart, once the dialog exists. Width is 85% of the
        // screen, e.g. 1080 px gives 918 px, and height wraps the content.
        if (dialog != null && dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        TextView integral = (TextView) view.findViewById(R.id.tv_integral);
        TextView continueSignIn = (TextView) view.findViewById(R.id.tv_continue_sign_in);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        String integralStr = getArguments().getString(EXTRA_INTEGRAL);
        String continuousSignIn = getArguments().getString(EXTRA_CONTINUOUS_SIGN_IN);
        // The argument strings are inserted as given, so a null value shows as the text "null".
        integral.setText("签到成功,积分+" + integralStr);
        continueSignIn.setText("连续签到" + continuousSignIn + "天,连续签到有额外积分");
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            dismiss();
        }
    }
}
