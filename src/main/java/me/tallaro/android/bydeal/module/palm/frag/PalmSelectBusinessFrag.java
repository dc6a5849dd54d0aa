/*
 * Shows a form for the second-party business and its agent, fills it from a publish entity, and
 * returns the updated entity to the caller. init reads the entity and a list of forbidden phones
 * from the arguments, starts loading the industry list, fills the form through setUI and then
 * enables or disables fields through setUIEditable. The industry and area pickers write the chosen
 * parent/child and province/city/area into fields that setPlantBInfoCreate later reads. On save,
 * check validates the form; then either setPlantBInfoSearch copies a looked-up business or
 * setPlantBInfoCreate copies the form into the entity, which is set as the fragment result before
 * popping back to PalmPublishFrag2.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneEditText;

@LayoutRes(resId = R.layout.frag_palm_select_business)
public class PalmSelectBusinessFrag extends BaseFragment {

    /**
     * entity may be null, and init then creates an empty one; forbidPhones holds the numbers that
     * the agent mobile may not equal.
     */
    public static PalmSelectBusinessFrag newInstance(PalmPublishEntity entity, ArrayList<String> forbidPhones) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENTITY, entity);
        args.putStringArrayList(KEY_PHONES, forbidPhones);
        PalmSelectBusinessFrag fragment = new PalmSelectBusinessFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY_ENTITY = "publish_entity";
    private static final String KEY_PHONES = "select_people_forbid_phones";

    /**
     * After init this is never null; onRightTextClick writes the form into it and passes it back
     * as the result.
     */
    private PalmPublishEntity mPublishEntity;

    /**
     * Current industry selection, filled either from the stored identity JSON in setUI or from the
     * dialog callback; setPlantBInfoCreate serializes it back to JSON.
     */
    private IndustryListEntity mIndustryParent;
    private IndustryListEntity.ChildsBean mIndustryChild;
    /**
     * Filled asynchronously by getIndustryList. The dialog receives the list as it stands when it
     * is opened.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();

    /**
     * Current area selection, seeded by initAreaData and replaced wholesale by the area dialog
     * callback.
     */
    private AreaModel mProvince;
    private AreaModel mCity;
    private AreaModel mArea;

    /**
     * A business found by search. When it is present and mEditable is false, the form shows it
     * read-only and save copies it unchanged.
     */
    private MerchantSimpleEntity businessEntity;

    @BindView(R.id.etCompany)
    ClearEditText etCompany;
    @BindView(R.id.etBrand)
    ClearEditText etBrand;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.etPhone)
    ClearEditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    ClearEditText etAddress;
    @BindView(R.id.etAgent)
    ClearEditText etAgent;
    @BindView(R.id.etMobile)
    PhoneEditText etMobile;


    @Override
    protected String getTitle() {
        return getString(R.string.plam_select_business_title);
    }

    private IndustryRowDialog mIndustryDialog;

    /**
     * Overwritten from the entity's plantBEditable flag; it picks the branch in setUI and
     * onRightTextClick and controls which fields are enabled.
     */
    private boolean mEditable = true; //默认可以编辑
    private ArrayList<String> mForbidPhones = new ArrayList<>();

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable(KEY_ENTITY);
            if (mPublishEntity != null) {
                mEditable = mPublishEntity.isPlantBEditable();
                businessEntity = mPublishEntity.getPlantBBusinessSearch();
            }

            ArrayList<String> phones = getArguments().getStringArrayList(KEY_PHONES);
            // Only a non-empty list replaces the default; with null or empty input mForbidPhones
            // stays empty and check skips the duplicate test.
            if (!CollectionUtils.isEmpty(phones)) {
                mForbidPhones.clear();
                mForbidPhones.addAll(phones);
            }
        }

        // Guarantees a non-null entity, so the rest of the class dereferences it without checks.
        if (mPublishEntity == null) mPublishEntity = new PalmPublishEntity();
        // For the BUSINESS type the nested info object must exist, because both
        // setPlantBInfoCreate and setPlantBInfoSearch write into it only when it is non-null.
        if ("BUSINESS".equals(mPublishEntity.getPlantBType()) && mPublishEntity.getPlantBInfoBusiness() == null) {
            mPublishEntity.setPlantBInfoBusiness(new PalmPublishEntity.PlantBInfoBusiness());
        }

        setCmTitleRightText(R.string.common_save);

        // The load is asynchronous; its result only feeds the industry dialog, not the fields
        // filled by setUI below.
        getIndustryList();

        setUI();

        setUIEditable();

    }

    /**
     * The agent name and mobile are never disabled here, so they stay editable even for a searched
     * business; check uses isEnabled to skip validating the disabled fields.
     */
    private void setUIEditable() {
        etCompany.setEnabled(mEditable);
        etBrand.setEnabled(mEditable);
        tvIndustry.setEnabled(mEditable);
        etPhone.setEnabled(mEditable);
        tvArea.setEnabled(mEditable);
        etAddress.setEnabled(mEditable);

        // Hides the clear icons of both phone fields 300 ms later, on a posted task rather than
        // inline.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPhone.setClearDrawableVisible(false);
                etMobile.setClearDrawableVisible(false);
            }
        }, 300);

    }

    /**
     * The first branch displays the searched business; otherwise the entity's own nested info is
     * used. In both cases the agent name and mobile come from the entity.
     */
    private void setUI() {

        if (!mEditable && businessEntity != null) {
            etCompany.setText(businessEntity.getBusinessName());
            etBrand.setText(businessEntity.getBrand());
            // The identity is a JSON string; only its two names are shown. The industry fields are
            // not seeded here because saving this case copies the business identity directly.
            IdentityEntity identity = new Gson().fromJson(businessEntity.getIdentity(), IdentityEntity.class);
            if (identity != null) setIndustryUI(identity.getName1(), identity.getName2());
            etPhone.setText(businessEntity.getTel());

            // Seeds the area models as well as the label.
            initAreaData(businessEntity.getProvince(), businessEntity.getProvinceKey(),
                    businessEntity.getCity(), businessEntity.getCityKey(),
                    businessEntity.getCounty(), businessEntity.getCountyKey());
            setAreaUI(businessEntity.getProvince(), businessEntity.getCity(), businessEntity.getCounty());

            etAddress.setText(businessEntity.getAddress());
        } else {
            etCompany.setText(mPublishEntity.getPlantBName());
            PalmPublishEntity.PlantBInfoBusiness business = mPublishEntity.getPlantBInfoBusiness();
            if (business != null) {
                etBrand.setText(business.getBrand());
                String identityStr = business.getIdentity();
                // An empty string is skipped before parsing, and a null parse result is also
                // guarded.
                if (!TextUtils.isEmpty(identityStr)) {
                    PalmPublishEntity.PlantBInfoPerson.IdentityBean identity = new Gson().fromJson(identityStr, PalmPublishEntity.PlantBInfoPerson.IdentityBean.class);
                    if (identity != null) {
                        // Seeding the parent/child lets an unchanged industry be serialized again
                        // on save, instead of falling back to the stored string.
                        initIndustryData(identity);
                        setIndustryUI(identity.getName1(), identity.getName2());
                    }
                }
                etPhone.setText(business.getTel());

                initAreaData(business.getProvince(), business.getProvinceKey(),
                        business.getCity(), business.getCityKey(),
                        business.getCounty(), business.getCountyKey());
                setAreaUI(business.getProvince(), business.getCity(), business.getCounty());

                etAddress.setText(business.getAddress());
            }
        }
        etAgent.setText(mPublishEntity.getAgentName());
        etMobile.setPhone(mPublishEntity.getPlantBPhone());

    }

    /**
     * The Disposable is registered through addSubscription. On error the server message is
     * toasted, and a null or empty result leaves the current list untouched.
     */
    private void getIndustryList() {
        RepoProvider.getInstance().getBizRepo().getIndustryList().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                setIndustries((List<IndustryListEntity>) o);
            }

            // Clearing before addAll replaces the list rather than appending, so a repeated load
            // does not duplicate entries.
            protected void setIndustries(List<IndustryListEntity> industries) {
                if (!CollectionUtils.isEmpty(industries)) {
                    mIndustryDatas.clear();
                    mIndustryDatas.addAll(industries);
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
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
     * Reuses existing objects if present and overwrites their marker/title with key/name from the
     * identity.
     */
    private void initIndustryData(PalmPublishEntity.PlantBInfoPerson.IdentityBean identity) {
        if (mIndustryParent == null) mIndustryParent = new IndustryListEntity();
        mIndustryParent.setMarker(identity.getKey1());
        mIndustryParent.setTitle(identity.getName1());

        if (mIndustryChild == null) mIndustryChild = new IndustryListEntity.ChildsBean();
        mIndustryChild.setMarker(identity.getKey2());
        mIndustryChild.setTitle(identity.getName2());
    }

    /**
     * Joins the non-empty parts with " - "; for example, ("Food", "") gives "Food". If both parts
     * are empty the label is left as it was, not cleared.
     */
    private void setIndustryUI(String parent, String child) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(parent)) {
            builder.append(parent);
        }
        if (!TextUtils.isEmpty(child)) {
            if (builder.length() > 0) builder.append(" - ");
            builder.append(child);
        }

        if (builder.length() > 0) {
            tvIndustry.setText(builder.toString());
        }
    }

    private void showIndustryDialog() {

        // The dialog is created once and reused. Its callback stores parent and child even when
        // they are null and shows "" for a missing name.
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity parent, IndustryListEntity.ChildsBean child) {
                    mIndustryParent = parent;
                    mIndustryChild = child;

                    String pName = parent != null ? parent.getTitle() : "";
                    String cName = child != null ? child.getTitle() : "";
                    setIndustryUI(pName, cName);

                }
            });
        }

        mIndustryDialog.show(getFragmentManager(), mIndustryDatas);

    }

    /**
     * Same joining rule over three parts; for example, ("A", "", "C") gives "A - C".
     */
    private void setAreaUI(String province, String city, String area) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            builder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            if (builder.length() > 0) builder.append(" - ");
            builder.append(city);
        }
        if (!TextUtils.isEmpty(area)) {
            if (builder.length() > 0) builder.append(" - ");
            builder.append(area);
        }

        if (builder.length() > 0) tvArea.setText(builder.toString());
    }

    /**
     * Null or empty names and codes are stored as given; setPlantBInfoCreate turns null into ""
     * when saving.
     */
    private void initAreaData(String province, String provinceKey, String city, String cityKey,
                              String county, String countyKey) {
        if (mProvince == null) mProvince = new AreaModel();
        mProvince.setName(province);
        mProvince.setCode(provinceKey);

        if (mCity == null) mCity = new AreaModel();
        mCity.setName(city);
        mCity.setCode(cityKey);

        if (mArea == null) mArea = new AreaModel();
        mArea.setName(county);
        mArea.setCode(countyKey);
    }

    /**
     * A new dialog is built on each click with the district level shown. The callback replaces all
     * three models, null included.
     */
    private void showAreaDialog() {
        SelectAddressDialog.create()
                .setShowDistrict(true).setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel area) {

                        mProvince = province;
                        mCity = city;
                        mArea = area;

                        String pName = province != null ? province.getName() : "";
                        String cName = city != null ? city.getName() : "";
                        String aName = area != null ? area.getName() : "";

                        setAreaUI(pName, cName, aName);

                    }
                })
                .show(getChildFragmentManager());
    }

    @OnClick({R.id.tvIndustry, R.id.tvArea})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvIndustry:
                showIndustryDialog();
                break;
            case R.id.tvArea:
                showAreaDialog();
                break;
        }

    }

    /**
     * Runs the checks in order, and the first failure shows a toast and returns false. The
     * company, industry, area and address checks apply only when the field is enabled; the agent
     * name and mobile are always checked. Industry and area are judged by the displayed label, not
     * by the selection fields.
     */
    private boolean check() {

        if (etCompany.isEnabled() && TextUtils.isEmpty(etCompany.getEditTextValue())) {
            ToastUtils.showToast(getContext(), "请输入公司名称");
            etCompany.startShakeAnimation();
            return false;
        }
        if (tvIndustry.isEnabled() && TextUtils.isEmpty(tvIndustry.getText())) {
            ToastUtils.showToast(getContext(), "请选择行业");
            return false;
        }
        if (tvArea.isEnabled() && TextUtils.isEmpty(tvArea.getText())) {
            ToastUtils.showToast(getContext(), "请选择所在地区");
            return false;
        }
        if (etAddress.isEnabled() && TextUtils.isEmpty(etAddress.getText())) {
            ToastUtils.showToast(getContext(), "请输入具体地址");
            return false;
        }
        if (TextUtils.isEmpty(etAgent.getEditTextValue())) {
            ToastUtils.showToast(getContext(), "请输入经办人姓名");
            etAgent.startShakeAnimation();
            return false;
        }
        String phone = etMobile.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext(), "请输入经办人手机号码");
            etMobile.startShakeAnimation();
            return false;
        }
        // The phone is confirmed non-empty first, so isValidPhone only sees real input.
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getContext(), "请输入正确的经办人手机号码");
            etMobile.startShakeAnimation();
            return false;
        }

        // 手机号不能是甲方，不能和已经添加过的重复
        if (!TextUtils.isEmpty(phone) && phone.equals(mPublishEntity.getPlantAPhone())) {
            ToastUtils.showToast(getContext(), "乙方商家经办人手机号不能为自己");
            return false;
        }
        if (!TextUtils.isEmpty(phone) && !CollectionUtils.isEmpty(mForbidPhones)) {
            for (int i = 0; i < mForbidPhones.size(); i++) {
                if (phone.equals(mForbidPhones.get(i))) {
                    ToastUtils.showToast(getContext(), "电话号码重复，请重新输入");
                    etMobile.startShakeAnimation();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Marks the entity as not editable and copies the searched business into it, with a null
     * location, address or child key stored as "". The nested fields are written only when the
     * info object exists.
     */
    private void setPlantBInfoSearch() {
        mPublishEntity.setPlantBEditable(false);
        mPublishEntity.setPlantBBussinessId(businessEntity.getBusinessId());
        mPublishEntity.setPlantBName(businessEntity.getBusinessName());
        PalmPublishEntity.PlantBInfoBusiness business = mPublishEntity.getPlantBInfoBusiness();
        if (business != null) {
            business.setBrand(businessEntity.getBrand());
            business.setIdentity(businessEntity.getIdentity());
            business.setTel(businessEntity.getTel());

            business.setProvince(businessEntity.getProvince() != null ? businessEntity.getProvince() : "");
            business.setProvinceKey(businessEntity.getProvinceKey() != null ? businessEntity.getProvinceKey() : "");
            business.setCity(businessEntity.getCity() != null ? businessEntity.getCity() : "");
            business.setCityKey(businessEntity.getCityKey() != null ? businessEntity.getCityKey() : "");
            business.setCounty(businessEntity.getCounty() != null ? businessEntity.getCounty() : "");
            business.setCountyKey(businessEntity.getCountyKey() != null ? businessEntity.getCountyKey() : "");

            business.setAddress(businessEntity.getAddress() != null ? businessEntity.getAddress() : "");
            business.setChildIdentityKey(businessEntity.getChildIdentityKey() != null ? businessEntity.getChildIdentityKey() : "");
        }

    }

    /**
     * Builds the nested info from the form and the in-memory industry and area selections.
     */
    private void setPlantBInfoCreate() {
        mPublishEntity.setPlantBName(etCompany.getEditTextValue());
        PalmPublishEntity.PlantBInfoBusiness business = mPublishEntity.getPlantBInfoBusiness();
        if (business != null) {
            business.setBrand(etBrand.getEditTextValue());
            //行业
            PalmPublishEntity.PlantBInfoBusiness.IdentityBean identityBean = new PalmPublishEntity.PlantBInfoBusiness.IdentityBean();
            // A parent chosen without a child gives an empty key2/name2.
            if (mIndustryParent != null) {
                if (mIndustryChild != null) {
                    identityBean.setKey1(mIndustryParent.getMarker());
                    identityBean.setName1(mIndustryParent.getTitle());
                    identityBean.setKey2(mIndustryChild.getMarker());
                    identityBean.setName2(mIndustryChild.getTitle());
                } else {
                    identityBean.setKey1(mIndustryParent.getMarker());
                    identityBean.setName1(mIndustryParent.getTitle());
                    identityBean.setKey2("");
                    identityBean.setName2("");
                }
                business.setIdentity((new Gson()).toJson(identityBean));
            } else {
                String identity = business.getIdentity();
                if (!TextUtils.isEmpty(identity)) {
                    business.setIdentity(identity);
                } else {
                    business.setIdentity("");
                }
            }
            //联系方式
            business.setTel(etPhone.getEditTextValue());

            // A missing model or a null name/code is stored as "".
            business.setProvince(mProvince != null && mProvince.getName() != null ? mProvince.getName() : "");
            business.setProvinceKey(mProvince != null && mProvince.getCode() != null ? mProvince.getCode() : "");
            business.setCity(mCity != null && mCity.getName() != null ? mCity.getName() : "");
            business.setCityKey(mCity != null && mCity.getCode() != null ? mCity.getCode() : "");
            business.setCounty(mArea != null && mArea.getName() != null ? mArea.getName() : "");
            business.setCountyKey(mArea != null && mArea.getCode() != null ? mArea.getCode() : "");

            business.setAddress(etAddress.getEditTextValue());

            // Stores the most specific industry key: key2 if set, else key1, else "". With no
            // parent in memory identityBean stays empty, so this gives "".
            if (!TextUtils.isEmpty(identityBean.getKey2())) {
                business.setChildIdentityKey(identityBean.getKey2());
            } else if (!TextUtils.isEmpty(identityBean.getKey1())) {
                business.setChildIdentityKey(identityBean.getKey1());
            } else {
                business.setChildIdentityKey("");
            }
        }
    }

    @Override
    public void onRightTextClick() {

        if (!check()) return;

        // Uses the same condition as setUI, so the data saved matches the source that was
        // displayed.
        if (!mEditable && businessEntity != null) {
            setPlantBInfoSearch();
        } else {
            setPlantBInfoCreate();
        }

        mPublishEntity.setAgentName(etAgent.getEditTextValue());
        mPublishEntity.setPlantBPhone(etMobile.getPhone());

        Bundle bundle = new Bundle();
        // Returned under the same key that newInstance uses for the incoming entity.
        bundle.putParcelable(KEY_ENTITY, mPublishEntity);
        setFragmentResult(RESULT_OK, bundle);

        popTo(PalmPublishFrag2.class, false);

    }
}
