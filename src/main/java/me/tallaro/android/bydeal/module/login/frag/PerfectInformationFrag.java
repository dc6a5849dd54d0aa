/*
 * Collects a new user's avatar, nickname, sex and region, then saves them to the profile. The
 * nickname is prefilled from the "nickName" argument, and text watchers on the nickname, sex and
 * area views keep the finish button enabled only while all three hold text. Tapping finish runs
 * check(), which screens the nickname for sensitive words, uploads the avatar to OSS if one was
 * picked, and then calls fixUpInfo(). fixUpInfo() submits the profile; on success it updates and
 * saves the local user and pops back to MainFragment. The province, city and area fields are set
 * by the address dialog and read later by fixUpInfo().
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassicConstantEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.ClearEditText;

@LayoutRes(resId = R.layout.frag_perfect_information)
public class PerfectInformationFrag extends BaseFragment {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.et_nickname)
    ClearEditText etNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    /**
     * Avatar picked in the picture dialog; it stays null when none was chosen, and the avatar is
     * optional for enabling the button.
     */
    private LocalMedia localMedia;

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Registers a separate watcher instance on each view, so editing any of the three fields
     * re-evaluates the finish button.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            etNickname.setText(bundle.getString("nickName"));
        }
        etNickname.addTextWatcher(new ButtonStateWatcher());
        tvSex.addTextChangedListener(new ButtonStateWatcher());
        tvArea.addTextChangedListener(new ButtonStateWatcher());
    }

    /**
     * The button needs a non-empty nickname, a sex label and an area label; an avatar is not
     * required.
     */
    private boolean isEnable() {
        if (TextUtils.isEmpty(etNickname.getEditTextValue())) {
            return false;
        }
        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            return false;
        }
        return !TextUtils.isEmpty(tvArea.getText().toString());
    }

    /**
     * Always returns true, so the back press is reported as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    /**
     * Only afterTextChanged does work, recomputing the button state from all fields rather than
     * from the edited text alone.
     */
    private class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnFinish.setEnabled(isEnable());
        }
    }

    @OnClick({R.id.view_sex, R.id.btn_finish, R.id.view_area, R.id.iv_logo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                SelectSinglePictureDialog.newInstance(null, new SelectSinglePictureDialog.PictureChooseCallback() {
                    @Override
                    public void onPictureSelect(LocalMedia media) {
                        // Shows the compressed copy and keeps the media so check() can upload it
                        // later.
                        ImageLoader.display(ivLogo, media.getCompressPath());
                        localMedia = media;
                        btnFinish.setEnabled(isEnable());
                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.btn_finish:
                check();
                break;
            case R.id.view_area:
                // setShowAll(false) is passed to the dialog; the callback may deliver null levels,
                // and each non-null name is joined with single spaces, e.g. "A B C", or "A B" when
                // area is null.
                SelectAddressDialog.create().setShowAll(false).setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel area) {
                        // These fields feed fixUpInfo(), which reads province and city without a
                        // null check, while area is allowed to be null.
                        PerfectInformationFrag.this.province = province;
                        PerfectInformationFrag.this.city = city;
                        PerfectInformationFrag.this.area = area;
                        StringBuilder builder = new StringBuilder();
                        if (province != null) {
                            builder.append(province.getName());
                        }
                        if (city != null) {
                            builder.append(" ");
                            builder.append(city.getName());
                        }
                        if (area != null) {
                            builder.append(" ");
                            builder.append(area.getName());
                        }
                        // Setting the text fires the area watcher, so the finish button updates
                        // here.
                        tvArea.setText(builder.toString());
                    }
                }).show(getChildFragmentManager());
                break;
            case R.id.view_sex:
                // The sex list has two options, and fixUpInfo() sends "male" only when the label
                // equals the first option's text; any other label is sent as "female".
                ArrayList<NameItem> items = new ArrayList<>();
                items.add(new ClassicConstantEntity("男"));
                items.add(new ClassicConstantEntity("女"));
                CmChooseDialogFragment fragment = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder().setItems(items).build();
                fragment.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(NameItem item, int position) {
                        // The sex watcher fires on this setText and refreshes the button.
                        tvSex.setText(item.getName());
                    }
                });
                fragment.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Flow: sensitive-word check, then optional upload, then fixUpInfo(); each stage starts only
     * after the previous one succeeds.
     */
    private void check() {
        showLoading();
        // The argument 2 is passed through to the repository unchanged; the stream's result is
        // read as a Boolean telling whether the nickname contains a sensitive word.
        RepoProvider.getInstance().getBizRepo().isContaintSensitiveWord(etNickname.getEditTextValue(), 2)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleCheckResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base fragment through
                        // addSubscription.
                        addSubscription(d);
                    }

                    protected void handleCheckResult(Boolean isContaintSensitive) {
                        if (isContaintSensitive) {
                            ToastUtils.showToast(_mActivity, "昵称包含敏感词汇，请修改重试~");
                        } else {
                            // When an avatar exists, its uploaded URL becomes the avatar sent in
                            // fixUpInfo(); on upload failure only the error text is shown and the
                            // profile is not submitted.
                            if (localMedia != null) {
                                showLoading();
                                OssUploader.getInstance(_mActivity).uploadMedia(localMedia, new AliSingleCallback() {
                                    @Override
                                    public void onSuccess(String url) {
                                        fixUpInfo(url);
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        ToastUtils.showToast(_mActivity, error);
                                    }

                                    @Override
                                    public void onComplete() {
                                        dismissLoading();
                                    }
                                });
                            } else {
                                // With no avatar, null is sent as the avatar and is later written
                                // to all four image fields of the local user.
                                fixUpInfo(null);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Stores the nickname under "nickName", the key init() reads to prefill the field.
     */
    public static PerfectInformationFrag newInstance(String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("nickName", nickName);
        PerfectInformationFrag frag = new PerfectInformationFrag();
        frag.setArguments(bundle);
        return frag;
    }

    AreaModel province;
    AreaModel city;
    AreaModel area;

    /**
     * Sends the nickname from getText() and the sex as "male" or "female", plus province and city
     * code and name, and area code and name or null for each.
     */
    private void fixUpInfo(final String avatar) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().modifyUserInfo(avatar,
                etNickname.getText().toString(),
                "男".equals(tvSex.getText().toString()) ? "male" : "female",
                province.getCode(), province.getName(), city.getCode(), city.getName(),
                area == null ? null : area.getCode(), area == null ? null : area.getName())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The modify result is read as a Boolean, and only true updates local
                        // state; false leaves the screen as it is with no message.
                        handleModifyResult((Boolean) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void handleModifyResult(Boolean isSuccess) {
                        if (isSuccess) {
                            ToastUtils.showToast(_mActivity, "注册成功~");
                            // Copies the submitted values onto the cached user so local state
                            // matches the server without reloading.
                            UserEntity user = UserManager.getInstance().getUser();
                            if (area != null) {
                                user.setArea(area.getName());
                            }
                            user.setCity(city.getName());
                            user.setProvince(province.getName());
                            user.setUserImageSource(avatar);
                            user.setUser_l_image(avatar);
                            user.setUser_m_image(avatar);
                            user.setUser_s_image(avatar);
                            // Codes are parsed as longs inside one try block, so a non-numeric
                            // code prints the exception and skips every assignment after it; e.g.
                            // a bad area code leaves the city and province codes unset.
                            try {
                                if (area != null) {
                                    user.setAreaCode(Long.parseLong(area.getCode()));
                                }
                                user.setCityCode(Long.parseLong(city.getCode()));
                                user.setProvinceCode(Long.parseLong(province.getCode()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            user.setNickName(etNickname.getEditTextValue());
                            user.setSex("男".equals(tvSex.getText().toString()) ? "male" : "female");
                            // Saves the user, then notifies session listeners with the same
                            // object.
                            UserManager.getInstance().saveUser(user);
                            UserSessionManager.getInstance().notifyUpdate(user);
                            // Pops back to MainFragment; false is passed as the second argument.
                            popTo(MainFragment.class, false);
                        }
                    }
                });
    }
}
