/*
 * Lets a user fill in and submit a personal merchant verification form with name, gender, phone,
 * region, occupation identity, a license picture and an introduction. With a business id in the
 * arguments it first loads the existing audit record and fills the form from it; without one it
 * preloads the signed-in user's phone and starts from an empty entity. Gender, region, identity
 * and picture are picked through dialogs that write into mProvince/mCity/mArea, identityEntity and
 * mLocalMedia, and the matching UI setters redraw the rows. Submitting validates the form, uploads
 * a newly picked picture through OssUploader if there is one, then sends everything through the
 * merchant repo; on success it navigates back and posts a list-refresh event.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.event.ListRefreshEvent;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.PhoneTextView;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_user_merchant_auth)
public class FreelanceAuthFragment extends BaseFragment {

    @BindView(R.id.item_name)
    ItemFunctionInputCompt itemName;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.item_gender)
    ItemFunctionInputCompt itemGender;
    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;
    @BindView(R.id.item_identity)
    ItemFunctionInputCompt itemIdentity;
    @BindView(R.id.iv_upload_img)
    ImageView ivUploadImg;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;

    /**
     * Set from the arguments in init; a non-empty value means an existing record is loaded and
     * edited rather than a new one started.
     */
    private String businessId;

    /**
     * Selected region levels, filled either from the loaded record or from the address dialog; any
     * of them may be null at commit, which then sends null for that level's name and code.
     */
    private AreaModel mProvince, mCity, mArea;//省、市、区
    /**
     * Record being submitted; commit reads its business id. init creates an empty one for a new
     * record, and requestAuthInfo replaces it with the server copy.
     */
    private FreelanceSimpleEntity simpleEntity;

    /**
     * Parsed from the record's JSON identity string or built by the job dialog callback;
     * serialized back to JSON on commit.
     */
    private IdentityEntity identityEntity;//选中的职业身份

    /**
     * Same list instance is handed to the job dialog and is filled in place when the industry
     * request returns, so the dialog shows whatever has arrived by the time it opens.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();

    private ArrayList<NameItem> mGenderArrays = new ArrayList<>();

    /**
     * Both dialogs are created on first open and reused afterwards.
     */
    private CmChooseDialogFragment mSexDialog;
    private IndustryRowDialog mJobDialog;

    /**
     * Picture picked in this session; when non-null, submitting uploads it first and the returned
     * URL replaces license.
     */
    private LocalMedia mLocalMedia;
    /**
     * License image URL sent on commit: the loaded record's value for the claimant, or the URL
     * returned by the upload.
     */
    private String license;
    /**
     * Raw phone used for validation and submission; the phone row may show a masked form of it, so
     * the row text is never read back.
     */
    private String mPhone;
    /**
     * Blocks a second submission: set before the upload/commit chain starts, cleared when the
     * upload fails or the commit stream completes.
     */
    private boolean isPublish = false;

    /**
     * Stores businessId in the arguments; pass null or empty to start a new verification.
     */
    public static FreelanceAuthFragment newInstance(String businessId) {
        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        FreelanceAuthFragment fragment = new FreelanceAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(getString(R.string.common_submit));
        Bundle bundle = getArguments();
        // Without arguments neither branch runs and simpleEntity stays unset.
        if (null != bundle) {
            businessId = bundle.getString("businessId");
            if (!TextUtils.isEmpty(businessId)) {
                requestAuthInfo();
            } else {
                // New record: the phone comes from the signed-in user and the row is locked so it
                // cannot be edited.
                mPhone = UserManager.getInstance().getPhone();
                itemPhone.setEditTextValue(mPhone);
                itemPhone.getEditText().setEnabled(false);

                simpleEntity=new FreelanceSimpleEntity();
            }
        }

        // Cleared first so running init again does not append a second male/female pair.
        mGenderArrays.clear();
        mGenderArrays.add(new SimpleNameItem(getString(R.string.common_male)));
        mGenderArrays.add(new SimpleNameItem(getString(R.string.common_female)));

        // Runs on both paths so the occupation dialog has data whether editing or creating.
        getIndustryIdentityList();
    }

    /**
     * Loads the existing audit record; the loading indicator is hidden on completion and the
     * subscription is handed to addSubscription.
     */
    private void requestAuthInfo() {
        showLoading();
        RepoProvider.getInstance().getMerchantRepo()
                .getPersonsAudit(businessId)
                .subscribe(new RxSubscribe<FreelanceSimpleEntity>() {
                    @Override
                    protected void _onNext(FreelanceSimpleEntity entity) {
                        handleEntity(entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Stores the record and fills the form, then keeps the unmasked phone from the
                    // entity, so checkArgs and commit use the raw number even when the row shows a
                    // masked one.
                    protected void handleEntity(FreelanceSimpleEntity entity) {
                        simpleEntity = entity;
                        initValue();
                        mPhone = entity.getPhone();
                    }
                });
    }

    /**
     * 回显已有的认证数据
     * 1. 电话不能修改
     */
    private void initValue() {
        //认领人是当前用户时显示完整数据和执照，否则手机号做掩码处理
        if (simpleEntity.getClaimUserId() == UserManager.getInstance().getId()) {
            // Codes and names are copied into fresh AreaModels so commit resends them unchanged
            // unless the address dialog replaces them.
            mProvince = new AreaModel();
            mProvince.setCode(simpleEntity.getProvinceKey());
            mProvince.setName(simpleEntity.getProvince());

            mCity = new AreaModel();
            mCity.setCode(simpleEntity.getCityKey());
            mCity.setName(simpleEntity.getCity());

            mArea = new AreaModel();
            mArea.setCode(simpleEntity.getCountyKey());
            mArea.setName(simpleEntity.getCounty());

            setAreaUI();

            itemName.setEditTextValue(simpleEntity.getBusinessName());
            // Only the exact string female shows 女; any other value, including null, shows 男.
            itemGender.setValueCenter("female".equals(simpleEntity.getSex()) ? "女" : "男");
            itemPhone.setEditTextValue(simpleEntity.getPhone());

            String identity = simpleEntity.getIdentity();
            Gson gson = new Gson();
            // The identity is stored as JSON; Gson rebuilds the two-level selection whose names
            // fill the identity row.
            identityEntity = gson.fromJson(identity, IdentityEntity.class);
            if (identityEntity != null) {
                setJobUI(identityEntity.getName1(), identityEntity.getName2());
            }

            // Only the claimant branch reads the license and introduction, so for other users
            // license keeps its previous value and a submission without a new picture sends that.
            license = simpleEntity.getLicence();
            if (!TextUtils.isEmpty(license)) {
                ImageLoader.loadImage(ivUploadImg, license);
            }
            etIntroduce.setText(simpleEntity.getIntroduction());

            // Phone and identity are locked for an existing record; the identity row is also
            // greyed and its arrow hidden.
            itemPhone.getEditText().setEnabled(false);
            itemIdentity.setEnabled(false);
            itemIdentity.getTvCenter().setTextColor(getResources().getColor(R.color.txt_999999));
            itemIdentity.setArrowVisible(false);
        } else {
            // Other users get the same region, name, gender and identity, but the phone row shows
            // the number formatted by PhoneTextView.formatPhoneByAs and no license or introduction
            // is filled.
            mProvince = new AreaModel();
            mProvince.setCode(simpleEntity.getProvinceKey());
            mProvince.setName(simpleEntity.getProvince());

            mCity = new AreaModel();
            mCity.setCode(simpleEntity.getCityKey());
            mCity.setName(simpleEntity.getCity());

            mArea = new AreaModel();
            mArea.setCode(simpleEntity.getCountyKey());
            mArea.setName(simpleEntity.getCounty());

            setAreaUI();
            itemName.setEditTextValue(simpleEntity.getBusinessName());
            itemGender.setValueCenter("female".equals(simpleEntity.getSex()) ? "女" : "男");
            itemPhone.setEditTextValue(PhoneTextView.formatPhoneByAs(simpleEntity.getPhone()));

            String identity = simpleEntity.getIdentity();
            Gson gson = new Gson();
            identityEntity = gson.fromJson(identity, IdentityEntity.class);
            if (identityEntity != null) {
                setJobUI(identityEntity.getName1(), identityEntity.getName2());
            }

            itemPhone.getEditText().setEnabled(false);
            itemIdentity.setEnabled(false);
            itemIdentity.getTvCenter().setEnabled(false);
            itemIdentity.getTvCenter().setTextColor(getResources().getColor(R.color.txt_999999));
            itemIdentity.setArrowVisible(false);
        }
    }

    @Override
    protected String getTitle() {
        return "认证个人商号";
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        if (checkArgs()) {
            if (isPublish) {
                return;
            }
            isPublish = true;
            authFreelance();
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        pop();
    }

    /***
     * 先上传执照图片，再认证
     */
    private void authFreelance() {
        // A newly picked picture takes priority over any loaded license URL.
        if (mLocalMedia != null) {
            showLoading();
            OssUploader.getInstance(_mActivity).uploadMedia(mLocalMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    // The URL is kept in license as well as passed on; commit shows its own
                    // loading indicator.
                    dismissLoading();
                    license = url;
                    commit(url);
                }

                @Override
                public void onFail(String message) {
                    dismissLoading();
                    ToastUtils.showToast(_mActivity, message);
                    isPublish = false;
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // No new picture: the existing URL, which may be null for a new record, is sent as is.
            commit(license);
        }
    }

    /**
     * Sends the whole form. The first argument is true when the record has no business id. Gender
     * text 男 is sent as male and anything else as female. Each unset region level sends null name
     * and code. The last argument is the finest identity key: key2 when non-empty, otherwise key1;
     * for key1 "a" and key2 "" it sends "a".
     */
    private void commit(String license) {
        showLoading();
        RepoProvider.getInstance().getMerchantRepo()
                .auditPerson(simpleEntity.getBusinessId() == null,
                        simpleEntity.getBusinessId(),
                        itemName.getEditTextValue(),
                        "男".equals(itemGender.getTvCenterValue()) ? "male" : "female",
                        mPhone,
                        mProvince == null ? null : mProvince.getName(),
                        mCity == null ? null : mCity.getName(),
                        mArea == null ? null : mArea.getName(),
                        mProvince == null ? null : mProvince.getCode(),
                        mCity == null ? null : mCity.getCode(),
                        mArea == null ? null : mArea.getCode(),
                        new Gson().toJson(identityEntity),
                        license,
                        etIntroduce.getEditTextValue(),
                        null,
                        TextUtils.isEmpty(identityEntity.getKey2()) ? identityEntity.getKey1() : identityEntity.getKey2())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean result) {
                        handleResult(result);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    // Completion hides the loading indicator and allows another submission.
                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        isPublish = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // A false result is routed through _onError as a failure toast. On success,
                    // when the previous fragment is MerchantHomeFrag it is simply popped back to,
                    // otherwise the stack is popped down to FreelanceListFrag, keeping it; a
                    // ListRefreshEvent is then posted on the default EventBus.
                    protected void handleResult(Boolean result) {
                        if (result) {
                            ToastUtils.showToast(_mActivity, "提交成功，请耐心等待结果");
                            if (getPreFragment().getClass() == MerchantHomeFrag.class) {
                                pop();
                            } else {
                                popTo(FreelanceListFrag.class, false);
                            }
                            EventBus.getDefault().post(new ListRefreshEvent());
                        } else {
                            _onError(null, "认证失败");
                        }
                    }
                });
    }

    /**
     * Checks fields in display order and stops at the first problem with a toast. The phone is
     * taken from mPhone, not the row, so a masked display passes when the raw number is valid.
     * Area and identity are judged by the row texts that setAreaUI and setJobUI write.
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(itemName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(itemGender.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToast(_mActivity, "请输入手机号码");
            return false;
        }
        if (!PhoneUtils.isValidPhone(mPhone)) {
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
     * Gender, area and identity open choosers; the picture row opens a single-picture dialog
     * seeded with the current selection.
     */
    @OnClick({R.id.item_gender, R.id.item_area, R.id.item_identity, R.id.iv_upload_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_gender:
                showSexDialog();
                break;
            case R.id.item_area:
                showAreaDialog();
                break;
            case R.id.item_identity:
                showJobDialog();
                break;
            case R.id.iv_upload_img:
                PictureSelectionConfig selectionConfig = new PictureSelectionConfig();
                selectionConfig.enableCrop = false;
                SelectSinglePictureDialog.newInstance(mLocalMedia, selectionConfig, new SelectSinglePictureDialog.PictureChooseCallback() {
                    @Override
                    public void onPictureSelect(LocalMedia media) {
                        // Remembers the picture for upload on submit and previews it at once.
                        mLocalMedia = media;
                        ImageLoader.loadImage(ivUploadImg, SelectSinglePictureDialog.getImageURL(media));
                    }
                }).show(getChildFragmentManager(), "upload_pic");
                break;

        }
    }

    /**
     * A null item does nothing and leaves the dialog open; otherwise the name goes to the gender
     * row, whose text checkArgs and commit read.
     */
    private void showSexDialog() {
        if (mSexDialog == null) {
            mSexDialog = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder()
                    .setItems(mGenderArrays)
                    .setNeedCancel(false)
                    .build();
            mSexDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem item, int position) {
                    if (item == null) {
                        return;
                    }
                    itemGender.setValueCenter(item.getName());
                    mSexDialog.dismiss();
                }
            });
        }
        mSexDialog.show(getChildFragmentManager(), "SexDialog");
    }

    /**
     * A new dialog each time, including districts; the callback replaces all three levels and
     * redraws the row.
     */
    private void showAreaDialog() {
        SelectAddressDialog.create()
                .setShowDistrict(true)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel provinceModel, AreaModel cityModel, AreaModel areaModel) {
                        mProvince = provinceModel;
                        mCity = cityModel;
                        mArea = areaModel;
                        setAreaUI();
                    }
                }).show(getChildFragmentManager());
    }

    /**
     * Joins the non-empty names with " - ": province A, city B and an empty area give "A - B"; an
     * empty province with city B gives " - B"; all empty sets an empty text, which checkArgs
     * rejects.
     */
    private void setAreaUI() {
        StringBuilder sbAddress = new StringBuilder();
        if (mProvince != null && !TextUtils.isEmpty(mProvince.getName())) {
            sbAddress.append(mProvince.getName());
        }
        if (mCity != null && !TextUtils.isEmpty(mCity.getName())) {
            sbAddress.append(" - ");
            sbAddress.append(mCity.getName());
        }
        if (mArea != null && !TextUtils.isEmpty(mArea.getName())) {
            sbAddress.append(" - ");
            sbAddress.append(mArea.getName());
        }
        itemArea.setValueCenter(sbAddress.toString());
    }

    /**
     * The callback overwrites level-one fields only when an industry is given; a missing child
     * clears key2 and name2.
     */
    private void showJobDialog() {
        if (mJobDialog == null) {
            mJobDialog = new IndustryRowDialog();
            mJobDialog.setCallbackClass(new IndustryRowDialog.Callback() {

                @Override
                public void choose(IndustryListEntity industryListEntity, IndustryListEntity.ChildsBean childsBean) {
                    if (identityEntity == null) {
                        identityEntity = new IdentityEntity();
                    }
                    if (industryListEntity != null) {
                        identityEntity.setKey1(industryListEntity.getMarker());
                        identityEntity.setName1(industryListEntity.getTitle());
                    }
                    if (childsBean != null) {
                        identityEntity.setKey2(childsBean.getMarker());
                        identityEntity.setName2(childsBean.getTitle());
                    } else {
                        identityEntity.setKey2(null);
                        identityEntity.setName2(null);
                    }
                    setJobUI(identityEntity.getName1(), identityEntity.getName2());
                }
            });
        }
        mJobDialog.show(getChildFragmentManager(), mIndustryDatas);
    }

    /**
     * Joins like setAreaUI but leaves the row unchanged when both names are empty; names X and Y
     * give "X - Y", X alone gives "X".
     */
    private void setJobUI(String name1, String name2) {
        StringBuilder sbJob = new StringBuilder();
        if (!TextUtils.isEmpty(name1)) {
            sbJob.append(name1);
        }
        if (!TextUtils.isEmpty(name2)) {
            sbJob.append(" - ");
            sbJob.append(name2);
        }
        if (sbJob.length() > 0) {
            itemIdentity.setValueCenter(sbJob.toString());
        }
    }


    /**
     * Fetches the industry tree for the occupation dialog. Errors are shown as a toast and the
     * subscription is handed to addSubscription; an empty or null result keeps any list already
     * held.
     */
    private void getIndustryIdentityList() {
        RepoProvider.getInstance().getBizRepo()
                .getIndustryIdentityList()
                .subscribe(new RxSubscribe<List<IndustryListEntity>>() {
                    @Override
                    protected void _onNext(List<IndustryListEntity> entities) {
                        handleIndustryList(entities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    protected void handleIndustryList(List<IndustryListEntity> entities) {
                        if (!CollectionUtils.isEmpty(entities)) {
                            mIndustryDatas.clear();
                            mIndustryDatas.addAll(entities);
                        }
                    }
                });
    }
}
