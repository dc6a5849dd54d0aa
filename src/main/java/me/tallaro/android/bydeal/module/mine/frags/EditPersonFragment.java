/*
 * Lets the signed-in user edit avatar, nickname, gender and region, then saves them. init copies
 * the cached user from UserManager into fields, and the click handlers, dialogs and the nickname
 * sub-screen change only those fields and the row labels. Saving from the title's right text
 * checks the input and, when a new avatar was picked, uploads it through OssUploader first. It
 * then calls commit, whose success handler writes the fields back onto the cached user, stores it
 * and pops the screen. The isHtml argument decides whether a RESULT_OK result is posted before
 * popping.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.mine.MineConstant;

@LayoutRes(resId = R.layout.frag_edit_person)
public class EditPersonFragment extends BaseFragment {

    /**
     * isHtml is kept in the arguments bundle rather than a field so it survives recreation; init
     * reads it back with false as the default.
     */
    public static EditPersonFragment newInstance(boolean isHtml) {
        Bundle args = new Bundle();
        args.putBoolean("isHtml", isHtml);
        EditPersonFragment fragment = new EditPersonFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.item_nick)
    ItemFunctionInputCompt itemNick;
    @BindView(R.id.item_gender)
    ItemFunctionInputCompt itemGender;
    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea;

    /**
     * Request code for the nickname sub-screen; onFragmentResult ignores results that carry any
     * other code.
     */
    private static final int NICK_REQUEST_CODE = 1;
    /**
     * These are the values sent to the server and stored as the user's sex; the dialog shows
     * separate labels that are mapped to them by position.
     */
    private static final String MALE = "male";
    private static final String FEMALE = "female";

    /**
     * Avatar picked during this visit; null means the stored avatar is kept and no upload happens
     * on save.
     */
    private LocalMedia mLocalMedia = null;
    private String mNickName = null;

    /**
     * Set only by a successful upload; handleSaveResult prefers it over mOldLogoUrl whenever it is
     * non-empty.
     */
    private String mNewLogoUrl = null;
    private String mOldLogoUrl = null;
    private String mGender = null;
    /**
     * Region fields start as empty strings rather than null, so the joined address text and the
     * empty checks in handleSaveResult work for a user with no region.
     */
    private String mProvinceCode = "";
    private String mProvinceName = "";
    private String mCityCode = "";
    private String mCityName = "";
    private String mAreaCode = "";
    private String mAreaName = "";
    private String mAddress = "";

    /**
     * Built lazily on the first gender click and reused for later clicks.
     */
    private CmChooseDialogFragment mGenderDialog = null;
    private UserEntity mUserEntity = null;
    private boolean isHtml;

    @Override
    protected String getTitle() {
        return getString(R.string.person_info);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        setCmTitleRightText(getString(R.string.save));

        isHtml = getArguments().getBoolean("isHtml", false);

        // Assumes a user is cached; every field below is read from it.
        mUserEntity = UserManager.getInstance().getUser();

        mOldLogoUrl = mUserEntity.getUserImageSource();
        mNickName = mUserEntity.getNickName();
        mGender = mUserEntity.getSex();
        // A code is copied only when its name is present, so a user without a city keeps mCityCode
        // empty and the city is skipped on save.
        if (!TextUtils.isEmpty(mUserEntity.getProvince())) {
            mProvinceName = mUserEntity.getProvince();
            mProvinceCode = String.valueOf(mUserEntity.getProvinceCode());
        }
        if (!TextUtils.isEmpty(mUserEntity.getCity())) {
            mCityName = mUserEntity.getCity();
            mCityCode = String.valueOf(mUserEntity.getCityCode());
        }
        if (!TextUtils.isEmpty(mUserEntity.getArea())) {
            mAreaName = mUserEntity.getArea();
            mAreaCode = String.valueOf(mUserEntity.getAreaCode());
        }

        // Parts are joined with single spaces even when empty, so a user with province A and city
        // B but no area sees "A B " with a trailing space.
        mAddress = mProvinceName + " " + mCityName + " " + mAreaName;

        ImageLoader.loadImage(ivHead, mOldLogoUrl, R.mipmap.ic_my_default_white);

        itemNick.setValueCenter(mNickName);
        // With no stored sex the row shows the first dialog option's label while mGender stays
        // null, so saving leaves the stored sex as it was.
        if (TextUtils.isEmpty(mGender)) {
            itemGender.setValueCenter("男");
        } else {
            itemGender.setValueCenter(MineConstant.genderLabel(mGender));
        }
        itemArea.setValueCenter(mAddress);
    }

    @Override
    public void onTitleRightTextClick() {
        // A user without a stored avatar must pick one, and a nickname is required in every case;
        // a picked image is uploaded and commit runs from the upload callback, otherwise commit
        // runs at once with the old avatar URL.
        if (TextUtils.isEmpty(mOldLogoUrl)) {
            if (null == mLocalMedia) {
                ToastUtils.showToast(getContext(), "请上传头像");
            } else {
                if (TextUtils.isEmpty(mNickName)) {
                    ToastUtils.showToast(getContext(), "请输入昵称");
                } else {
                    uploadPicture(mLocalMedia);
                }
            }
        } else {
            if (TextUtils.isEmpty(mNickName)) {
                ToastUtils.showToast(getContext(), "请输入昵称");
            } else {
                if (null != mLocalMedia) {
                    uploadPicture(mLocalMedia);
                } else {
                    commit(mOldLogoUrl, mNickName, mGender, mProvinceCode, mProvinceName, mCityCode, mCityName, mAreaCode, mAreaName);
                }
            }
        }

    }

    @OnClick({R.id.item_nick, R.id.item_gender, R.id.item_area, R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                dialogPicture();
                break;
            case R.id.item_nick:
                // The nickname is refreshed from the row label before SettingNickFragment opens,
                // so the sub-screen starts from the text that is shown.
                mNickName = itemNick.getTvCenterValue();
                startForResult(SettingNickFragment.newInstance(mNickName), NICK_REQUEST_CODE);
                break;
            case R.id.item_gender:
                dialogGender();
                break;
            case R.id.item_area:
                dialogAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or with another request code, leave the nickname
        // unchanged; an OK result is expected to carry a bundle holding the "nick" key.
        if (Activity.RESULT_OK == resultCode) {
            if (NICK_REQUEST_CODE == requestCode) {
                mNickName = data.getString("nick");
                itemNick.setValueCenter(mNickName);
            }
        }
    }


    /**
     * commit runs only from onSuccess, with the uploaded URL; on failure only the message is shown
     * and nothing is saved, and no loading indicator is involved until commit shows one.
     */
    private void uploadPicture(LocalMedia localMedia) {
        OssUploader.getInstance(getContext()).uploadMedia(localMedia, new AliSingleCallback() {
            @Override
            public void onSuccess(String url) {
                mNewLogoUrl = url;
                commit(mNewLogoUrl, mNickName, mGender, mProvinceCode, mProvinceName, mCityCode, mCityName, mAreaCode, mAreaName);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void commit(String imgUrl, String nick, String gender, String provinceCode, String provinceName, String cityCode, String cityName, String areaCode, String areaName) {
        // Loading is shown before the request and dismissed in _onComplete; the subscription is
        // handed to addSubscription so it is tied to this fragment's lifetime.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().modifyUserInfo(imgUrl, nick, gender, provinceCode, provinceName, cityCode, cityName, areaCode, areaName)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        // The repository result is cast to Boolean; only true updates the cached
                        // user and closes the screen.
                        handleSaveResult((Boolean) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSaveResult(Boolean saved) {
                        if (saved) {
                            // All four image fields get the same URL: the new one after an upload,
                            // otherwise the old one.
                            if (!TextUtils.isEmpty(mNewLogoUrl)) {
                                mUserEntity.setUser_m_image(mNewLogoUrl);
                                mUserEntity.setUser_s_image(mNewLogoUrl);
                                mUserEntity.setUser_l_image(mNewLogoUrl);
                                mUserEntity.setUserImageSource(mNewLogoUrl);
                            } else {
                                mUserEntity.setUser_m_image(mOldLogoUrl);
                                mUserEntity.setUser_s_image(mOldLogoUrl);
                                mUserEntity.setUser_l_image(mOldLogoUrl);
                                mUserEntity.setUserImageSource(mOldLogoUrl);
                            }
                            // Nickname and gender are copied only when non-empty, so a null gender
                            // leaves the stored sex unchanged.
                            if (!TextUtils.isEmpty(mNickName)) {
                                mUserEntity.setNickName(mNickName);
                            }
                            if (!TextUtils.isEmpty(mGender)) {
                                mUserEntity.setSex(mGender);
                            }

                            // Codes are held as strings and parsed to long for the entity; an
                            // empty province or city code leaves those entity fields untouched.
                            if (!TextUtils.isEmpty(mProvinceCode)) {
                                mUserEntity.setProvinceCode(Long.parseLong(mProvinceCode));
                                mUserEntity.setProvince(mProvinceName);
                            }

                            if (!TextUtils.isEmpty(mCityCode)) {
                                mUserEntity.setCityCode(Long.parseLong(mCityCode));
                                mUserEntity.setCity(mCityName);
                            }

                            // Unlike province and city, a missing area clears the stored area to
                            // an empty name and code 0, which matches dialogAddress resetting the
                            // area when no district is chosen.
                            if (!TextUtils.isEmpty(mAreaCode)) {
                                mUserEntity.setArea(mAreaName);
                                mUserEntity.setAreaCode(Long.parseLong(mAreaCode));
                            } else {
                                mUserEntity.setArea("");
                                mUserEntity.setAreaCode(0L);
                            }
                            // The updated entity is persisted through UserManager before the
                            // screen closes, so later readers of the user see the new values.
                            UserManager.getInstance().saveUser(mUserEntity);
                            ToastUtils.showToast(getContext(), "保存成功");
                            // Only a screen opened with isHtml delivers RESULT_OK, with an empty
                            // bundle, to its caller; either way the screen pops.
                            if (isHtml) {
                                setFragmentResult(Activity.RESULT_OK, new Bundle());
                            }
                            pop();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * The picked image is only previewed from its compressed path here; uploading waits until
     * save.
     */
    private void dialogPicture() {
        SelectSinglePictureDialog
                .newInstance(null, new SelectSinglePictureDialog.PictureChooseCallback() {
                    @Override
                    public void onPictureSelect(LocalMedia result) {
                        mLocalMedia = result;
                        ImageLoader.loadImage(ivHead, mLocalMedia.getCompressPath());
                    }
                })
                .show(getChildFragmentManager(), null);
    }

    /**
     * Maps dialog position to the stored value: 0 gives MALE and 1 gives FEMALE, matching the
     * order items are added in dialogGender; any other position changes only the label.
     */
    private CmChooseDialogFragment.OnItemClickListener mOnItemClickListener = new CmChooseDialogFragment.OnItemClickListener() {

        @Override
        public void onItemClick(NameItem item, int position) {
            if (position == 0) {
                mGender = MALE;
            } else if (position == 1) {
                mGender = FEMALE;
            }
            itemGender.setValueCenter(item.getName());
            mGenderDialog.dismiss();
        }
    };

    private void dialogGender() {
        // Items and listener are set once on creation; later calls show the same instance, tagged
        // with the class's simple name.
        if (null == mGenderDialog) {
            CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
            ArrayList<NameItem> items = new ArrayList<>();
            items.add(new StringItem("男"));
            items.add(new StringItem("女"));
            builder.setItems(items);
            mGenderDialog = builder.build();
            mGenderDialog.setOnItemClickListener(mOnItemClickListener);
        }

        mGenderDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    private void dialogAddress() {
        // The dialog is configured to offer a district level below province and city.
        SelectAddressDialog.create()
                .setShowDistrict(true)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel district) {
                        StringBuilder builder = new StringBuilder();
                        // A null province or city keeps the previous code and name, but a null
                        // district clears the area fields; the label is rebuilt from the chosen
                        // levels, so province A and city B with no district give "A B".
                        if (null != province) {
                            mProvinceCode = province.getCode();
                            mProvinceName = province.getName();
                            builder.append(province.getName());
                        }
                        if (null != city) {
                            mCityCode = city.getCode();
                            mCityName = city.getName();
                            builder.append(" ").append(city.getName());
                        }
                        if (null != district) {
                            mAreaCode = district.getCode();
                            mAreaName = district.getName();
                            builder.append(" ").append(district.getName());
                        } else {
                            mAreaCode = "";
                            mAreaName = "";
                        }
                        itemArea.setValueCenter(builder.toString());
                    }
                }).show(getChildFragmentManager());
    }
}
