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
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private int mChooseIndex1;
    private int mChooseIndex2;
    private List<IndustryListEntity> mData;
    private String left, right;
    private Callback callbackClass;

    public static IndustryRowDialog create() {
        return InstanceHolder.instance;
    }

    public void show(FragmentManager fm, List<IndustryListEntity> datas) {
        mData = datas;
        mChooseIndex1 = 0;
        mChooseIndex2 = 0;
        if (isAdded()) return;
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, IndustryRowDialog.class.getSimpleName());
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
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
        mViewProvince = rootView.findViewById(R.id.id_province);
        mViewCity = rootView.findViewById(R.id.id_city);
        mViewDistrict = rootView.findViewById(R.id.id_district);

        mViewProvince.setVisibility(View.VISIBLE);
        mViewCity.setVisibility(View.VISIBLE);
        mViewDistrict.setVisibility(View.GONE);

        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);

        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (!TextUtils.isEmpty(left)) {
            cancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            complete.setText(right);
        }
        mViewCity.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (mData != null && mData.size() > 0 && getContext() != null) {
            IndustryListEntity[] industrys = mData.toArray(new IndustryListEntity[mData.size()]);
            ArrayWheelAdapter<IndustryListEntity> adapter = new ArrayWheelAdapter<IndustryListEntity>(getContext(), industrys) {
                @Override
                public CharSequence getItemText(int index) {
                    String name = mData.get(index).getTitle();
                    if (name != null) {
                        return name;
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewProvince.setViewAdapter(adapter);
            updateChildes();
        }
    }

    private void updateChildes() {
        int pcurrent = mViewProvince.getCurrentItem();
        List<IndustryListEntity.ChildsBean> mCitisDatasList = mData.get(pcurrent).getChilds();
        IndustryListEntity.ChildsBean[] mCitisDatas = mCitisDatasList.toArray(new IndustryListEntity.ChildsBean[mCitisDatasList.size()]);
        if (getContext() != null) {
            ArrayWheelAdapter<IndustryListEntity.ChildsBean> adapter = new ArrayWheelAdapter<IndustryListEntity.ChildsBean>(getContext(), mCitisDatas) {
                @Override
                public CharSequence getItemText(int index) {
                    String name = mCitisDatas[index].getTitle();
                    if (name != null) {
                        return name;
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewCity.setViewAdapter(adapter);
            mViewCity.setCurrentItem(0);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            mChooseIndex1 = newValue;
            updateChildes();
        } else if (wheel == mViewCity) {
            mChooseIndex2 = newValue;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete) {
            if (callbackClass != null && !CollectionUtils.isEmpty(mData) && mChooseIndex1 >= 0 && mChooseIndex1 < mData.size()) {
                IndustryListEntity Industry = mData.get(mChooseIndex1);
                List<IndustryListEntity.ChildsBean > ss = Industry.getChilds();
                IndustryListEntity.ChildsBean  childs = null;
                if (!CollectionUtils.isEmpty(ss) && mChooseIndex2 >= 0 && mChooseIndex2 < ss.size()) {
                    childs = ss.get(mChooseIndex2);
                }
                callbackClass.choose(Industry, childs);
            }
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        cancel = null;
        complete = null;
        mViewProvince = null;
        mViewCity = null;
        mViewDistrict = null;
        if (this == InstanceHolder.instance) {
            callbackClass = null;
        }
    }

    public IndustryRowDialog setCallbackClass(Callback callbackClass) {
        this.callbackClass = callbackClass;
        return this;
    }

    public interface Callback {
        void choose(IndustryListEntity Industry, IndustryListEntity.ChildsBean  childs);
    }

    private static final class InstanceHolder {
        private final static IndustryRowDialog instance = new IndustryRowDialog();
    }
}
