/*
 * Shows a business-cooperation form and submits it when the title bar's right text is tapped. The
 * area row opens an address picker whose result fills the province, city and district fields. The
 * type row loads the cooperation categories on its first use, caches them, and then opens a
 * single-choice dialog that sets mTypeMarker. Submission checks the inputs in a fixed order, shows
 * one message for the first problem it finds, and only then calls commit, which locks the submit
 * text until the request completes.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * 业务合作
 * 我的中使用到的业务
 */

@LayoutRes(resId = R.layout.frag_business_cooperation)
public class BusinessCooperationFrag extends BaseFragment {

    @BindView(R.id.item_name)
    ItemFunctionInputCompt itemName;

    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;

    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;

    @BindView(R.id.item_type)
    ItemFunctionInputCompt itemType;

    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * A code of 0 means nothing has been chosen yet, and onTitleRightTextClick treats a zero
     * mProvinceCode as "area not selected".
     */
    private long mProvinceCode = 0L;
    private String mProvinceName = "";
    private long mCityCode = 0L;
    private String mCityName = "";
    private long mAreaCode = 0L;
    private String mAreaName = "";
    /**
     * An empty marker means no cooperation type has been chosen yet, and submission is blocked
     * until the type dialog sets it.
     */
    private String mTypeMarker = "";
    private SelectSingleRowDialog mTypeDialog;
    /**
     * Stays null or empty until getType receives a non-empty list. dialogType uses it to decide
     * whether to fetch again or open the dialog.
     */
    private List<ClassifyEntity> mListType;


    @Override
    protected String getTitle() {
        return getString(R.string.business_cooperation);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(getString(R.string.commit));
    }

    /**
     * Only the first failing check produces a toast. For example, a filled name with the phone " "
     * fails the second check, because stripping spaces leaves length 0.
     */
    @Override
    public void onTitleRightTextClick() {
        String name = itemName.getEditTextValue();
        String phone = itemPhone.getEditTextValue();
        String content = etContent.getEditTextValue();
        //判断
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getContext(), "请输入姓名");
        } else if (phone.replace(" ", "").length() == 0) {
            ToastUtils.showToast(getContext(), "请输入手机号");
        } else if (!PhoneUtils.isValidPhone(phone.replace(" ", ""))) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
        } else if (mProvinceCode == 0) {
            ToastUtils.showToast(getContext(), "请选择地区");
        } else if (TextUtils.isEmpty(mTypeMarker)) {
            ToastUtils.showToast(getContext(), "请选择合作类型");
        } else {
            //提交
            commit(name, phone, mProvinceCode, mProvinceName, mCityCode, mCityName, mAreaCode, mAreaName, mTypeMarker, content);
        }
    }

    @OnClick({R.id.item_area, R.id.item_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_area:
                dialogArea();
                break;
            case R.id.item_type:
                dialogType();
                break;
        }
    }

    private void dialogArea() {
        // setShowDistrict(true) lets the user pick down to district level, and the callback below
        // receives null for any level that was not chosen.
        SelectAddressDialog.create().setShowDistrict(true).setShowAll(false).setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel area) {
                StringBuilder builder = new StringBuilder();

                if (province != null) {
                    // Long.parseLong throws NumberFormatException if the picker returns a code
                    // that is not numeric.
                    mProvinceCode = Long.parseLong(province.getCode());
                    mProvinceName = province.getName();

                    builder.append(province.getName());
                }

                if (city != null) {
                    mCityCode = Long.parseLong(city.getCode());
                    mCityName = city.getName();

                    builder.append(" ");
                    builder.append(city.getName());
                }

                if (area != null) {
                    mAreaCode = Long.parseLong(area.getCode());
                    mAreaName = area.getName();

                    builder.append(" ");
                    builder.append(area.getName());
                } else {
                    mAreaCode = 0L;
                    mAreaName = "";
                }

                // The row shows the chosen names joined by single spaces, for example
                // "ProvinceName CityName DistrictName".
                itemArea.setValueCenter(builder.toString());
            }
        }).show(getChildFragmentManager());
    }

    private void dialogType() {
        // The categories are fetched lazily, only on the first tap or after an earlier fetch
        // returned nothing.
        if (CollectionUtils.isEmpty(mListType)) {
            getType();
        } else {
            showTypeDialog();
        }
    }

    private void getType() {
        showLoading();

        RepoProvider.getInstance().getProfileRepo().getClassifys("cooperation").subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleTypeList((List<ClassifyEntity>) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleTypeList(List<ClassifyEntity> list) {
                // On an empty result no dialog opens and mListType stays unset, so the next tap on
                // the type row fetches again.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                mListType = list;

                showTypeDialog();
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private void showTypeDialog() {
        // A new dialog is built on each call, so the callback always writes into this fragment's
        // current mTypeMarker and itemType.
        mTypeDialog = SelectSingleRowDialog.create().setCallbackClass(new SelectSingleRowDialog.SelectSingleClassCallback() {
            @Override
            public void choose(ClassifyEntity data) {
                if (data == null) {
                    return;
                }

                mTypeMarker = data.getMarker();

                itemType.setValueCenter(data.getName());
            }
        });

        mTypeDialog.show(getChildFragmentManager(), mListType);
    }

    private void commit(String name, String phone, long provinceCode, String provinceName, long cityCode, String cityName, long areaCode, String areaName, String marker, String remark) {
        showLoading();
        // The submit text is disabled to prevent a second submission while the request runs, and
        // _onComplete re-enables it.
        getTitleBar().getRightText().setEnabled(false);
        RepoProvider.getInstance().getProfileRepo().saveCooperation("app", name, phone, provinceCode, provinceName, cityCode, cityName, areaCode, areaName, marker, remark).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleSaveResult((Boolean) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleSaveResult(Boolean result) {
                // A false result leaves the user on the form without any message; only true shows
                // the toast and closes the page.
                if (result) {
                    ToastUtils.showToast(getContext(), "提交成功");
                    pop();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                getTitleBar().getRightText().setEnabled(true);
            }
        });
    }
}
