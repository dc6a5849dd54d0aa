/*
 * Collects the first step of a lawyer authentication: avatar, real name, gender, practice number
 * and a photo of the practice certificate. It then passes these on to LawyerAuthSecondFragment.
 * The screen opens either from an existing LawyerInfoEntity, whose values prefill the form, or
 * from just a real name. In the second case a new entity is created with that name and the user's
 * gender. Picture picks and number edits go into fields and into the shared entity, and after each
 * one check decides whether the next button is enabled.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.module.mine.MineConstant;

@LayoutRes(resId = R.layout.frag_lawyer_auth_first)
public class LawyerAuthFirstFragment extends BaseFragment {

    /**
     * Stores the entity under "entity" with no name, so init takes the prefill branch.
     */
    public static LawyerAuthFirstFragment newInstance(LawyerInfoEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        LawyerAuthFirstFragment fragment = new LawyerAuthFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the name under the key "realMame" with no entity, so getParcelable in init returns
     * null and the new-entity branch runs.
     */
    public static LawyerAuthFirstFragment newInstance(String realMame) {
        Bundle args = new Bundle();
        args.putString("realMame", realMame);
        LawyerAuthFirstFragment fragment = new LawyerAuthFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.item_head)
    ItemFunctionInputCompt itemHead;
    @BindView(R.id.item_real_name)
    ItemFunctionInputCompt itemRealName;
    @BindView(R.id.item_gender)
    ItemFunctionInputCompt itemGender;
    @BindView(R.id.item_number)
    ItemFunctionInputCompt itemNumber;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_upload_tip)
    TextView tvUploadTip;

    /**
     * The Url fields hold values that came with the entity. The path fields below hold pictures
     * picked on this screen. check accepts either one for the avatar and for the certificate.
     */
    private String mLogoUrl;
    private String mRealName;
    private String mGender;
    private String mCertificateUrl;
    private String mNumber;

    private String mLogoPath;
    private String mCertificatePath;

    private CmChooseDialogFragment mGenderDialog;


    private LawyerInfoEntity mEntity = null;

    @Override
    protected String getTitle() {
        return getString(R.string.lawyer_auth);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mEntity = getArguments().getParcelable("entity");
        // The tip is built from HTML font tags so the middle words ("example picture") appear blue
        // and the surrounding text appears grey.
        Spanned tip = Html.fromHtml("<font color='#999999'>请依照</font><font color='#40a5fb'>示例图</font><font color='#999999'>，上传清晰图片</font>");
        tvUploadTip.setText(tip);
        itemNumber.addTextWatcher(mWatcher);
        if (mEntity != null) {
            mLogoUrl = mEntity.getHeadImage();
            mRealName = mEntity.getRealName();
            mGender = mEntity.getSex();
            mCertificateUrl = mEntity.getPracticeCertificate();
            mNumber = mEntity.getPracticeNum();


            itemHead.setCenterImage(mLogoUrl);
            itemRealName.setValueCenter(mRealName, R.color.txt_999999);
            // The stored gender code is turned into a display label by MineConstant.genderLabel.
            itemGender.setValueCenter(MineConstant.genderLabel(mGender), R.color.txt_999999);
            itemNumber.setEditTextValue(mEntity.getPracticeNum());

            ImageLoader.loadImage(ivUpload, mCertificateUrl);
            // Only this branch sets the button state in init. A prefilled entity enables the
            // button at once if all of check's conditions already hold.
            btnNext.setEnabled(check());
        } else {

            mRealName = getArguments().getString("realMame");
            // The gender comes from the logged-in user and falls back to "male" when empty, so the
            // new entity always carries a non-empty sex value.
            mGender = UserManager.getInstance().getUser().getSex();

            if (TextUtils.isEmpty(mGender)) {
                mGender = "male";
            }
            mEntity = new LawyerInfoEntity();
            mEntity.setRealName(mRealName);
            mEntity.setSex(mGender);

            itemRealName.setValueCenter(mRealName, R.color.txt_999999);
            itemGender.setValueCenter(MineConstant.genderLabel(mGender), R.color.txt_999999);

        }
    }

    @OnClick({R.id.item_head, R.id.btn_next, R.id.iv_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_head:
                dialogHead();
                break;
            case R.id.iv_upload:
                dialogCent();
                break;
            case R.id.btn_next:
                // Only the picked paths and the number are written here. The url values stay on
                // the entity as they came in.
                mEntity.setHeadPath(mLogoPath);
                mEntity.setPracticeNum(mNumber);
                mEntity.setCertificatePath(mCertificatePath);
                start(LawyerAuthSecondFragment.newInstance(mEntity));
                break;
        }
    }

    /**
     * Besides returning a result, check copies the number field into mNumber. The value copied
     * into the entity by the next button is whatever check read last.
     */
    private boolean check() {
        mNumber = itemNumber.getEditTextValue();

        if (TextUtils.isEmpty(mLogoUrl) && TextUtils.isEmpty(mLogoPath)) {
            return false;
        } else if (mNumber.length() < 17) {
            return false;
        } else if (TextUtils.isEmpty(mCertificateUrl) && TextUtils.isEmpty(mCertificatePath)) {
            return false;
        }
        return true;
    }

    /**
     * Only onTextChanged does anything. Every edit of the number re-runs check and updates the
     * next button.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnNext.setEnabled(check());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onLogout() {
        super.onLogout();

        // After the base logout handling, the screen closes itself.
        pop();
    }

    /**
     * 修改头像
     */
    private void dialogHead() {

        SelectSinglePictureDialog.newInstance(null, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {

                // The picked avatar value from media.getCompressPath() is shown, kept in mLogoPath and written
                // into the entity at once, then the button state is re-evaluated.
                itemHead.setCenterImage(media.getCompressPath());
                mLogoPath = media.getCompressPath();
                mEntity.setHeadPath(mLogoPath);
                btnNext.setEnabled(check());
            }
        }).show(getChildFragmentManager(), null);
    }

    private void dialogCent() {

        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCrop = false;

        SelectSinglePictureDialog.newInstance(null, config, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {
                // The certificate path comes from SelectSinglePictureDialog.getImageURL, not from
                // the media value used for the avatar. The dialog is opened with its own
                // PictureSelectionConfig.
                mCertificatePath = SelectSinglePictureDialog.getImageURL(media);
                ImageLoader.loadImage(ivUpload, mCertificatePath);

                mEntity.setCertificatePath(mCertificatePath);
                btnNext.setEnabled(check());
            }
        }).show(getChildFragmentManager(), null);
    }

}
