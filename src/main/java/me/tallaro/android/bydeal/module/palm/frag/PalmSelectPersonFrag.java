/*
 * Lets the user choose a person as party B of a deal and fill in that person's name, sex, phone,
 * job identity and area, then saves these values into a PalmPublishEntity. init reads the entity
 * and a list of forbidden phones from the arguments, starts loading the industry list, fills the
 * views through setUI, and then enables or locks them according to the entity's editable flag. The
 * sex, job and area dialogs store their picks in fields that the save path reads later. Tapping
 * the title's right text runs check, copies either the locked search result or the typed values
 * into the entity, and returns the entity as the fragment result.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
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
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneEditText;
import me.tallaro.sharesdk.UserInfo;

/*
* 选择个人乙方，填写个人的其他信息
* */
@LayoutRes(resId = R.layout.frag_palm_select_people)
public class PalmSelectPersonFrag extends BaseFragment {

    @BindView(R.id.etName)
    ClearEditText etName;

    @BindView(R.id.etPhone)
    PhoneEditText etPhone;

    @BindView(R.id.tvSex)
    TextView tvSex;

    @BindView(R.id.tvJob)
    TextView tvJob;

    @BindView(R.id.tvArea)
    TextView tvArea;

    /**
     * Filled asynchronously by getIndustryIdentityList and stays empty until that request
     * succeeds. The same list instance is handed to the job dialog on every show.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    /**
     * Current job picks. They are set from the saved identity JSON in initIndustryData or replaced
     * by the job dialog, and they are read when the identity is built on save. A null parent means
     * no job was picked or restored.
     */
    private IndustryListEntity mIndustryParent;
    private IndustryListEntity.ChildsBean mIndustryChild;
    private IndustryRowDialog mJobDialog;

    private CmChooseDialogFragment mSexDialog;
    /**
     * Holds the two display labels, male then female, rebuilt in init. The sex dialog lists these,
     * and getSexParam maps them back to gender keys.
     */
    private ArrayList<NameItem> mSexItems = new ArrayList<>();

    private PalmPublishEntity mPublishEntity;//填写数据
    /**
     * When false and a search result exists, the views show that result locked, and saving copies
     * the result instead of the typed values.
     */
    private boolean mEditable = true;//乙方信息是否可编辑
    /**
     * Person found through search, read from the publish entity. It is used only while mEditable
     * is false.
     */
    private FreelanceSimpleEntity plantBPersonSearch;

    /**
     * Phones that may not be entered. The list is replaced only when the argument list is
     * non-empty, so a null or empty argument leaves it empty and turns off the duplicate check.
     */
    private ArrayList<String> mForbidPhones = new ArrayList<>();

    /**
     * Stores both values under keys that init reads back. The "publish_entity" key is also the key
     * under which onRightTextClick returns the result.
     */
    public static PalmSelectPersonFrag newInstance(PalmPublishEntity publishEntity, ArrayList<String> forbidPhones) {
        Bundle args = new Bundle();
        args.putParcelable("publish_entity", publishEntity);
        args.putStringArrayList("select_people_forbid_phones", forbidPhones);
        PalmSelectPersonFrag fragment = new PalmSelectPersonFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_select_person_title);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Cleared first so that running init again does not leave four labels in the list.
        mSexItems.clear();
        mSexItems.add(new SimpleNameItem(getString(R.string.common_male)));
        mSexItems.add(new SimpleNameItem(getString(R.string.common_female)));

        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable("publish_entity");
            if (mPublishEntity != null) {
                mEditable = mPublishEntity.isPlantBEditable();
                plantBPersonSearch = mPublishEntity.getPlantBPersonSearch();
            }

