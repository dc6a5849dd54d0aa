/*
 * Edits a lawyer profile that is passed in as a parcelable argument. init copies the entity's
 * values into member fields and fills the form. The domain, place and avatar controls update those
 * fields through a child fragment result or dialogs, and the save button in the title validates
 * and submits. Saving reads the text inputs, checks that domains, office, address, phone and
 * introduction are present, then submits with the existing head image, or first uploads a newly
 * picked picture and submits with its returned URL. A successful save notifies any registered
 * REFRESH_LAWYER_DETAIL callback and pops this fragment.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * 律师修改
 */
@LayoutRes(resId = R.layout.frag_lawyer_mine)
public class LawyerMineFragment extends BaseFragment {

    /**
     * Request code that marks the ChooseDomainFrag result in onFragmentResult.
     */
    private static final int DOMAIN_CODE = 1;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.item_real_name)
    ItemFunctionInputCompt itemRealName;

    @BindView(R.id.item_number)
    ItemFunctionInputCompt itemNumber;

    @BindView(R.id.item_domain)
    ItemFunctionInputCompt itemDomain;

    @BindView(R.id.item_place)
    ItemFunctionInputCompt itemPlace;

    @BindView(R.id.item_office)
    ItemFunctionInputCompt itemOffice;

    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;

    @BindView(R.id.et_address)
    ClearEditText etAddress;

    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;

    /**
     * The profile being edited. Its head image URL is submitted again when no new picture was
     * picked.
     */
    private LawyerInfoEntity mEntity = null;
    /**
     * Selected domains. It stays null until init or a domain result sets it; the save check treats
     * null and empty alike.
     */
    private List<ClassifyEntity> mListDomain = null;
    /**
     * Picture picked in the avatar dialog. A non-null value means save must upload it before
     * modify.
     */
    private LocalMedia mMedia = null;

    /**
     * mDomainName holds the JSON array of the domain list, not a display name. mDomainMarker holds
     * the markers joined by commas. Both are sent by modify.
     */
    private String mDomainName = null;
    private String mDomainMarker = null;
    /**
     * These start from the entity and are what modify sends. Office, address, introduction and
     * phone are overwritten from the inputs at save time.
     */
    private String mProvinceCode = null;
    private String mProvinceName = null;
    private String mCityName = null;
    private String mCityCode = null;
    private String mOffice = null;
    private String mAddress = null;
    private String mIntroduce = null;
    private String mPhone = null;

    public static LawyerMineFragment newInstance(LawyerInfoEntity entity) {

        Bundle args = new Bundle();
        // Stored under the key "entity", which init reads back.
        args.putParcelable("entity", entity);

        LawyerMineFragment fragment = new LawyerMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.lawyer_auth);
    }

    @Override
    protected void init(View view, Bundle state) {
        setCmTitleRightText(getString(R.string.save));
        mEntity = getArguments().getParcelable("entity");

        if (mEntity != null) {
            mProvinceCode = mEntity.getPracticeProvinceCode();
            mProvinceName = mEntity.getPracticeProvince();

            mCityCode = mEntity.getPracticeCityCode();
            mCityName = mEntity.getPracticeCity();

            mOffice = mEntity.getLawyerOffice();
            mAddress = mEntity.getLawyerOfficeAddress();
            mIntroduce = mEntity.getIntroduce();
            mPhone = mEntity.getBusinessPhone();

            ImageLoader.display(ivHead, mEntity.getHeadImage());
            itemRealName.setValueCenter(mEntity.getRealName());
            itemNumber.setValueCenter(mEntity.getPracticeNum());

            // AdeptCaseTypeNames holds a JSON array of ClassifyEntity. Gson returns null for null
            // or empty input, hence the fallback to an empty list.
            mListDomain = new Gson().fromJson(mEntity.getAdeptCaseTypeNames(), new TypeToken<List<ClassifyEntity>>() {
            }.getType());
            if (mListDomain == null) {
                mListDomain = new ArrayList<>();
            }
            // Titles are joined for display and markers for submission, comma-separated with no
            // trailing comma. Titles X and Y with markers a and b give "X,Y" and "a,b".
            StringBuilder typeNames = new StringBuilder();
            StringBuilder typeMarks = new StringBuilder();
            for (int i = 0; i < mListDomain.size(); i++) {
                typeNames.append(mListDomain.get(i).getTitle());
                typeMarks.append(mListDomain.get(i).getMarker());
                if (i != mListDomain.size() - 1) {
                    typeNames.append(",");
                    typeMarks.append(",");
                }
            }
            mDomainMarker = typeMarks.toString();
            // The list is written back to JSON, so this field has the same form that
            // onFragmentResult produces.
            mDomainName = new Gson().toJson(mListDomain);

            itemDomain.setValueCenter(typeNames.toString());
            itemPlace.setValueCenter(mEntity.getPracticeProvince() + " " + mEntity.getPracticeCity());

            itemOffice.setEditTextValue(mEntity.getLawyerOffice());
            etAddress.setText(mEntity.getLawyerOfficeAddress());
            etIntroduce.setText(mEntity.getIntroduce());
            itemPhone.setEditTextValue(mPhone);
        }
    }

    @Override
    public void onTitleRightTextClick() {
        // The text inputs are read only when saving. Spaces are removed from the phone, so "123
        // 4567" becomes "1234567".
        mOffice = itemOffice.getEditTextValue();
        mAddress = etAddress.getEditTextValue();
        mIntroduce = etIntroduce.getEditTextValue();
        mPhone = itemPhone.getEditTextValue().replace(" ", "");

        // The checks run in this order and stop at the first failure, each with a prompt toast.
        // The domain list is the only check that is not on text.
        if (CollectionUtils.isEmpty(mListDomain)) {
            ToastUtils.showToast(getContext(), "请选择擅长领域");
            return;
        }
        if (TextUtils.isEmpty(mOffice)) {
            ToastUtils.showToast(getContext(), "请输入执业律所");
            return;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showToast(getContext(), "请输入律所地址");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToast(getContext(), "请输入业务手机");
            return;
        }
        if (TextUtils.isEmpty(mIntroduce)) {
            ToastUtils.showToast(getContext(), "请输入简介");
            return;
        }

        modifyInfo();
    }

    @OnClick({R.id.item_domain, R.id.item_place, R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_domain:
                // The current selection is passed to the chooser. Its result comes back in
                // onFragmentResult under DOMAIN_CODE.
                startForResult(ChooseDomainFrag.newInstance(mListDomain), DOMAIN_CODE);
                break;
            case R.id.item_place:
                dialogArea();
                break;
            case R.id.rl_head:
                dialogHead();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled chooser, leaves the domain state unchanged.
        if (resultCode == RESULT_OK && requestCode == DOMAIN_CODE) {
            mListDomain = ChooseDomainFrag.getChooseList(data);
            StringBuilder typeMarks = new StringBuilder();
            StringBuilder typeNames = new StringBuilder();
            // An empty selection clears mDomainName. Save then stops at the domain check because
            // the list is empty.
            if (mListDomain.size() == 0) {
                mDomainName = null;
            } else {
                for (int i = 0; i < mListDomain.size(); i++) {
                    typeMarks.append(mListDomain.get(i).getMarker());
                    typeNames.append(mListDomain.get(i).getTitle());

                    if (i != mListDomain.size() - 1) {
                        typeMarks.append(",");
                        typeNames.append(",");
                    }
                }
                mDomainMarker = typeMarks.toString();
                mDomainName = new Gson().toJson(mListDomain);
            }
            // With an empty selection typeNames is still empty, so the label is cleared.
            itemDomain.setValueCenter(typeNames.toString());
        }
    }

    /**
     * Only stores the picked media and previews its local path. The upload waits until save.
     */
    private void dialogHead() {
        SelectSinglePictureDialog.newInstance(null, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia entity) {
                mMedia = entity;
                ImageLoader.display(ivHead, mMedia.getPath());
            }
        }).show(getChildFragmentManager(), null);
    }

    private void dialogArea() {
        // Province and city are dereferenced directly, so the picker must supply both. The area
        // argument is ignored.
        SelectAddressDialog.create().setShowAll(false).setShowDistrict(false).setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel area) {
                String provinceName = province.getName();
                String cityName = city.getName();
                itemPlace.setValueCenter(provinceName + " " + cityName);

                mProvinceCode = province.getCode();
                mProvinceName = province.getName();

                mCityCode = city.getCode();
                mCityName = city.getName();
            }
        }).show(getChildFragmentManager());
    }

    /**
     * Both paths end in modify. showLoading is called either here or in uploadHead, so each
     * submission starts the loader once.
     */
    private void modifyInfo() {
        if (mMedia == null) {
            showLoading();
            // The existing head image URL is sent again unchanged.
            modify(
                    mEntity.getHeadImage(), mProvinceCode, mProvinceName, mCityCode, mCityName,
                    mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce
            );
        } else {
            uploadHead(mMedia);
        }
    }

    /**
     * Uploads the picture through OssUploader first. On success the returned URL becomes the head
     * image in the modify call.
     */
    private void uploadHead(LocalMedia media) {
        showLoading();
        OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
            @Override
            public void onSuccess(String urlSuccess) {
                modify(
                        urlSuccess, mProvinceCode, mProvinceName, mCityCode, mCityName,
                        mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce);
            }

            @Override
            public void onFail(String error) {
                // The loader is dismissed here on failure, because modify never runs.
                ToastUtils.showToast(getContext(), error);
                dismissLoading();
            }

            @Override
            public void onComplete() {
                //loading 由整个修改操作的回调完成
            }
        });
    }

    /**
     * Sends every editable value in one call. Taking them as arguments lets the direct path and
     * the upload callback send the same set.
     */
    private void modify(String headUrl, String provinceCode, String provinceName, String cityCode,
                        String cityName, String office, String address, String domainMarker, String domainName,
                        String phone, String introduce) {
        RepoProvider.getInstance().getLawRepo()
                .modifyPartLawyer(headUrl, provinceCode, provinceName, cityCode, cityName,
                        office, address, domainMarker, domainName, phone, introduce)
                .subscribe(new RxSubscribe<Boolean>() {

                    @Override
                    protected void _onNext(Boolean success) {
                        handleResult(success);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Boolean success) {
                        // A false result only leads to _onComplete dismissing the loader, and the
                        // user stays on the form.
                        if (success) {
                            ToastUtils.showToast(getContext(), "保存成功~");
                            // Notifies the REFRESH_LAWYER_DETAIL listener, if one is registered,
                            // before popping. A missing listener is allowed.
                            IGlobalCallBack callback = CallBackManager.getInstance().getCallback(CallBackType.REFRESH_LAWYER_DETAIL);
                            if (callback != null) {
                                callback.executeCallback(CallBackType.REFRESH_LAWYER_DETAIL, true);
                            }
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Ends the loader started by modifyInfo or uploadHead.
                        dismissLoading();
                    }
                });
    }

}
