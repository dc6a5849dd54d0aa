/*
 * Collects a new merchant's company name, brand, industry, phone, region and address, then packs
 * them into a RatingMerchantEntity and opens PublishRatingFrag with it. On init it starts an
 * industry-list request whose results fill mIndustryDatas, the list the industry dialog later
 * shows. The region and industry dialogs store their picks in mProvince, mCity, mArea and
 * identityEntity and show them as text in their rows. Submitting from the title's right text runs
 * checkArgs, which reads that row text, so a pick must be displayed before submit succeeds.
 * isFromHtml goes from the arguments straight through to the next screen.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;

@LayoutRes(resId = R.layout.frag_create_merchant)
public class CreateMerchantFrag extends BaseFragment {

    @BindView(R.id.item_company_name)
    ItemFunctionInputCompt itemCompanyName;
    @BindView(R.id.item_brand)
    ItemFunctionInputCompt itemBrand;
    @BindView(R.id.item_industry)
    ItemFunctionInputCompt itemIndustry;
    @BindView(R.id.item_tel)
    ItemFunctionInputCompt itemTel;
    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;
    @BindView(R.id.item_address)
    ItemFunctionInputCompt itemAddress;

    /**
     * The three region levels are set together by the area dialog callback; any may be null, and a
     * null level leaves its name and key unset on the submitted entity.
     */
    private AreaModel mProvince;
    private AreaModel mCity;
    private AreaModel mArea;
    /**
     * Created on the first industry click and reused afterwards, so its callback keeps writing
     * into this fragment's identityEntity.
     */
    private IndustryRowDialog mIndustryDialog;
    /**
     * Filled later by getIndustryList, so opening the dialog before the request returns shows
     * whatever the list holds then, initially empty.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    /**
     * Created on the first industry choice and holding level-one key and name plus level-two key
     * and name; a later choice without a child clears key2 and name2.
     */
    private IdentityEntity identityEntity;
    private boolean isFromHtml;

    /**
     * Stores the flag under "isFromHtml", the key init reads back with a default of false.
     */
    public static CreateMerchantFrag newInstance(boolean isFromHtml) {
        Bundle args = new Bundle();
        args.putBoolean("isFromHtml",isFromHtml);
        CreateMerchantFrag fragment = new CreateMerchantFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View v, Bundle savedInstanceState) {
        setCmTitleRightText(getResources().getString(R.string.common_submit));
        getIndustryList();
        // Read after the industry request has started; only onRightTextClick uses it, when
        // forwarding to PublishRatingFrag.
        isFromHtml = getArguments().getBoolean("isFromHtml",false);
    }

    @Override
    public void onRightTextClick() {
        //提交
        if (checkArgs()) {
            RatingMerchantEntity entity = new RatingMerchantEntity();
            entity.setBusinessName(itemCompanyName.getEditTextValue());
            entity.setBrand(itemBrand.getEditTextValue());
            // Each region level is copied only when picked, as both its display name and its code.
            if (mCity != null) {
                entity.setCity(mCity.getName());
                entity.setCityKey(mCity.getCode());
            }

            if (mProvince != null) {
                entity.setProvince(mProvince.getName());
                entity.setProvinceKey(mProvince.getCode());
            }

            if (mArea != null) {
                entity.setCounty(mArea.getName());
                entity.setCountyKey(mArea.getCode());
            }

            // The whole identity goes as JSON, while the child key takes key2 if non-empty, else
            // key1; a choice with only a parent marker therefore sends that parent's key.
            if (identityEntity != null) {
                entity.setIdentity(new Gson().toJson(identityEntity));
                entity.setChildIdentityKey(TextUtils.isEmpty(identityEntity.getKey2()) ? identityEntity.getKey1() : identityEntity.getKey2());
            }

            entity.setAddress(itemAddress.getEditTextValue());
            entity.setTel(itemTel.getEditTextValue());
            entity.setBrand(itemBrand.getEditTextValue());
            // Marks this as a business rating; HotRatingListFrag opens MerchantHomeFrag with the
            // same "BUSINESS" string.
            entity.setRatingType("BUSINESS");
            start(PublishRatingFrag.newInstance(entity,isFromHtml));
        }
    }

    /**
     * Both rows share this handler, wired by the generated binding with debounced listeners; the
     * switch picks the dialog by view id.
     */
    @OnClick({R.id.item_area, R.id.item_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_industry:
                showIndustryDialog();
                break;
            case R.id.item_area:
                showAreaDialog();
                break;
        }
    }

    /**
     * Checks company name, industry, region and address in that order and stops at the first empty
     * one with a toast, so only one message shows at a time. Industry and region are checked
     * through their rows' displayed text, not the model fields, and brand and phone are never
     * required.
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(itemCompanyName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入公司名称");
            return false;
        }
        if (TextUtils.isEmpty(itemIndustry.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择行业");
            return false;
        }

        if (TextUtils.isEmpty(itemArea.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(itemAddress.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入公司地址");
            return false;
        }
        return true;
    }

    /**
     * Runs once per init; a null or empty result leaves the current list as it is, and errors are
     * shown as a toast.
     */
    private void getIndustryList() {
        RepoProvider.getInstance().getBizRepo().getIndustryList().subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                // The subscriber is raw, so the emitted value arrives as Object and is cast to the
                // industry list here.
                saveIndustries((List<IndustryListEntity>) o);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(_mActivity, msg);
            }

            // Clears and refills in place, keeping the same list instance that showIndustryDialog
            // passes to the dialog.
            protected void saveIndustries(List<IndustryListEntity> industries) {
                if (!CollectionUtils.isEmpty(industries)) {
                    mIndustryDatas.clear();
                    mIndustryDatas.addAll(industries);
                }
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * Joins the non-empty level names with " - ", e.g. province "A", city "B", no district gives
     * "A - B"; a missing province with a present city makes the text start with " - ".
     */
    private void setAreaUI() {
        StringBuilder builder = new StringBuilder();
        if (mProvince != null && !TextUtils.isEmpty(mProvince.getName())) {
            builder.append(mProvince.getName());
        }

        if (mCity != null && !TextUtils.isEmpty(mCity.getName())) {
            builder.append(" - ");
            builder.append(mCity.getName());
        }

        if (mArea != null && !TextUtils.isEmpty(mArea.getName())) {
            builder.append(" - ");
            builder.append(mArea.getName());
        }

        itemArea.setValueCenter(builder.toString());
    }

    /**
     * Shows the dialog with district level on and showAll off; the callback overwrites all three
     * levels at once, nulls included, before refreshing the row text.
     */
    private void showAreaDialog() {
        SelectAddressDialog.create().setShowDistrict(true)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {

                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel area) {
                        mProvince = province;
                        mCity = city;
                        mArea = area;
                        setAreaUI();
                    }
                })
                .show(getChildFragmentManager());
    }

    private void showIndustryDialog() {
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {

                @Override
                public void choose(IndustryListEntity parent, IndustryListEntity.ChildsBean child) {
                    if (identityEntity == null) {
                        identityEntity = new IdentityEntity();
                    }

                    if (parent != null) {
                        identityEntity.setKey1(parent.getMarker());
                        identityEntity.setName1(parent.getTitle());
                    }

                    if (child != null) {
                        identityEntity.setKey2(child.getMarker());
                        identityEntity.setName2(child.getTitle());
                    } else {
                        identityEntity.setKey2(null);
                        identityEntity.setName2(null);
                    }
                    setIndustryUI(identityEntity.getName1(), identityEntity.getName2());
                }
            });
        }
        // The list is handed over at each show, so data that arrived after the first click appears
        // on the next opening.
        mIndustryDialog.show(getFragmentManager(), mIndustryDatas);

    }

    /**
     * Writes only when at least one name is non-empty, e.g. ("Food", "Bakery") gives "Food -
     * Bakery", while two empties keep the row's old text.
     */
    private void setIndustryUI(String topIndustry, String childIndustry) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(topIndustry)) {
            builder.append(topIndustry);
        }
        if (!TextUtils.isEmpty(childIndustry)) {
            builder.append(" - ");
            builder.append(childIndustry);
        }
        if (builder.length() > 0) {
            itemIndustry.setValueCenter(builder.toString());
        }
    }

    @Override
    protected String getTitle() {
        return "新建商号";
    }
}
