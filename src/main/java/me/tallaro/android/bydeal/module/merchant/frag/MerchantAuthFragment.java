/*
 * Builds and submits a merchant certification form covering company details, area, industry, a
 * business licence image, the legal person's ID number and both ID card photos. When a business id
 * is passed in, the existing audit record is fetched and prefilled; otherwise the form starts from
 * an empty MerchantSimpleEntity. Submitting validates the fields, then runs a callback chain: it
 * uploads the licence, then the front photo, then the back photo, skipping any with no newly
 * picked image, and ends in auditMerchant. The isPublishing flag blocks a second submit while this
 * chain runs, and it is cleared on any upload failure or when the request completes.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.event.ListRefreshEvent;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_merchant_auth)
public class MerchantAuthFragment extends BaseFragment {

    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;
    @BindView(R.id.item_address)
    ItemFunctionInputCompt itemAddress;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.item_invite_code)
    ItemFunctionInputCompt itemInviteCode;
    @BindView(R.id.item_industry)
    ItemFunctionInputCompt itemIndustry;
    @BindView(R.id.item_company_name)
    ItemFunctionInputCompt itemCompanyName;
    @BindView(R.id.item_other_name)
    ItemFunctionInputCompt itemOtherName;
    @BindView(R.id.item_owner)
    ItemFunctionInputCompt itemOwner;
    @BindView(R.id.item_social)
    ItemFunctionInputCompt itemSocial;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;
    @BindView(R.id.item_owner_idcard)
    ItemFunctionInputCompt itemOwnerIdcard;

    /**
     * Province, city and county picked in SelectAddressDialog or rebuilt from the loaded record;
     * any can be null, so authMerchant checks each before reading its name or code.
     */
    private AreaModel mProvince;
    private AreaModel mCity;
    private AreaModel mArea;
    /**
     * Industry choice, parsed from the record's JSON identity string or created on the first
     * dialog pick, and serialized back to JSON on submit. checkArgs requires the industry text,
     * and only setIndustryUI writes that text, always with this field non-null, so authMerchant
     * can read its keys directly.
     */
    private IdentityEntity identityEntity;
    private String businessId;
    /**
     * Either the fetched audit record or a fresh empty entity; a null business id on it marks a
     * new certification when submitting.
     */
    private MerchantSimpleEntity simpleEntity;
    /**
     * Filled from the industry request only when the response is non-empty, and handed to the
     * industry dialog each time it is shown.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    @BindView(R.id.imageIdentity)
    ImageView imageIdentity;
    @BindView(R.id.label_front)
    TextView labelFront;
    @BindView(R.id.imageIdentityBack)
    ImageView imageIdentityBack;
    @BindView(R.id.label_behind)
    TextView labelBehind;
    /**
     * Newly picked licence image not yet uploaded; the license field holds the server URL, either
     * from the record or from a finished upload.
     */
    private LocalMedia mLocalMedia;
    /**
     * Pending ID card photos; null means keep the URL already in mFrontWebUrl or mBackWebUrl.
     */
    private LocalMedia mIdCardFrontMedia = null;
    private LocalMedia mIdCardBackMedia = null;
    private String license;

    /**
     * Always sets arguments, so init finds a bundle; an empty or null id opens the form for a new
     * merchant.
     */
    public static MerchantAuthFragment newInstance(String businessId) {
        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        MerchantAuthFragment fragment = new MerchantAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        setCmTitleRightText(getString(R.string.common_submit));
        Bundle bundle = getArguments();
        // The invite code field takes plain text but runs through the item's number-and-letter
        // watcher.
        itemInviteCode.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        itemInviteCode.getEditText().addTextChangedListener(itemInviteCode.getNumberAndLetterTextWatcher());
        if (bundle != null) {
            businessId = bundle.getString("businessId");
            // A non-empty id loads the record and installs the ID number filter once it arrives;
            // the new-merchant path installs the same filter right away.
            if (!TextUtils.isEmpty(businessId)) {
                requestAuthInfo();
            } else {
                simpleEntity = new MerchantSimpleEntity();
                // The filter checks each inserted chunk as a whole, so pasting "12a-3" inserts
                // nothing because of the dash, while "12a3" passes; the length filter caps the
                // field at 18 characters.
                itemOwnerIdcard.getEditText().setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.subSequence(start, end).toString().matches("[0-9a-zA-Z]*")) {
                            return null;
                        } else {
                            return "";
                        }
                    }
                }, new InputFilter.LengthFilter(18)});
            }
        }
        // The industry list is fetched in both modes so the dialog has data before the user opens
        // it.
        getIndustryList();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Leaves the form on logout, since the entry is tied to the signed-in user.
        pop();
    }

    private void requestAuthInfo() {
        // The loading state shown here is cleared in _onComplete.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().getMerchantAudit(businessId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleAudit((MerchantSimpleEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // initValue has to run after simpleEntity is assigned because it reads every
                    // field from that record.
                    protected void handleAudit(MerchantSimpleEntity entity) {
                        MerchantAuthFragment.this.simpleEntity = entity;
                        initValue();
                        itemOwnerIdcard.getEditText().setFilters(new InputFilter[]{new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.subSequence(start, end).toString().matches("[0-9a-zA-Z]*")) {
                                    return null;
                                } else {
                                    return "";
                                }
                            }
                        }, new InputFilter.LengthFilter(18)});
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * The record is treated as the user's own when its claim user id matches the current user id.
     * In that case every field is prefilled, including the ID number, both photos, the licence and
     * the introduction. Otherwise only the area, a read-only phone value, the name, address, brand
     * and industry are shown. In both cases the company name is locked.
     */
    private void initValue() {
        if (simpleEntity.getClaimUserId() == UserManager.getInstance().getId()) {
            //认证自己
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
            itemCompanyName.setEditTextValue(simpleEntity.getBusinessName());
            itemAddress.setEditTextValue(simpleEntity.getAddress());
            itemOtherName.setEditTextValue(simpleEntity.getBrand());
            itemOwner.setEditTextValue(simpleEntity.getCorporateName());
            itemSocial.setEditTextValue(simpleEntity.getCreditCode());
            itemPhone.setEditTextValue(simpleEntity.getPhone());
            // Keeping the stored photo URLs lets checkArgs pass and lets the upload chain skip
            // these photos when the user picks no new ones.
            mFrontWebUrl = simpleEntity.getCorporateIdCarFace();
            mBackWebUrl = simpleEntity.getCorporateBack();
            ImageLoader.loadImage(imageIdentity, mFrontWebUrl);
            ImageLoader.loadImage(imageIdentityBack, mBackWebUrl);
            itemOwnerIdcard.setEditTextValue(simpleEntity.getCorporateIdCard());

            String identityStr = simpleEntity.getIdentity();

            // Gson returns null for a null identity string, and the guard below then leaves the
            // industry row blank.
            identityEntity = new Gson().fromJson(identityStr, IdentityEntity.class);
            if (identityEntity != null) {
                setIndustryUI(identityEntity.getName1(), identityEntity.getName2());
            }
            // Setting license from the record satisfies the licence check in checkArgs without a
            // new upload.
            license = simpleEntity.getLicence();
            ImageLoader.loadImage(ivUpload, license);
            etIntroduce.setText(simpleEntity.getIntroduction());
            itemCompanyName.getEditText().setEnabled(false);
        } else {
            //认证别人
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
            // The phone is shown as centered text with input disabled instead of being written
            // into the edit text.
            itemPhone.setEnableInput(false);
            itemPhone.setValueCenter(simpleEntity.getTel());
            itemCompanyName.setEditTextValue(simpleEntity.getBusinessName());
            itemAddress.setEditTextValue(simpleEntity.getAddress());
            itemOtherName.setEditTextValue(simpleEntity.getBrand());
            String identityStr = simpleEntity.getIdentity();
            identityEntity = new Gson().fromJson(identityStr, IdentityEntity.class);
            if (identityEntity != null) {
                setIndustryUI(identityEntity.getName1(), identityEntity.getName2());
            }
            itemCompanyName.getEditText().setEnabled(false);
        }
        // An invite code already on the record becomes fixed; an empty one stays editable.
        itemInviteCode.setEditTextValue(simpleEntity.getIntviewCode());

        if (TextUtils.isEmpty(simpleEntity.getIntviewCode())) {
            itemInviteCode.getEditText().setEnabled(true);
        } else {
            itemInviteCode.getEditText().setEnabled(false);
        }
    }

    @OnClick(R.id.imageIdentity)
    public void uploadIdentity() {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCrop = false;

        SelectSinglePictureDialog.newInstance(null, config, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {
                // Hiding the hint label signals that a front photo now exists.
                labelFront.setVisibility(View.GONE);
                mIdCardFrontMedia = media;
                ImageLoader.loadImage(imageIdentity, mIdCardFrontMedia.getPath());
            }
        }).show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.imageIdentityBack)
    public void uploadIdentityBack() {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCrop = false;

        SelectSinglePictureDialog.newInstance(null, config, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {
                labelBehind.setVisibility(View.GONE);
                mIdCardBackMedia = media;
                ImageLoader.loadImage(imageIdentityBack, mIdCardBackMedia.getPath());
            }
        }).show(getChildFragmentManager(), null);
    }

    /**
     * Server URLs for the two ID photos; they are replaced by upload results and sent as-is to
     * auditMerchant.
     */
    private String mBackWebUrl = null;
    private String mFrontWebUrl = null;
    /**
     * Set before the upload chain starts and cleared on any upload failure or in the final
     * request's _onComplete, so repeated taps start only one chain.
     */
    private boolean isPublishing = false;

    @Override
    public void onRightTextClick() {
        // Validation runs before the guard, so its toasts still appear on taps made while a submit
        // is in progress.
        super.onRightTextClick();
        if (checkArgs()) {
            if (isPublishing) {
                return;
            }
            isPublishing = true;
            //1、上传图片
            uploadLicenseIfNeed();

        }
    }

    private void uploadLicenseIfNeed() {
        // First link of the chain: a successful upload replaces license with the new URL and moves
        // on, while a failure shows a toast, clears the flag and stops there. The loading state
        // covers only this upload.
        if (mLocalMedia != null) {
            showLoading();
            OssUploader.getInstance(_mActivity).uploadMedia(mLocalMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    dismissLoading();
                    license = url;
                    uploadIcFrontIfNeed();
                }

                @Override
                public void onFail(String msg) {
                    dismissLoading();
                    ToastUtils.showToast(_mActivity, msg);
                    isPublishing = false;
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            uploadIcFrontIfNeed();
        }
    }

    /**
     * Second link: it uploads only a newly picked front photo and keeps mFrontWebUrl otherwise.
     * Failure ends the chain without calling auditMerchant.
     */
    private void uploadIcFrontIfNeed() {
        if (mIdCardFrontMedia != null) {
            OssUploader.getInstance(getContext()).uploadMedia(mIdCardFrontMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    mFrontWebUrl = url;
                    uploadIcBackIfNeed();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    isPublishing = false;
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            uploadIcBackIfNeed();
        }
    }

    /**
     * Last upload link; every path that succeeds ends in authMerchant, so the request always sees
     * the final URLs.
     */
    private void uploadIcBackIfNeed() {
        if (mIdCardBackMedia != null) {
            OssUploader.getInstance(getContext()).uploadMedia(mIdCardBackMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    mBackWebUrl = url;
                    authMerchant();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    isPublishing = false;
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            authMerchant();
        }
    }

    private void authMerchant() {
        showLoading();
        // The first argument is true when the entity has no business id, meaning a new
        // certification. The industry key sends key2 when a sub-industry is set and falls back to
        // key1. For example, picking only a parent sends that parent's marker.
        RepoProvider.getInstance().getMerchantRepo().auditMerchant(simpleEntity.getBusinessId() == null,
                simpleEntity.getBusinessId(), itemCompanyName.getEditTextValue(), itemOtherName.getEditTextValue(),
                itemOwner.getEditTextValue(), itemSocial.getEditTextValue(), itemPhone.getEditTextValue(),
                mProvince == null ? null : mProvince.getName(), mCity == null ? null : mCity.getName(),
                mArea == null ? null : mArea.getName(), mProvince == null ? null : mProvince.getCode(),
                mCity == null ? null : mCity.getCode(), mArea == null ? null : mArea.getCode(),
                new Gson().toJson(identityEntity), itemAddress.getEditTextValue(),
                license, etIntroduce.getEditTextValue(), null,
                TextUtils.isEmpty(identityEntity.getKey2()) ? identityEntity.getKey1() : identityEntity.getKey2(),
                itemOwnerIdcard.getEditTextValue(), mFrontWebUrl, mBackWebUrl, itemInviteCode.getEditTextValue())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to Boolean, so the repository must emit a Boolean for
                        // this call.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Boolean isOk) {
                        // On success it pops once if the previous fragment is the merchant home.
                        // Otherwise it pops back to the merchant list without removing that list.
                        // It then posts ListRefreshEvent so listeners reload.
                        if (isOk) {
                            ToastUtils.showToast(_mActivity, "提交成功，请耐心等待结果");
                            if(getPreFragment().getClass() == MerchantHomeFrag.class){
                                pop();
                            }else {
                                popTo(MerchantListFrag.class,false);
                            }
                            EventBus.getDefault().post(new ListRefreshEvent());
                        } else {
                            // A false result reuses the error handler so the user sees a failure
                            // toast.
                            _onError(null, "认证失败");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Clearing the flag here lets the user submit again after the request
                        // ends.
                        dismissLoading();
                        isPublishing = false;
                    }
                });
    }

    /**
     * Checks run in a fixed order, and only the first missing item is reported. The image checks
     * accept either a pending pick or an existing URL. Phone, invite code and introduction are not
     * required here.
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

        if (TextUtils.isEmpty(itemSocial.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入信用代码");
            return false;
        }

        // The licence URL is tested against null rather than emptiness, unlike the ID photo URLs
        // below.
        if (license == null && mLocalMedia == null) {
            ToastUtils.showToast(_mActivity, "请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(itemOwner.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入法人姓名");
            return false;
        }
        if (TextUtils.isEmpty(itemOwnerIdcard.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "请输入法人身份证");
            return false;
        }
        if (mIdCardFrontMedia == null && TextUtils.isEmpty(mFrontWebUrl)) {
            ToastUtils.showToast(_mActivity, "请上传身份证人像面");
            return false;
        }
        if (mIdCardBackMedia == null && TextUtils.isEmpty(mBackWebUrl)) {
            ToastUtils.showToast(_mActivity, "请上传身份证国徽面");
            return false;
        }
        return true;
    }

    @OnClick({R.id.item_area, R.id.item_industry, R.id.iv_upload})
    public void onViewClicked(View view) {
        // One handler serves the area row, the industry row and the licence image.
        switch (view.getId()) {
            case R.id.item_area:
                showAreaDialog();
                break;
            case R.id.item_industry:
                showIndustryDialog();
                break;
            case R.id.iv_upload:
                PictureSelectionConfig config = new PictureSelectionConfig();
                config.enableCrop = false;
                // The current pending licence media goes into the dialog. The chosen media is
                // displayed through the dialog's URL helper and waits for the submit chain to
                // upload it.
                SelectSinglePictureDialog.newInstance(mLocalMedia, config, new SelectSinglePictureDialog.PictureChooseCallback() {
                    @Override
                    public void onPictureSelect(LocalMedia media) {
                        mLocalMedia = media;
                        ImageLoader.loadImage(ivUpload, SelectSinglePictureDialog.getImageURL(media));
                    }
                }).show(getChildFragmentManager(), "upload_pic");
                break;
        }
    }

    /**
     * An empty or failed response leaves the previous list in place; errors only show a toast.
     */
    private void getIndustryList() {
        RepoProvider.getInstance().getBizRepo().getIndustryList().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleIndustries((List<IndustryListEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleIndustries(List<IndustryListEntity> industryListEntities) {
                if (!CollectionUtils.isEmpty(industryListEntities)) {
                    mIndustryDatas.clear();
                    mIndustryDatas.addAll(industryListEntities);
                }
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }
        });
    }

    private void showAreaDialog() {
        // Districts are shown and the "all" option is hidden. Each pick replaces all three levels
        // and refreshes the row.
        SelectAddressDialog.create().setShowDistrict(true).setShowAll(false).setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel area) {
                mProvince = province;
                mCity = city;
                mArea = area;
                setAreaUI();
            }
        }).show(getChildFragmentManager());
    }

    /**
     * Joins the non-empty names with " - ". For example, a province A and city B with no county
     * give "A - B". A missing province with a city present yields a string that starts with " - ".
     */
    private void setAreaUI() {
        StringBuilder sb = new StringBuilder();
        if (mProvince != null && !TextUtils.isEmpty(mProvince.getName())) {
            sb.append(mProvince.getName());
        }
        if (mCity != null && !TextUtils.isEmpty(mCity.getName())) {
            sb.append(" - ").append(mCity.getName());
        }
        if (mArea != null && !TextUtils.isEmpty(mArea.getName())) {
            sb.append(" - ").append(mArea.getName());
        }
        itemArea.setValueCenter(sb.toString());
    }

    /**
     * Created lazily on the first click and reused, so its callback is registered only once.
     */
    private IndustryRowDialog mIndustryDialog;

    private void showIndustryDialog() {
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity parentData, IndustryListEntity.ChildsBean childData) {
                    // The parent fields change only when a parent is passed. A null child clears
                    // key2 and name2, so an earlier sub-industry is not sent with a new parent.
                    if (identityEntity == null) {
                        identityEntity = new IdentityEntity();
                    }
                    if (parentData != null) {
                        identityEntity.setKey1(parentData.getMarker());
                        identityEntity.setName1(parentData.getTitle());
                    }
                    if (childData != null) {
                        identityEntity.setKey2(childData.getMarker());
                        identityEntity.setName2(childData.getTitle());
                    } else {
                        identityEntity.setKey2(null);
                        identityEntity.setName2(null);
                    }
                    setIndustryUI(identityEntity.getName1(), identityEntity.getName2());
                }
            });
        }
        // Shown through the fragment's own manager, not the child manager the pickers use, with
        // the shared industry list.
        mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
    }

    /**
     * When both names are empty the row keeps its previous text; otherwise it shows "parent" or
     * "parent - child".
     */
    private void setIndustryUI(String parentName, String childName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(parentName)) {
            sb.append(parentName);
        }
        if (!TextUtils.isEmpty(childName)) {
            sb.append(" - ").append(childName);
        }
        if (sb.length() > 0) {
            itemIndustry.setValueCenter(sb.toString());
        }
    }

    @Override
    protected String getTitle() {
        return "认证商号";
    }
}
