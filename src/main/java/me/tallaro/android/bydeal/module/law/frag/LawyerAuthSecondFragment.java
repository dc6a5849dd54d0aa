/*
 * Second step of lawyer certification: it collects practice area, office, address, case domains,
 * phone and introduction, then registers the lawyer. newInstance passes the first step's
 * LawyerInfoEntity, and init copies that entity into the m* fields and pre-fills the form. Text
 * edits, the area dialog and the domain picker's result each re-run check(), which reads the
 * inputs back into those same fields and enables the commit button only when the form is complete.
 * On commit, registerLawyer uploads any local images, swaps their remote URLs into the fields and
 * then calls commit, which sends everything to the law repository.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.event.AttestationChangedEvent;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.PhoneUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.webview.H5Fragment;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_lawyer_auth_second)
public class LawyerAuthSecondFragment extends BaseFragment {

    /**
     * Request code for the ChooseDomainFrag round trip; onFragmentResult handles only this code.
     */
    private static final int DOMAIN_CODE = 1;

    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;
    @BindView(R.id.item_office)
    ItemFunctionInputCompt itemOffice;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.item_domain)
    ItemFunctionInputCompt itemDomain;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @BindView(R.id.et_introduce)
    ClearEditText etIntroduce;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The entity goes in under the key "entity", which init reads back; it carries the first
     * step's data and any earlier answers.
     */
    public static LawyerAuthSecondFragment newInstance(LawyerInfoEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        LawyerAuthSecondFragment fragment = new LawyerAuthSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.lawyer_auth);
    }

    private LawyerInfoEntity mEntity = null;


    /**
     * Each pair holds an image as a local path (still to upload) and as a remote URL.
     * registerLawyer picks its upload branch by which paths are empty.
     */
    private String mLogoPath;//本地路径
    private String mLogoUrl;//远程路径
    private String mRealName;//姓名
    private String mGender;//性别
    private String mTime;//从业时间
    private String mNumber;//执业证号码
    private String mCertificatePath;//本地证书路径
    private String mCertificateUrl;//远程证书路径
    private String mProvinceCode;//省份地区编码
    private String mProvinceName;//省份名称
    private String mCityCode;//城市编码
    private String mCityName;//城市名称
    private String mOffice;//执业所
    private String mAddress;//执业所地址
    private String mPhone;//执业电话
    private String mIntroduce;//个人介绍
    /**
     * mDomainName holds the chosen domains as JSON, and check() requires it. mDomainMarker holds
     * their markers joined by commas for the request.
     */
    private String mDomainName;
    private String mDomainMarker;

    /**
     * Never null after init starts, because the domain label and ChooseDomainFrag.newInstance read
     * it.
     */
    private List<ClassifyEntity> mListDomain = null;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Set to an empty list first so the "selected N" label shows 0 when the entity has no
        // stored domains.
        mListDomain = new ArrayList<>();
        mEntity = getArguments().getParcelable("entity");

        // These watchers re-run check() on each keystroke, so the commit button tracks the form
        // live.
        itemOffice.addTextWatcher(mWatcher);
        etAddress.addTextWatcher(mWatcher);
        itemPhone.addTextWatcher(mWatcher);
        etIntroduce.addTextWatcher(mWatcher);

        // Without an entity, every field stays null and check() fails until the user fills the
        // form in.
        if (null != mEntity) {
            mLogoPath = mEntity.getHeadPath();
            mLogoUrl = mEntity.getHeadImage();
            mRealName = mEntity.getRealName();
            mGender = mEntity.getSex();
            mTime = String.valueOf(mEntity.getPracticeTime());
            mNumber = mEntity.getPracticeNum();
            mCertificatePath = mEntity.getCertificatePath();
            mCertificateUrl = mEntity.getPracticeCertificate();
            mProvinceCode = mEntity.getPracticeProvinceCode();
            mProvinceName = mEntity.getPracticeProvince();
            mCityName = mEntity.getPracticeCity();
            mCityCode = mEntity.getPracticeCityCode();
            mOffice = mEntity.getLawyerOffice();
            mAddress = mEntity.getLawyerOfficeAddress();
            mPhone = mEntity.getBusinessPhone();
            mIntroduce = mEntity.getIntroduce();
            mDomainMarker = mEntity.getAdeptCaseTypes();
            mDomainName = mEntity.getAdeptCaseTypeNames();

            if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
                itemArea.setValueCenter(mProvinceName + " " + mCityName);
            }

            itemOffice.setEditTextValue(mOffice);
            etAddress.setText(mEntity.getLawyerOfficeAddress());

            if (!TextUtils.isEmpty(mEntity.getAdeptCaseTypeNames())) {
                // Stored domain names are a JSON array of ClassifyEntity, the same format
                // onFragmentResult writes with Gson, so an earlier selection comes back as a list.
                mListDomain = JsonUtil.getInstance().fromJsonList(mEntity.getAdeptCaseTypeNames(), ClassifyEntity.class);
            }
            itemDomain.setValueCenter("已选择" + mListDomain.size() + "个");

            itemPhone.setEditTextValue(mEntity.getBusinessPhone());
            etIntroduce.setText(mEntity.getIntroduce());

            // Needed because setting the texts above may fire the watcher before every field is
            // loaded; this final call sees the whole restored state.
            btnCommit.setEnabled(check());

        }
    }

    /**
     * Only onTextChanged acts; it recomputes whether the form can be submitted.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnCommit.setEnabled(check());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Leaves this screen when the user logs out, so a half-finished application is not kept for
     * another session.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        pop();
    }

    @OnClick({R.id.item_area, R.id.item_domain, R.id.tv_notice, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_area:
                dialogArea();
                break;
            case R.id.item_domain:
                // Passes the current selection so the picker can show it; the answer comes back
                // through onFragmentResult with DOMAIN_CODE.
                startForResult(ChooseDomainFrag.newInstance(mListDomain), DOMAIN_CODE);
                break;
            case R.id.tv_notice:
                start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "LawyerKnow", true));
                break;
            case R.id.btn_commit:

                // Reads the inputs again right before sending, so the request uses the latest text
                // even if no watcher has fired since. Spaces are stripped from the phone, so "123
                // 4567" becomes "1234567".
                mOffice = itemOffice.getEditTextValue();
                mAddress = etAddress.getEditTextValue();
                mPhone = itemPhone.getEditTextValue().replace(" ", "");
                mIntroduce = etIntroduce.getEditTextValue();

                registerLawyer();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the earlier selection and fields as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == DOMAIN_CODE) {
                mListDomain = ChooseDomainFrag.getChooseList(data);
                StringBuilder stringBuilder = new StringBuilder();

                // An empty selection clears mDomainName, which makes check() fail and disables
                // commit. mDomainMarker keeps its earlier value.
                if (mListDomain.size() == 0) {
                    mDomainName = null;
                } else {
                    // Joins the markers without a trailing comma: markers m1, m2 and m3 give
                    // "m1,m2,m3", and the label then reads 3.
                    for (int i = 0; i < mListDomain.size(); i++) {
                        stringBuilder.append(mListDomain.get(i).getMarker());
                        if (i != mListDomain.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }

                    mDomainMarker = stringBuilder.toString();
                    mDomainName = new Gson()
                            .toJson(mListDomain);

                }
                itemDomain.setValueCenter("已选择" + mListDomain.size() + "个");
                btnCommit.setEnabled(check());
            }
        }
    }

    /**
     * Besides returning the verdict, this refreshes mOffice, mAddress, mPhone and mIntroduce from
     * the views. A province code must come from the area dialog or the entity, domains must be
     * chosen and the phone must pass PhoneUtils. The introduction is read but not required.
     */
    private boolean check() {
        mOffice = itemOffice.getEditTextValue();
        mAddress = etAddress.getEditTextValue();
        mPhone = itemPhone.getEditTextValue().replace(" ", "");
        mIntroduce = etIntroduce.getEditTextValue();

        if (TextUtils.isEmpty(mProvinceCode)) {
            return false;
        }

        if (TextUtils.isEmpty(mOffice)) {
            return false;
        }

        if (TextUtils.isEmpty(mAddress)) {
            return false;
        }

        if (TextUtils.isEmpty(mDomainName)) {
            return false;
        }

        if (!PhoneUtils.isValidPhone(mPhone)) {
            return false;
        }

        return true;
    }

    /**
     * The dialog offers only province and city (no district and no "all" option). The picked names
     * and codes replace the stored ones and re-run check().
     */
    private void dialogArea() {
        SelectAddressDialog.create()
                .setShowDistrict(false)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel area) {
                        String provinceStr = province.getName();
                        String cityString = city.getName();
                        itemArea.setValueCenter(provinceStr + " " + cityString);

                        mProvinceName = province.getName();
                        mProvinceCode = province.getCode();
                        mCityName = city.getName();
                        mCityCode = city.getCode();
                        btnCommit.setEnabled(check());
                    }
                })
                .show(getChildFragmentManager());
    }

    /**
     * 注册律师
     */
    private void registerLawyer() {
        // The button is disabled and loading shown before any upload starts, which blocks a second
        // submit while requests are running. Only the failure and completion callbacks turn it
        // back on.
        btnCommit.setEnabled(false);
        showLoading();

        // The four conditions cover each mix of local logo and certificate paths, so exactly one
        // branch runs. When both paths are empty, the stored remote URLs are sent as they are.
        if (TextUtils.isEmpty(mLogoPath) && TextUtils.isEmpty(mCertificatePath)) {
            commit(mLogoUrl, mRealName, mGender, mTime, mNumber, mCertificateUrl, mProvinceCode, mProvinceName,
                    mCityCode, mCityName, mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce);
        }

        // Only the logo is local: upload it, then commit with its new URL and the certificate URL
        // already stored.
        if (!TextUtils.isEmpty(mLogoPath) && TextUtils.isEmpty(mCertificatePath)) {
            LocalMedia media = new LocalMedia();
            media.setPath(mLogoPath);
            OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
                @Override
                public void onSuccess(String result) {
                    mLogoUrl = result;
                    commit(mLogoUrl, mRealName, mGender, mTime, mNumber, mCertificateUrl, mProvinceCode, mProvinceName,
                            mCityCode, mCityName, mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showToast(getContext(), message);
                    dismissLoading();
                    btnCommit.setEnabled(true);
                }

                @Override
                public void onComplete() {

                }
            });
        }

        // Only the certificate is local: upload it, then commit with the new certificate URL and
        // the stored logo URL.
        if (TextUtils.isEmpty(mLogoPath) && !TextUtils.isEmpty(mCertificatePath)) {
            LocalMedia media = new LocalMedia();
            media.setPath(mCertificatePath);
            OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
                @Override
                public void onSuccess(String result) {
                    mCertificateUrl = result;
                    commit(mLogoUrl, mRealName, mGender, mTime, mNumber, mCertificateUrl, mProvinceCode, mProvinceName,
                            mCityCode, mCityName, mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showToast(getContext(), message);
                    dismissLoading();
                    btnCommit.setEnabled(true);
                }

                @Override
                public void onComplete() {

                }
            });
        }

        // Both images are local: the uploads run one after the other, logo first, and the
        // certificate upload starts from inside the logo's success callback. commit runs only
        // after both return a non-empty URL.
        if (!TextUtils.isEmpty(mLogoPath) && !TextUtils.isEmpty(mCertificatePath)) {
            LocalMedia media = new LocalMedia();
            media.setPath(mLogoPath);
            OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        mLogoUrl = result;
                        LocalMedia media = new LocalMedia();
                        media.setPath(mCertificatePath);
                        OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
                            @Override
                            public void onSuccess(String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    mCertificateUrl = result;
                                    commit(mLogoUrl, mRealName, mGender, mTime, mNumber, mCertificateUrl, mProvinceCode, mProvinceName,
                                            mCityCode, mCityName, mOffice, mAddress, mDomainMarker, mDomainName, mPhone, mIntroduce);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils.showToast(getContext(), message);
                                dismissLoading();
                                btnCommit.setEnabled(true);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showToast(getContext(), message);
                    dismissLoading();
                    btnCommit.setEnabled(true);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Sends the registration with the given values. The subscription is registered through
     * addSubscription, and _onComplete clears the loading state and re-enables the button.
     */
    private void commit(String logoUrl, String realName, String gender, String time, String number, String certificateUrl,
                        String provinceCode, String provinceName, String cityCode, String cityName, String office,
                        String address, String domainMarker, String domainName, String phone, String introduce) {
        RepoProvider.getInstance().getLawRepo().registeredLawyer(logoUrl, realName, gender, time, number,
                certificateUrl, provinceCode, provinceName, cityCode, cityName, office, address, domainMarker,
                domainName, phone, introduce).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The repository emits its result as a plain Object, which is cast to Boolean
                // here.
                onRegistered((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onRegistered(Boolean success) {
                // On success, a broadcast tells listeners the certification state changed. The
                // stack is popped to LawyerAuthFirstFragment (passing true), and the result screen
                // starts with approval state "auditTo".
                if (success) {
                    EventBus.getDefault().post(new AttestationChangedEvent());
                    popTo(LawyerAuthFirstFragment.class, true);
                    LawyerInfoEntity entity = new LawyerInfoEntity();
                    entity.setApproveAble("auditTo");
                    start(LawyerAuthResultFragment.newInstance(entity));
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnCommit.setEnabled(true);
            }
        });
    }
}