            ArrayList<String> forbidPhones = getArguments().getStringArrayList("select_people_forbid_phones");
            if (!CollectionUtils.isEmpty(forbidPhones)) {
                mForbidPhones.clear();
                mForbidPhones.addAll(forbidPhones);
            }
        }

        // Without arguments an empty entity is used, so later code can read it without null
        // checks.
        if (mPublishEntity == null) {
            mPublishEntity = new PalmPublishEntity();
        }

        // Only a PERSON-type entity is given an empty person block. For other types the block may
        // stay null; setUI then skips sex, job and area, and saving writes only name and phone.
        if ("PERSON".equals(mPublishEntity.getPlantBType()) && mPublishEntity.getPlantBInfoPerson() == null) {
            mPublishEntity.setPlantBInfoPerson(new PalmPublishEntity.PlantBInfoPerson());
        }
        setCmTitleRightText(R.string.common_save);

        // The request is asynchronous, so the job dialog can open with an empty list if it is
        // tapped before the response arrives. setUI does not depend on this request.
        getIndustryIdentityList();
        setUI();
        // Must run after setUI, so the views are filled before they are disabled in locked mode.
        setUIEditable();
    }

    private void setUIEditable() {
        etName.setEnabled(mEditable);
        tvSex.setEnabled(mEditable);
        etPhone.setEnabled(mEditable);
        tvJob.setEnabled(mEditable);
        tvArea.setEnabled(mEditable);

        //设置删除按钮默认不可见
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPhone.setClearDrawableVisible(false);
            }
        }, 300L);
    }


    /**
     * 根据性别key获取性别值
     */
    private String getSexUI(String key) {
        // Any key other than the male or female gender key returns "". This leaves tvSex blank, so
        // check then asks for a sex while the view is enabled.
        if (UserInfo.Gender.MALE.getGender().equals(key)) {
            return getString(R.string.common_male);
        } else if (UserInfo.Gender.FEMALE.getGender().equals(key)) {
            return getString(R.string.common_female);
        } else {
            return "";
        }
    }

    /**
     * 根据性别值获取性别key
     */
    private String getSexParam(String value) {
        // Inverse of getSexUI. It compares against the current localized labels, so it only
        // matches text taken from mSexItems.
        if (getString(R.string.common_male).equals(value)) {
            return UserInfo.Gender.MALE.getGender();
        } else if (getString(R.string.common_female).equals(value)) {
            return UserInfo.Gender.FEMALE.getGender();
        } else {
            return "";
        }
    }

    private void setUI() {
        // The locked branch reads everything from the search result and parses its identity as
        // IdentityEntity JSON. It never calls initIndustryData, because saving in this mode copies
        // the result's identity directly.
        if (!mEditable && plantBPersonSearch != null) {//搜索后的数据
            etName.setText(plantBPersonSearch.getBusinessName());
            tvSex.setText(getSexUI(plantBPersonSearch.getSex()));
            etPhone.setPhone(plantBPersonSearch.getPhone());

            IdentityEntity identity = new Gson().fromJson(plantBPersonSearch.getIdentity(), IdentityEntity.class);
            if (identity != null) {
                setJobUI(identity.getName1(), identity.getName2());
            }

            initAreaData(plantBPersonSearch.getProvince(), plantBPersonSearch.getProvinceKey(),
                    plantBPersonSearch.getCity(), plantBPersonSearch.getCityKey(),
                    plantBPersonSearch.getCounty(), plantBPersonSearch.getCountyKey());
            setAreaUI(plantBPersonSearch.getProvince(), plantBPersonSearch.getCity(), plantBPersonSearch.getCounty());
        } else {
            // In the editable branch, name and phone come from the entity's top-level fields and
            // the rest comes from the person block, when one exists.
            etName.setText(mPublishEntity.getPlantBName());
            etPhone.setPhone(mPublishEntity.getPlantBPhone());

            PalmPublishEntity.PlantBInfoPerson plantBInfoPerson = mPublishEntity.getPlantBInfoPerson();
            if (plantBInfoPerson != null) {
                tvSex.setText(getSexUI(plantBInfoPerson.getSex()));

                String identityString = plantBInfoPerson.getIdentity();
                if (!TextUtils.isEmpty(identityString)) {
                    // Identity is stored as a JSON string. The parsed values seed both the job
                    // picks used on save and the job text shown.
                    PalmPublishEntity.PlantBInfoPerson.IdentityBean identity = new Gson().fromJson(identityString, PalmPublishEntity.PlantBInfoPerson.IdentityBean.class);
                    if (identity != null) {
                        initIndustryData(identity);
                        setJobUI(identity.getName1(), identity.getName2());
                    }
                }

                initAreaData(plantBInfoPerson.getProvince(), plantBInfoPerson.getProvinceKey(),
                        plantBInfoPerson.getCity(), plantBInfoPerson.getCityKey(),
                        plantBInfoPerson.getCounty(), plantBInfoPerson.getCountyKey());
                setAreaUI(plantBInfoPerson.getProvince(), plantBInfoPerson.getCity(), plantBInfoPerson.getCounty());
            }
        }
    }

    /**
     * Reuses any existing AreaModel objects and overwrites their name and code. Saving without
     * opening the area dialog therefore writes back the same area names and codes that were
     * loaded.
     */
    private void initAreaData(String province, String provinceCode, String city, String cityCode, String county, String countyCode) {
        if (mProvince == null) {
            mProvince = new AreaModel();
        }
        mProvince.setName(province);
        mProvince.setCode(provinceCode);

        if (mCity == null) {
            mCity = new AreaModel();
        }
        mCity.setName(city);
        mCity.setCode(cityCode);

        if (mArea == null) {
            mArea = new AreaModel();
        }
        mArea.setName(county);
        mArea.setCode(countyCode);
    }


    /**
     * 获取行业信息
     */
    private void getIndustryIdentityList() {
        // The subscription is registered through addSubscription. An error only shows the server
        // message as a toast and leaves the industry list unchanged.
        RepoProvider.getInstance().getBizRepo().getIndustryIdentityList()
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        // The result is cast, without a check, to a list of IndustryListEntity
                        // before it is stored.
                        updateIndustryDatas((List<IndustryListEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    protected void updateIndustryDatas(List<IndustryListEntity> data) {
        // Null or empty data keeps the previous list instead of clearing it.
        if (!CollectionUtils.isEmpty(data)) {
            mIndustryDatas.clear();
            mIndustryDatas.addAll(data);
        }
    }

    /**
     * Rebuilds the parent and child picks from the saved keys and names, so a save made without
     * reopening the job dialog keeps the same identity.
     */
    private void initIndustryData(PalmPublishEntity.PlantBInfoPerson.IdentityBean identity) {
        if (mIndustryParent == null) {
            mIndustryParent = new IndustryListEntity();
        }
        mIndustryParent.setMarker(identity.getKey1());
        mIndustryParent.setTitle(identity.getName1());

        if (mIndustryChild == null) {
            mIndustryChild = new IndustryListEntity.ChildsBean();
        }
        mIndustryChild.setMarker(identity.getKey2());
        mIndustryChild.setTitle(identity.getName2());
    }


    private void setJobUI(String job1, String job2) {
        // Joins the non-empty parts with " - ": "A" and "B" give "A - B", while "" and "B" give
        // "B". When both parts are empty, the existing text is kept rather than cleared.
        StringBuilder sbr = new StringBuilder();
        if (!TextUtils.isEmpty(job1)) {
            sbr.append(job1);
        }

        if (!TextUtils.isEmpty(job2)) {
            if (sbr.length() > 0) {
                sbr.append(" - ");
            }
            sbr.append(job2);
        }

        if (sbr.length() > 0) {
            tvJob.setText(sbr.toString());
        }
    }

    /**
     * Area picks. They are filled by initAreaData from loaded data or replaced by the area dialog,
     * which can leave any of them null. Saving turns null into "".
     */
    private AreaModel mProvince;
    private AreaModel mCity;
    private AreaModel mArea;

    private void showJobDialog() {
        // The dialog and its callback are created once and reused. Each pick replaces both job
        // fields, possibly with null, and rebuilds the job text from the titles.
        if (mJobDialog == null) {
            mJobDialog = new IndustryRowDialog();
            mJobDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity parent, IndustryListEntity.ChildsBean child) {
                    mIndustryParent = parent;
                    mIndustryChild = child;
                    setJobUI(parent != null ? parent.getTitle() : "", child != null ? child.getTitle() : "");
                }
            });
        }
        mJobDialog.show(getFragmentManager(), mIndustryDatas);
    }

    private void setAreaUI(String province, String city, String district) {
        // Uses the same joining as setJobUI for three parts: province "P", city "" and district
        // "D" give "P - D". When all three are empty, the old text is kept.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            stringBuilder.append(province);
        }

        if (!TextUtils.isEmpty(city)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" - ");
            }
            stringBuilder.append(city);
        }

        if (!TextUtils.isEmpty(district)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" - ");
            }
            stringBuilder.append(district);
        }

        if (stringBuilder.length() > 0) {
            tvArea.setText(stringBuilder.toString());
        }
    }


    private void showAreaDialog() {
        // A new dialog is built on each tap, with the district level shown. Its callback replaces
        // all three area fields.
        SelectAddressDialog.create().setShowDistrict(true).setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel district) {
                        mProvince = province;
                        mCity = city;
                        mArea = district;
                        setAreaUI(province != null ? province.getName() : "", city != null ? city.getName() : "",
                                district != null ? district.getName() : "");
                    }
                })
                .show(getChildFragmentManager());
    }


    /**
     * Holds the display label of the sex picked in the dialog, not the gender key. It stays null
     * until a pick is made, and in that case saving keeps the sex already in the entity.
     */
    private String mSex;

    private void showSexDialog() {
        if (mSexDialog == null) {
            // Built on the first tap only. The listener ignores a null item; otherwise it sets the
            // visible text and mSex, then dismisses the dialog.
            mSexDialog = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder()
                    .setItems(mSexItems)
                    .setNeedCancel(false)
                    .build();

            mSexDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem data, int position) {
                    if (data == null) {
                        return;
                    }
                    tvSex.setText(data.getName());
                    mSex = data.getName();
                    mSexDialog.dismiss();
                }
            });
        }

        mSexDialog.show(getFragmentManager(), "SexDialog");
    }


    @OnClick({R.id.tvSex, R.id.tvJob, R.id.tvArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSex://性别
                showSexDialog();
                break;
            case R.id.tvJob://职业
                showJobDialog();
                break;
            case R.id.tvArea://地区
                showAreaDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast, plus a shake for the
     * name and phone fields. Each field is checked only while enabled, so locked mode skips every
     * check except the one against party A's phone.
     */
    private boolean check() {
        if (etName.isEnabled()) {
            if (TextUtils.isEmpty(etName.getEditTextValue())) {
                ToastUtils.showToast(getContext(), "请输入姓名");
                etName.startShakeAnimation();
                return false;
            }
            // The name must be at least 2 characters; a one-character name fails here.
            if (etName.getEditTextValue().length() < 2) {
                ToastUtils.showFormattedToast(getContext(), getString(R.string.deal_publish_name_min_length), new Object[]{""});
                etName.startShakeAnimation();
                return false;
            }
        }

        if (tvSex.isEnabled() && TextUtils.isEmpty(tvSex.getText())) {
            ToastUtils.showToast(getContext(), "请选择性别");
            return false;
        }

        // Read even when the field is disabled, because the party A comparison below applies in
        // both modes.
        String phone = etPhone.getPhone();
        if (etPhone.isEnabled() && TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            etPhone.startShakeAnimation();
            return false;
        }

        // An empty phone was already rejected above while the field is enabled, so this only sees
        // non-empty input.
        if (etPhone.isEnabled() && !PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_phone_pattern);
            etPhone.startShakeAnimation();
            return false;
        }

        if (etPhone.isEnabled() && !TextUtils.isEmpty(phone) && !CollectionUtils.isEmpty(mForbidPhones)) {
            for (int i = 0; i < mForbidPhones.size(); i++) {
                // Exact string match against each forbidden phone.
                if (phone.equals(mForbidPhones.get(i))) { //在值中
                    ToastUtils.showToast(getContext(), "电话号码重复，请重新输入");
                    etPhone.startShakeAnimation();
                    return false;
                }
            }
        }

        // Compared with party A's phone whether or not the field is enabled.
        if (!TextUtils.isEmpty(phone) && phone.equals(mPublishEntity.getPlantAPhone())) {
            ToastUtils.showToast(getContext(), "乙方个人手机号不能为自己");
            return false;
        }

        if (tvJob.isEnabled() && TextUtils.isEmpty(tvJob.getText())) {
            ToastUtils.showToast(getContext(), "请选择职业身份");
            return false;
        }

        if (tvArea.isEnabled() && TextUtils.isEmpty(tvArea.getText())) {
            ToastUtils.showToast(getContext(), "请选择所在地区");
            return false;
        }
        return true;
    }

    /**
     * Picks the most specific key: key2 if it is non-empty, else key1, else "". For example, key1
     * "x" and key2 "" give "x".
     */
    private void setChildIdentityKey(PalmPublishEntity.PlantBInfoPerson plantBInfoPerson, String key1, String key2) {
        if (!TextUtils.isEmpty(key2)) {
            plantBInfoPerson.setChildIdentityKey(key2);
        } else if (!TextUtils.isEmpty(key1)) {
            plantBInfoPerson.setChildIdentityKey(key1);
        } else {
            plantBInfoPerson.setChildIdentityKey("");
        }
    }

    private void setPlantBInfoSearch() {
        // Locked save marks party B as not editable and copies the id, name, phone and person
        // block from the search result. Null strings become "", and an empty sex leaves the
        // entity's sex as it was. Nothing is written to the person block when it is null.
        mPublishEntity.setPlantBEditable(false);
        mPublishEntity.setPlantBBussinessId(plantBPersonSearch.getBusinessId());
        mPublishEntity.setPlantBName(plantBPersonSearch.getBusinessName());
        mPublishEntity.setPlantBPhone(plantBPersonSearch.getPhone());

        PalmPublishEntity.PlantBInfoPerson plantBInfoPerson = mPublishEntity.getPlantBInfoPerson();
        if (plantBInfoPerson != null) {
            if (!TextUtils.isEmpty(plantBPersonSearch.getSex())) {
                plantBInfoPerson.setSex(plantBPersonSearch.getSex());
            }
            plantBInfoPerson.setIdentity(plantBPersonSearch.getIdentity());

            plantBInfoPerson.setProvince(plantBPersonSearch.getProvince() != null ? plantBPersonSearch.getProvince() : "");
            plantBInfoPerson.setProvinceKey(plantBPersonSearch.getProvinceKey() != null ? plantBPersonSearch.getProvinceKey() : "");

            plantBInfoPerson.setCity(plantBPersonSearch.getCity() != null ? plantBPersonSearch.getCity() : "");
            plantBInfoPerson.setCityKey(plantBPersonSearch.getCityKey() != null ? plantBPersonSearch.getCityKey() : "");

            plantBInfoPerson.setCounty(plantBPersonSearch.getCounty() != null ? plantBPersonSearch.getCounty() : "");
            plantBInfoPerson.setCountyKey(plantBPersonSearch.getCountyKey() != null ? plantBPersonSearch.getCountyKey() : "");

            plantBInfoPerson.setChildIdentityKey((plantBPersonSearch.getChildIdentityKey() != null ? plantBPersonSearch.getChildIdentityKey() : ""));
        }
    }

    private void setPlantBInfoCreate() {
        // Editable save clears the business id and takes name and phone from the views.
        mPublishEntity.setPlantBEditable(true);
        mPublishEntity.setPlantBBussinessId(null);
        mPublishEntity.setPlantBName(etName.getEditTextValue());
        mPublishEntity.setPlantBPhone(etPhone.getPhone());

        PalmPublishEntity.PlantBInfoPerson plantBInfoPerson = mPublishEntity.getPlantBInfoPerson();
        if (plantBInfoPerson != null) {
            // With no new dialog pick, the existing sex is kept; otherwise the picked label is
            // mapped back to its key.
            if (!TextUtils.isEmpty(mSex)) {
                plantBInfoPerson.setSex(getSexParam(mSex));
            }

            PalmPublishEntity.PlantBInfoPerson.IdentityBean identityBean = new PalmPublishEntity.PlantBInfoPerson.IdentityBean();
            // A parent pick produces a fresh identity JSON, and a missing child becomes an empty
            // key2 and name2. Without a parent, the existing identity string is kept, or "" if it
            // is empty.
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

                plantBInfoPerson.setIdentity(new Gson().toJson(identityBean));
            } else {
                String identityString = mPublishEntity.getPlantBInfoPerson().getIdentity();
                if (!TextUtils.isEmpty(identityString)) {
                    plantBInfoPerson.setIdentity(identityString);
                } else {
                    plantBInfoPerson.setIdentity("");
                }
            }

            // Missing area objects and null names or codes are written as "".
            plantBInfoPerson.setProvince((mProvince == null || mProvince.getName() == null) ? "" : mProvince.getName());
            plantBInfoPerson.setProvinceKey((mProvince == null || mProvince.getCode() == null) ? "" : mProvince.getCode());

            plantBInfoPerson.setCity((mCity == null || mCity.getName() == null) ? "" : mCity.getName());
            plantBInfoPerson.setCityKey((mCity == null || mCity.getCode() == null) ? "" : mCity.getCode());

            plantBInfoPerson.setCounty((mArea == null || mArea.getName() == null) ? "" : mArea.getName());
            plantBInfoPerson.setCountyKey((mArea == null || mArea.getCode() == null) ? "" : mArea.getCode());

            // The key is derived from the bean built above, so when no parent is set it reads the
            // keys of a bean whose keys were never set here.
            setChildIdentityKey(plantBInfoPerson, identityBean.getKey1(), identityBean.getKey2());
        }
    }


    @Override
    public void onRightTextClick() {
        // The entity is written and returned only when check passes. On failure the screen stays
        // open and the entity is left unchanged.
        if (check()) {
            // Uses the same mode test as setUI, so saving copies from the same source the views
            // displayed.
            if (!mEditable && plantBPersonSearch != null) {
                setPlantBInfoSearch();
            } else {
                setPlantBInfoCreate();
            }

            Bundle data = new Bundle();
            data.putParcelable("publish_entity", mPublishEntity);
            setFragmentResult(Activity.RESULT_OK, data);
            // Returns to PalmPublishFrag2 after the result has been set.
            popTo(PalmPublishFrag2.class, false);
        }
    }
}
