/*
 * Shows a single-column wheel picker of city entries and reports the one chosen. A caller gets the
 * shared instance from create(), optionally sets button texts and callbacks, then calls show()
 * with the list, which stores it and resets the selection before adding the fragment. onCreateView
 * inflates the three-wheel address layout, hides the two outer wheels and fills the middle one
 * from the stored list. Scrolling that wheel updates chooseIndex. Pressing complete passes the
 * entry at that index to whichever callbacks are set, and every click handled here then dismisses
 * the dialog.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.ec.CitysEntity;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.wheel.OnWheelChangedListener;
import me.tallaro.base.wheel.WheelView;
import me.tallaro.base.wheel.adapters.ArrayWheelAdapter;

public class SelectSingleCitysDialog extends DialogFragment implements View.OnClickListener,
        OnWheelChangedListener {

    /**
     * Custom texts for the cancel and complete buttons. init() applies them only when non-empty,
     * so they take effect only if set before the view is created.
     */
    private String left, right;
    private TextView cancel, complete;

    private View rootView;

    /**
     * 单列数据
     */
    private WheelView mViewSingle;
    /**
     * 三列数据
     */
    private WheelView mViewProvince;
    private WheelView mViewDistrict;
    private SelectSingleCallback callback;
    private SelectSingleClassCallback callbackClass;
    private List<CitysEntity.CitysBean> mData;
    /**
     * Row the wheel currently rests on. show() resets it to 0, onChanged() updates it, and
     * onClick() reads it to pick the entry.
     */
    private int chooseIndex;

    public SelectSingleCitysDialog() {
    }

    @SuppressWarnings("unchecked")
    public static SelectSingleCitysDialog create() {
        // Returns the one instance held by SingletonHolder, so every caller shares it, along with
        // any texts, callbacks and data the previous caller left on it.
        return SingletonHolder.instance;
    }

    /**
     * The instance is built the first time create() touches this holder class, and JVM class
     * initialization guards that step.
     */
    private static final class SingletonHolder {
        private static final SelectSingleCitysDialog instance = new SelectSingleCitysDialog();
    }

    /**
     * The data and selection are stored before the isAdded check, so a call while the dialog is
     * already attached only replaces mData. The wheel adapter is built only in onCreateView.
     */
    public void show(FragmentManager manager, List<CitysEntity.CitysBean> data) {
        this.mData = data;
        chooseIndex = 0;
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, SelectSingleCitysDialog.class.getSimpleName());
        // commitAllowingStateLoss lets the add proceed even after the host has saved its state,
        // accepting that the transaction may not survive a restore.
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    /**
     * Gives the window a transparent background and full width. Its height is screen height minus
     * status bar height; for example, 1920 - 63 gives 1857. A difference of 0 falls back to
     * MATCH_PARENT.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
                params.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, so this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Reuses the address layout, which holds three wheels; only the middle one (id_city) is
        // used here.
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);

        // init() must run first, because initData() uses mViewSingle, which init() looks up.
        init();
        initData();
        return rootView;
    }

    /**
     * Drops view references when the view is torn down, so the long-lived shared instance does not
     * keep the old view tree in memory.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        cancel = null;
        complete = null;
        mViewSingle = null;
        mViewProvince = null;
        mViewDistrict = null;
    }

    public void setLeftText(String left) {
        this.left = left;
    }

    public void setRightText(String right) {
        this.right = right;
    }

    private void init() {
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        complete = (TextView) rootView.findViewById(R.id.complete);
        // Clicks on the rl_all container reach onClick(). Their id is not complete, so they only
        // dismiss.
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);

        mViewProvince = (WheelView) rootView.findViewById(R.id.id_province);
        mViewSingle = (WheelView) rootView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) rootView.findViewById(R.id.id_district);

        mViewProvince.setVisibility(View.GONE);
        mViewDistrict.setVisibility(View.GONE);
        mViewSingle.addChangingListener(this);

        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Keeps the layout's own button text unless a non-empty override was set.
        if (!TextUtils.isEmpty(left)) {
            cancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            complete.setText(right);
        }
        mViewSingle.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches an adapter only when the list is non-empty and the fragment has a context. With
     * null or empty data the wheel gets no adapter.
     */
    private void initData() {
        if (mData != null && mData.size() > 0) {
            if (getContext() != null) {
                CitysEntity.CitysBean[] array = mData.toArray(new CitysEntity.CitysBean[mData.size()]);
                ArrayWheelAdapter<CitysEntity.CitysBean> adapter = new ArrayWheelAdapter<CitysEntity.CitysBean>(
                        getContext(), array) {
                    @Override
                    public CharSequence getItemText(int index) {
                        // Labels are read from mData by index rather than from the array. A null
                        // city name shows as empty text.
                        String str = mData.get(index).getCity();
                        return str != null ? str : "";
                    }
                };
                adapter.setItemResource(R.layout.view_text_item);
                adapter.setItemTextResource(R.id.text);
                mViewSingle.setViewAdapter(adapter);
                mViewSingle.setVisibleItems(7);
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        chooseIndex = newValue;
    }

    @Override
    public void onClick(View v) {
        // Only complete reports a choice, and only for an index inside the list; with 3 entries,
        // index 3 is rejected. Both callbacks may fire on the same click.
        if (v.getId() == R.id.complete && mData != null && chooseIndex < mData.size()) {
            if (callback != null) {
                callback.choose(mData.get(chooseIndex).getCity(), mData.get(chooseIndex).getCityKey());
            }
            if (callbackClass != null) {
                callbackClass.choose(mData.get(chooseIndex));
            }
        }
        dismiss();
    }

    /**
     * Independent of callback; setting one does not clear the other.
     */
    public SelectSingleCitysDialog setCallbackClass(SelectSingleClassCallback callbackClass) {
        this.callbackClass = callbackClass;
        return this;
    }

    public void setCallback(SelectSingleCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback, but returns this for chaining.
     */
    public SelectSingleCitysDialog setChooseCallback(SelectSingleCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Receives the chosen entry's city text and its city key.
     */
    public interface SelectSingleCallback {
        void choose(String des, String cityKey);
    }

    public interface SelectSingleClassCallback {
        void choose(CitysEntity.CitysBean cityBean);
    }
}
