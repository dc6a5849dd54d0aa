/*
 * Lets the user edit a store's profile: name, logo, phone, province and city, introduction, and
 * share title and text. newInstance stores the store id in the arguments, and init reads it back;
 * when the id is non-empty, the current values are loaded from the ec repo into the views and into
 * the mMedia and area fields. Picking a logo or an area through the two dialogs overwrites those
 * same fields. The right title text runs checkArgs and uploads mMedia with OssUploader. Only once
 * the upload returns a URL does it send everything to setStoreInfo; on success the returned id
 * becomes the fragment result and the page is popped.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ec.EcInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.AutoRelativeLayout;

@LayoutRes(resId = R.layout.frag_ec_info)
public class EcInfoFrag extends BaseFragment {

    @BindView(R.id.item_name)
    ItemFunctionInputCompt itemName;
    @BindView(R.id.label_logo)
    TextView labelLogo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.item_place)
    ItemFunctionInputCompt itemPlace;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;
    @BindView(R.id.label_introduce_limit)
    TextView labelIntroduceLimit;
    @BindView(R.id.item_share_title)
    ItemFunctionInputCompt itemShareTitle;
    @BindView(R.id.et_share_content)
    ClearEditText etShareContent;
    @BindView(R.id.label_share_limit)
    TextView labelShareLimit;

    /**
     * Id of the store being edited, read from the arguments in init. It may be null or empty, in
     * which case nothing is preloaded and the value is passed to setStoreInfo as it stands.
     */
    private String storeId;
    /**
     * Logo to upload on save. It stays null until fillEntity wraps the existing logo URL or the
     * picture dialog supplies a chosen image, and checkArgs refuses to save while it is null.
     */
    private LocalMedia mMedia = null;
    /**
     * The four area fields are set together, either by fillEntity or by the address dialog, and
     * are sent unchanged in setOrUpdateEcInfo; they stay null if neither has run.
     */
    private String mProvinceCode = null;
    private String mProvinceName = null;
    private String mCityName = null;
    private String mCityCode = null;

    /**
     * Puts the id under the key "storeId", the same key init reads back.
     */
    public static EcInfoFrag newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        EcInfoFrag frag = new EcInfoFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Only the label is set here; the save flow it starts is in onRightTextClick.
        setCmTitleRightText("保存");
        storeId = getArguments().getString("storeId");
        etIntroduce.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                labelIntroduceLimit.setText(String.format(Locale.getDefault(), "%d/200",
                        etIntroduce.getEditTextValue().length()));
            }
        });

        etShareContent.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the share content, measured against 45, so 12 characters show
                // "12/45".
                labelShareLimit.setText(String.format(Locale.getDefault(), "%d/45",
                        etShareContent.getEditTextValue().length()));
            }
        });

        // Without an id there is nothing to preload, so the form starts empty.
        if (!TextUtils.isEmpty(storeId))
            requestEcInfo();
    }

    // region 请求

    private void requestEcInfo() {
        // The loading indicator shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getEcRepo().getStoreInfo(storeId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                fillEntity((EcInfoEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            // Copies the fetched store into the views. The logo URL is set as the compress,
            // original and cut path of a new LocalMedia, so checkArgs passes and this media is
            // what uploadMedia receives on save when no new picture is picked.
            protected void fillEntity(EcInfoEntity entity) {
                itemName.setEditTextValue(entity.getStoreName());
                ImageLoader.load(ivHead, entity.getStoreLogo());
                mMedia = new LocalMedia();
                mMedia.setCompressPath(entity.getStoreLogo());
                mMedia.setPath(entity.getStoreLogo());
                mMedia.setCutPath(entity.getStoreLogo());
                itemPhone.setEditTextValue(entity.getStoreTel());
                String province = entity.getProvince();
                String city = entity.getCity();
                // The area row shows province and city joined by one space. checkArgs only tests
                // that this text is non-empty.
                itemPlace.setValueCenter(province + " " + city);
                mProvinceCode = entity.getProvinceKey();
                mProvinceName = entity.getProvince();
                mCityCode = entity.getCityKey();
                mCityName = entity.getCity();

                etIntroduce.setText(entity.getIntroduction());
                etShareContent.setText(entity.getShareInfo());
                itemShareTitle.setEditTextValue(entity.getShareTitle());
            }

            @Override
            protected void _onError(String code, String message) {
                // An error only shows the message; the fields keep whatever they already held.
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Nothing is uploaded or sent unless every required field passes checkArgs.
        if (checkArgs()) {
            showLoading();
            // The logo is uploaded first because the save request takes the uploaded URL, not the
            // local path. The loading indicator is dismissed in this callback's onComplete.
            OssUploader.getInstance(getContext()).uploadMedia(mMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    // Only a successful upload goes on to the save request.
                    setOrUpdateEcInfo(url);
                }

                @Override
                public void onFail(String message) {
                    // A failed upload stops here, so no store data is sent.
                    ToastUtils.showToast(_mActivity, message);
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Sends the form together with the uploaded logo URL. Area names and codes come from the
     * fields rather than from the views, and the three null arguments are passed as they stand.
     */
    private void setOrUpdateEcInfo(String logoUrl) {
        RepoProvider.getInstance().getEcRepo().setStoreInfo(storeId, itemName.getEditTextValue(),
                logoUrl, itemPhone.getEditTextValue(), mProvinceName, mCityName, null,
                mProvinceCode, mCityCode, null, null, etIntroduce.getEditTextValue(),
                itemShareTitle.getEditTextValue(), etShareContent.getEditTextValue()).subscribe(
                new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleSaved((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // The store id returned by the server goes back as the fragment result under
                    // "storeId" before the fragment is popped.
                    protected void handleSaved(String storeId) {
                        Bundle bundle = new Bundle();
                        bundle.putString("storeId", storeId);
                        setFragmentResult(RESULT_OK, bundle);
                        ToastUtils.showToast(_mActivity, "信息已保存");
                        pop();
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
     * Checks the required fields in order (name, logo, phone, area, introduction) and stops at the
     * first missing one with a toast. Share title and content are not checked. For example, a form
     * with a name but no logo shows one toast and returns false without ever checking the phone.
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(itemName.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "未设置店名");
            return false;
        }

        if (mMedia == null) {
            ToastUtils.showToast(_mActivity, "未设置店标");
            return false;
        }

        if (TextUtils.isEmpty(itemPhone.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "未设置联系电话");
            return false;
        }

        if (TextUtils.isEmpty(itemPlace.getTvCenterValue())) {
            ToastUtils.showToast(_mActivity, "未设置所在地区");
            return false;
        }

        if (TextUtils.isEmpty(etIntroduce.getEditTextValue())) {
            ToastUtils.showToast(_mActivity, "未设置小店简介");
            return false;
        }

        return true;
    }

    // endregion

    @OnClick({R.id.rl_head, R.id.item_place})
    public void onViewClicked(View view) {
        // Both clickable rows are bound to this method, so the view id decides which dialog opens.
        switch (view.getId()) {
            case R.id.rl_head:
                dialogHead();
                break;

            case R.id.item_place:
                dialogArea();
                break;

            default:
                break;
        }
    }

    private void dialogHead() {
        // The chosen picture replaces mMedia and is previewed from its path; it is uploaded only
        // when the user saves.
        SelectSinglePictureDialog.newInstance(null,
                new SelectSinglePictureDialog.PictureChooseCallback() {
                    @Override
                    public void onPictureSelect(LocalMedia media) {
                        mMedia = media;
                        ImageLoader.load(ivHead, mMedia.getPath());
                    }
                }).show(getChildFragmentManager(), null);
    }

    private void dialogArea() {
        // Offers province and city only, with the all option hidden, so districtModel goes unused.
        SelectAddressDialog.create()
                .setShowDistrict(false)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel provinceModel,
                                        AreaModel cityModel,
                                        AreaModel districtModel) {
                        String provinceName = provinceModel.getName();
                        String cityName = cityModel.getName();

                        // Keeps the shown text and the four area fields in step, the same way
                        // fillEntity does.
                        itemPlace.setValueCenter(provinceName + " " + cityName);
                        mProvinceCode = provinceModel.getCode();
                        mProvinceName = provinceModel.getName();
                        mCityCode = cityModel.getCode();
                        mCityName = cityModel.getName();
                    }
                })
                .show(getChildFragmentManager());
    }

    @Override
    protected String getTitle() {
        return "小店信息";
    }

}
