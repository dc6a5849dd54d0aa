/*
 * Bottom picker with two wheels, top-level industries on the left and the selected industry's
 * sub-industries on the right. One shared instance from create() is reused: show() stores the list
 * and resets both indices, onCreateView binds the views and fills the wheels, and wheel changes
 * keep the indices current and rebuild the right wheel. Tapping complete passes the chosen pair to
 * the callback, and any handled click dismisses the dialog. setLeftText and setRightText only take
 * effect if called before the view is created.
 */
package me.tallaro.android.bydeal.module.palm.dialog;

import android.graphics.drawable.ColorDrawable;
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

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.wheel.OnWheelChangedListener;
import me.tallaro.base.wheel.WheelView;
import me.tallaro.base.wheel.adapters.ArrayWheelAdapter;

public class IndustryRowDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    private View rootView;
    private TextView cancel;
    private TextView complete;
    private WheelView mViewIndustry;
    private WheelView mViewSubIndustry;
    private WheelView mViewDistrict;
    /**
     * Indices are kept in sync by onChanged; onClick reads these fields, not the wheels.
     */
    private int mIndustryIndex;
    private int mSubIndustryIndex;
    private List<IndustryListEntity> mData;
    private String left, right;
    private Callback callbackClass;

    public static IndustryRowDialog create() {
        return InstanceHolder.instance;
    }

    /**
     * Data and indices are replaced even when the dialog is already added, but the wheels are
     * filled only in onCreateView, so the new list shows up the next time the view is created.
     */
    public void show(FragmentManager fm, List<IndustryListEntity> datas) {
        mData = datas;
        mIndustryIndex = 0;
        mSubIndustryIndex = 0;
        if (isAdded()) return;
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, IndustryRowDialog.class.getSimpleName());
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The window fills the screen below the status bar, for example 1920 - 72 = 1848 px; a
        // zero result falls back to MATCH_PARENT.
        int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        layoutParams.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // The address layout is reused: the province and city wheels hold industries and
        // sub-industries, and the district wheel is hidden.
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);
        init();
        initData();
        return rootView;
    }

    public void setLeftText(String text) {
        left = text;
    }

    public void setRightText(String text) {
        right = text;
    }

    private void init() {
        cancel = rootView.findViewById(R.id.cancel);
        complete = rootView.findViewById(R.id.complete);
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);
        mViewIndustry = rootView.findViewById(R.id.id_province);
        mViewSubIndustry = rootView.findViewById(R.id.id_city);
        mViewDistrict = rootView.findViewById(R.id.id_district);

        mViewIndustry.setVisibility(View.VISIBLE);
        mViewSubIndustry.setVisibility(View.VISIBLE);
        mViewDistrict.setVisibility(View.GONE);

        mViewIndustry.setVisibleItems(7);
        mViewSubIndustry.setVisibleItems(7);

        mViewIndustry.addChangingListener(this);
        mViewSubIndustry.addChangingListener(this);
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Empty or unset text keeps the button labels from the layout.
        if (!TextUtils.isEmpty(left)) {
            cancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            complete.setText(right);
        }
        mViewSubIndustry.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // With no data or no attached context the adapters are never set, so both wheels stay
        // empty.
        if (mData != null && mData.size() > 0 && getContext() != null) {
            IndustryListEntity[] industrys = mData.toArray(new IndustryListEntity[mData.size()]);
            ArrayWheelAdapter<IndustryListEntity> adapter = new ArrayWheelAdapter<IndustryListEntity>(getContext(), industrys) {
                @Override
                public CharSequence getItemText(int index) {
                    // The title is looked up in mData by position, which matches the array built
                    // above; a null title shows as an empty row.
                    String name = mData.get(index).getTitle();
                    if (name != null) {
                        return name;
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewIndustry.setViewAdapter(adapter);
            updateChildes();
        }
    }

    /**
     * Rebuilds the right wheel from the left wheel's current item and moves it back to the first
     * row. It expects the selected industry to have a non-null child list.
     */
    private void updateChildes() {
        int industryIndex = mViewIndustry.getCurrentItem();
        List<IndustryListEntity.ChildsBean> subIndustryList = mData.get(industryIndex).getChilds();
        IndustryListEntity.ChildsBean[] subIndustries = subIndustryList.toArray(new IndustryListEntity.ChildsBean[subIndustryList.size()]);
        if (getContext() != null) {
            ArrayWheelAdapter<IndustryListEntity.ChildsBean> adapter = new ArrayWheelAdapter<IndustryListEntity.ChildsBean>(getContext(), subIndustries) {
                @Override
                public CharSequence getItemText(int index) {
                    String name = subIndustries[index].getTitle();
                    if (name != null) {
                        return name;
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewSubIndustry.setViewAdapter(adapter);
            mViewSubIndustry.setCurrentItem(0);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changing the industry rebuilds the sub-industry list, so the old sub index no longer
        // refers to the new list.
        if (wheel == mViewIndustry) {
            mIndustryIndex = newValue;
            updateChildes();
        } else if (wheel == mViewSubIndustry) {
            mSubIndustryIndex = newValue;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete) {
            // The pair is sent only when a callback is set and the industry index is inside the
            // list.
            if (callbackClass != null && !CollectionUtils.isEmpty(mData) && mIndustryIndex >= 0 && mIndustryIndex < mData.size()) {
                IndustryListEntity industry = mData.get(mIndustryIndex);
                List<IndustryListEntity.ChildsBean > subIndustryList = industry.getChilds();
                IndustryListEntity.ChildsBean  subIndustry = null;
                // The sub-industry stays null when the industry has no children or the index is
                // out of range; for example, index 5 with 3 children gives null.
                if (!CollectionUtils.isEmpty(subIndustryList) && mSubIndustryIndex >= 0 && mSubIndustryIndex < subIndustryList.size()) {
                    subIndustry = subIndustryList.get(mSubIndustryIndex);
                }
                callbackClass.choose(industry, subIndustry);
            }
        }
        // Every click reaches this line, including the background rl_all and cancel, so the dialog
        // always closes.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance outlives its views, so the references are dropped here.
        rootView = null;
        cancel = null;
        complete = null;
        mViewIndustry = null;
        mViewSubIndustry = null;
        mViewDistrict = null;
        // Clearing the callback on the shared instance stops a later create() from reporting to an
        // old listener.
        if (this == InstanceHolder.instance) {
            callbackClass = null;
        }
    }

    public IndustryRowDialog setCallbackClass(Callback callbackClass) {
        this.callbackClass = callbackClass;
        return this;
    }

    public interface Callback {
        void choose(IndustryListEntity industry, IndustryListEntity.ChildsBean  subIndustry);
    }

    /**
     * The holder class is initialized on the first create() call, and the JVM's
     * class-initialization rules create exactly one instance.
     */
    private static final class InstanceHolder {
        private final static IndustryRowDialog instance = new IndustryRowDialog();
    }
}
