/*
 * Collects the details for a new personal business entry (name, gender, phone, region and
 * occupation identity) and passes them to the rating publish screen. init starts loading the
 * industry list so the identity dialog has choices. The gender, region and identity dialogs store
 * each pick in fields and also write it into the centre text of the input items. Tapping the
 * title's submit text runs checkArgs on the displayed values, then builds a RatingMerchantEntity
 * from the fields and starts PublishRatingFrag with it.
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
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.android.bydeal.module.rating.RatingConstant;

@LayoutRes(resId = R.layout.frag_create_freelance)
public class CreateFreelanceFrag extends BaseFragment {
    /**
     * These views are injected by CreateFreelanceFrag_ViewBinding and set back to null on unbind,
     * so they are usable only between binding and unbinding.
     */
    @BindView(R.id.item_real_name)
    ItemFunctionInputCompt itemRealName;
    @BindView(R.id.item_gender)
    ItemFunctionInputCompt itemGender;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.item_identity)
    ItemFunctionInputCompt itemIdentity;
    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;

    /**
     * Filled in init with the two localized gender names. The sex dialog is built from this list
     * on the first tap and then reused.
     */
    private ArrayList<NameItem> mGenderArrays = new ArrayList<>();
    private CmChooseDialogFragment mSexDialog;
    /**
     * Stays empty until the industry request succeeds, and the identity dialog is shown with
     * whatever the list holds at that moment.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    private IndustryRowDialog mJobDialog;
    /**
     * The last region pick from the address dialog. Any of the three may be null, and each is
     * copied into the entity only when it is set.
     */
    private AreaModel mProvince, mCity, mArea;
    /**
     * Created on the first identity pick and then updated in place. A later pick without a second
     * level clears key2 and name2.
     */
    private IdentityEntity identityEntity;

    @Override
    protected String getTitle() {
        return "新建商号（个人）";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(getString(R.string.common_submit));
        // Clearing first keeps the list at exactly two entries if init runs again on the same
        // instance.
        mGenderArrays.clear();
        mGenderArrays.add(new SimpleNameItem(getString(R.string.common_male)));
        mGenderArrays.add(new SimpleNameItem(getString(R.string.common_female)));
        getIndustryIdentityList();
    }

    @Override
    public void onRightTextClick() {
        // Nothing is built unless every check passes; checkArgs has already shown a toast for the
        // first failure.
        if (checkArgs()) {
            RatingMerchantEntity entity = new RatingMerchantEntity();
            entity.setBusinessName(itemRealName.getEditTextValue());
            // Gender is read back from the displayed text. Only the exact text 男 gives male; any
            // other value gives female.
            entity.setSex("男".equals(itemGender.getTvCenterValue()) ? "male" : "female");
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

            if (identityEntity != null) {
                // The whole identity is serialized to one JSON string with Gson, so both levels
                // travel together.
                entity.setIdentity(new Gson().toJson(identityEntity));
                // The child key prefers the second-level marker and falls back to the first when
                // key2 is empty. For example, key1 A with an empty key2 gives A.
                entity.setChildIdentityKey(TextUtils.isEmpty(identityEntity.getKey2()) ? identityEntity.getKey1() : identityEntity.getKey2());
            }
            entity.setPhone(itemPhone.getEditTextValue());
            entity.setRatingType(RatingConstant.RatingType.PERSON);
            start(PublishRatingFrag.newInstance(entity, false));
        }
    }

    @OnClick({R.id.item_gender, R.id.item_identity, R.id.item_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_gender:
                showSexDialog();
                break;
            case R.id.item_identity:
                showJobDialog();
                break;
            case R.id.item_area:
                showAreaDialog();
                break;
        }
    }


    /**
     * Checks run in this order and stop at the first failure, each with its own toast: name,
     * gender, phone present, phone format through PhoneUtils, region, identity. Region and
     * identity are judged by their displayed text, not by the fields behind it.
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(itemRealName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(itemGender.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择性别");
            return false;
        }
        String phone = itemPhone.getEditTextValue();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(_mActivity, "请输入手机号码");
            return false;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast(_mActivity, "手机号码格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(itemArea.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择地区");
            return false;
        }

        if (TextUtils.isEmpty(itemIdentity.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择职业身份");
            return false;
        }
        return true;
    }


    /**
     * 职业身份
     */
    private void getIndustryIdentityList() {
        RepoProvider.getInstance().getBizRepo().getIndustryIdentityList()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The untyped result is passed on as a raw List, and its elements are
                        // treated as IndustryListEntity items.
                        updateIndustryDatas((List) o);
                    }

                    /**
                     * 缓存行业列表，供职业身份选择弹窗使用
                     * @param datas
                     */
                    protected void updateIndustryDatas(List<IndustryListEntity> datas) {
                        // A null or empty result leaves the cached list as it was instead of
                        // clearing it.
                        if (!CollectionUtils.isEmpty(datas)) {
                            mIndustryDatas.clear();
                            mIndustryDatas.addAll(datas);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, TextUtils.isEmpty(message) ? "职业身份列表加载失败" : message);
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                });
    }

    private void showSexDialog() {
        // The dialog is built only on the first tap and kept, so later taps reuse the same
        // instance and listener.
        if (mSexDialog == null) {
            mSexDialog = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder()
                    .setItems(mGenderArrays)
                    .setNeedCancel(false)
                    .build();
            mSexDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem nameItem, int pos) {
                    // A null pick is ignored, and the dialog stays open because dismiss is
                    // skipped.
                    if (nameItem == null) return;
                    itemGender.setValueCenter(nameItem.getName());
                    mSexDialog.dismiss();
                }
            });
        }
        mSexDialog.show(getChildFragmentManager(), "SexDialog");
    }

    private void showAreaDialog() {
        // A new address dialog is made on each tap, with districts shown and the all option
        // hidden. The callback replaces all three region fields together, so a level left unpicked
        // becomes null.
        SelectAddressDialog.create()
                .setShowDistrict(true)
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

    /**
     * Joins the non-empty names with a dash separator. For example, province P, city C and area A
     * give P - C - A.
     */
    private void setAreaUI() {
        StringBuilder stringBuffer = new StringBuilder();
        if (mProvince != null && !TextUtils.isEmpty(mProvince.getName())) {
            stringBuffer.append(mProvince.getName());
        }
        if (mCity != null && !TextUtils.isEmpty(mCity.getName())) {
            stringBuffer.append(" - ");
            stringBuffer.append(mCity.getName());
        }
        if (mArea != null && !TextUtils.isEmpty(mArea.getName())) {
            stringBuffer.append(" - ");
            stringBuffer.append(mArea.getName());
        }
        itemArea.setValueCenter(stringBuffer.toString());
    }

    private void showJobDialog() {
        // Built on the first tap only; its callback keeps updating the same identityEntity across
        // later picks.
        if (mJobDialog == null) {
            mJobDialog = new IndustryRowDialog();
            mJobDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity industryBean, IndustryListEntity.ChildsBean twoIndustryBean) {
                    if (identityEntity == null) {
                        identityEntity = new IdentityEntity();
                    }
                    if (industryBean != null) {
                        identityEntity.setKey1(industryBean.getMarker());
                        identityEntity.setName1(industryBean.getTitle());
                    }
                    if (twoIndustryBean != null) {
                        identityEntity.setKey2(twoIndustryBean.getMarker());
                        identityEntity.setName2(twoIndustryBean.getTitle());
                    } else if (industryBean != null) {
                        identityEntity.setKey2(null);
                        identityEntity.setName2(null);
                    }
                    // The label is built from the stored names rather than from the arguments.
                    setJobUI(identityEntity.getName1(), identityEntity.getName2());
                }
            });
        }
        mJobDialog.show(getChildFragmentManager(), mIndustryDatas);
    }


    /**
     * Joins the two level names with a dash separator, for example IT - Developer. If both are
     * empty, the displayed text is left as it was rather than cleared.
     */
    private void setJobUI(String industryName, String twoIndustryName) {
        StringBuilder stringBuffer = new StringBuilder();
        if (!TextUtils.isEmpty(industryName)) {
            stringBuffer.append(industryName);
        }
        if (!TextUtils.isEmpty(twoIndustryName)) {
            stringBuffer.append(" - ");
            stringBuffer.append(twoIndustryName);
        }

        if (stringBuffer.length() > 0)
            itemIdentity.setValueCenter(stringBuffer.toString());
    }
}
