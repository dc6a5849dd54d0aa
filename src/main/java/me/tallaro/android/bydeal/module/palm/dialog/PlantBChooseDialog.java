/*
 * Dialog that asks whether the B party is a person or a business. It reports the choice through
 * OnChooseListener and leaves the dialog open, so the listener decides whether to dismiss. The
 * close icon only dismisses. The window is transparent and takes 85% of the screen width.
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

import me.tallaro.android.bydeal.R;

public class PlantBChooseDialog extends DialogFragment implements View.OnClickListener {

    private OnChooseListener mListener;

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static PlantBChooseDialog newInstance() {
        Bundle args = new Bundle();
        PlantBChooseDialog fragment = new PlantBChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();//自己设置window属性
        // The window can be missing, in which case the size and background are left unchanged.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            DisplayMetrics m = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
            // On a 1080 px wide screen this gives (int) 918.0 = 918 px wide, with height fitting
            // the content.
            dialog.getWindow().setLayout((int) (0.85 * m.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_plant_b_choose, container, false);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        view.findViewById(R.id.tvUser).setOnClickListener(this);
        view.findViewById(R.id.tvBusiness).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            // The tvUser view is wired to onPerson.
            case R.id.tvUser:
                // With no listener set, tapping an option does nothing, not even dismiss.
                if (mListener != null) mListener.onPerson();
                break;
            case R.id.tvBusiness:
                if (mListener != null) mListener.onBusiness();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the listener can be set in the same chain as newInstance().
     */
    public PlantBChooseDialog setChooseListener(OnChooseListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnChooseListener {

        void onPerson();

        void onBusiness();
    }
}
