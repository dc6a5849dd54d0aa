/*
 * Handles a real-name verification form: a name, an ID number and photos of the front and back of
 * an ID card. initView attaches a watcher to both text fields so the submit button is enabled only
 * while check() passes, and prefills the form from an earlier attestation when one is passed in.
 * On submit, any photo picked on this screen is uploaded, front first and then back; each success
 * stores the returned URL, and then commit sends the four values to the profile repository. A true
 * result returns an updated attestation as the fragment result, posts MineInfoChangedEvent and
 * closes the screen. The submit button stays disabled while this chain runs.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.text.Editable;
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

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.event.MineInfoChangedEvent;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_person_approve)
public class PersonApproveFragment extends BaseFragment {
    @BindView(R.id.et_name)
    ClearEditText inputName;
    @BindView(R.id.inputIdentity)
    ClearEditText inputIdentity;
    @BindView(R.id.imageIdentity)
    ImageView imageIdentity;
    @BindView(R.id.imageIdentityBack)
    ImageView imageIdentityBack;
    @BindView(R.id.label_behind)
    TextView labelBehind;
    @BindView(R.id.label_front)
    TextView labelFront;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The attestation from the arguments, or a new empty one. submit writes the current inputs
     * into it, and onSaved reads the name and ID number from it.
     */
    private MineInfoEntity.UserAttestation extra;

    /**
     * Photos picked on this screen, null until the user picks one. A non-null value means that
     * side must be uploaded before commit.
     */
    private LocalMedia mIdCardFrontMedia = null;
    private LocalMedia mIdCardBackMedia = null;
    /**
     * Server URLs of the photos, taken either from the prefilled attestation or from a successful
     * upload. check accepts, for each side, either a picked photo or a non-empty URL.
     */
    private String mBackWebUrl = null;
    private String mFrontWebUrl = null;

    @Override
    protected String getTitle() {
        return "实名认证";
    }

    /**
     * Both factories set an arguments Bundle, so getArguments() in initView is not null. This one
     * also stores the prefill under "extra".
     */
    public static PersonApproveFragment newInstance(MineInfoEntity.UserAttestation extra) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra", extra);
        PersonApproveFragment fragment = new PersonApproveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With an empty bundle, the "extra" lookup returns null and initView starts from a blank
     * attestation.
     */
    public static PersonApproveFragment newInstance() {
        Bundle bundle = new Bundle();
        PersonApproveFragment fragment = new PersonApproveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initView();
    }

    private SubmitStateWatcher submitStateWatcher;

    private void initView() {
        // One watcher instance serves both text fields.
        submitStateWatcher = new SubmitStateWatcher();
        inputName.addTextChangedListener(submitStateWatcher);
        inputIdentity.addTextChangedListener(submitStateWatcher);


        // The URLs are copied into fields before the setText calls, so the check run by the
        // watcher already sees them.
        extra = getArguments().getParcelable("extra");
        if (extra != null) {
            mFrontWebUrl = extra.getIdCardPicFront();
            mBackWebUrl = extra.getIdCardPicBack();
            ImageLoader.loadImage(imageIdentity, extra.getIdCardPicFront());
            ImageLoader.loadImage(imageIdentityBack, extra.getIdCardPicBack());
            inputName.setText(extra.getRealName());
            inputIdentity.setText(extra.getIdCardNumber());
            // Evaluates the button again once every prefilled value is in place.
            submit.setEnabled(check());
        } else {
            extra = new MineInfoEntity.UserAttestation();
        }
    }

    /**
     * First step of the upload chain. Null media means the front side already has a URL, so the
     * chain goes straight to the back. On success the URL is stored and the chain continues; on
     * failure an error toast is shown and submit is re-enabled, which ends the chain.
     */
    private void uploadFrontPicture(LocalMedia media) {
        if (media == null) {
            uploadBackPicture(mIdCardBackMedia);
            return;
        }
        OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
            @Override
            public void onSuccess(String url) {
                mFrontWebUrl = url;
                uploadBackPicture(mIdCardBackMedia);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(getContext(), error);
                submit.setEnabled(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Second step of the chain. Null media goes straight to commit with the stored URLs. Only this
     * step shows the loading indicator, and onComplete dismisses it.
     */
    private void uploadBackPicture(LocalMedia media) {
        if (media == null) {
            // Example: a prefilled form with both URLs and no new photos runs submit, then
            // uploadFrontPicture(null), then uploadBackPicture(null), then commit, with no uploads
            // at all.
            commit(inputName.getEditTextValue(), inputIdentity.getEditTextValue(), mFrontWebUrl, mBackWebUrl);
            return;
        }
        showLoading();
        OssUploader.getInstance(getContext()).uploadMedia(media, new AliSingleCallback() {
            @Override
            public void onSuccess(String url) {
                mBackWebUrl = url;
                // The field values are read when the upload succeeds, not when submit was pressed.
                String realNameStr = inputName.getEditTextValue();
                String idCardNumber = inputIdentity.getEditTextValue();
                commit(realNameStr, idCardNumber, mFrontWebUrl, mBackWebUrl);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(getContext(), error);
                submit.setEnabled(true);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Saves the attestation. The subscription is registered through addSubscription, and
     * _onComplete dismisses loading and re-enables submit.
     */
    private void commit(String realNameStr, String idCardNumber, String idCardPicFront, String idCardPicBack) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().saveOrUpadteUserAttestation(realNameStr, idCardNumber, idCardPicFront,
                idCardPicBack).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object result) {
                // This repository call emits a Boolean, which the cast relies on.
                onSaved((Boolean) result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }


            // On true, builds a fresh attestation from the new URLs plus the name and ID number
            // that submit copied into the fragment's extra, marks it "auditTo" and returns it as
            // the result. On false nothing happens and the form stays open.
            protected void onSaved(Boolean result) {
                if (result) {
                    Bundle bundle = new Bundle();
                    MineInfoEntity.UserAttestation extra = new MineInfoEntity.UserAttestation();
                    if (PersonApproveFragment.this.extra != null) {
                        extra.setIdCardNumber(PersonApproveFragment.this.extra.getIdCardNumber());
                        extra.setApproveAble("auditTo");
                        extra.setIdCardPicBack(mBackWebUrl);
                        extra.setIdCardPicFront(mFrontWebUrl);
                        extra.setRealName(PersonApproveFragment.this.extra.getRealName());

                        bundle.putParcelable("extra", extra);
                        setFragmentResult(RESULT_OK, bundle);
                    }
                    // The event is posted and the screen popped on any true result, even when no
                    // result bundle was set.
                    EventBus.getDefault().post(new MineInfoChangedEvent());
                    PersonApproveFragment.this.pop();
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                submit.setEnabled(true);
            }
        });
    }

    /**
     * Opens a single-picture dialog with cropping off. Picking a photo hides the front label,
     * previews the local path and checks the form again. A new pick replaces the old one, and
     * mFrontWebUrl stays unchanged until an upload replaces it.
     */
    @OnClick(R.id.view_front)
    public void uploadIdentity() {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCrop = false;
        SelectSinglePictureDialog dialog = SelectSinglePictureDialog.newInstance(null, config, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {
                labelFront.setVisibility(View.GONE);
                mIdCardFrontMedia = media;
                ImageLoader.loadImage(imageIdentity, mIdCardFrontMedia.getPath());
                submit.setEnabled(check());
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }


    /**
     * Same as the front picker, but the preview uses SelectSinglePictureDialog.getImageURL instead
     * of the media path.
     */
    @OnClick(R.id.view_behind)
    public void uploadIdentityBack() {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCrop = false;
        SelectSinglePictureDialog dialog = SelectSinglePictureDialog.newInstance(null, config, new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(LocalMedia media) {
                labelBehind.setVisibility(View.GONE);
                mIdCardBackMedia = media;
                ImageLoader.loadImage(imageIdentityBack, SelectSinglePictureDialog.getImageURL(mIdCardBackMedia));
                submit.setEnabled(check());
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Returns silently if check fails. The inputs are copied into extra before the uploads so
     * onSaved can read them. Disabling the button blocks repeat submits until the chain ends with
     * a failure or with commit's completion.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (!check()) {
            return;
        }
        extra.setRealName(inputName.getEditTextValue());
        extra.setIdCardNumber(inputIdentity.getEditTextValue());
        extra.setIdCardPicFront(mFrontWebUrl);
        extra.setIdCardPicBack(mBackWebUrl);
        extra.setApproveAble("auditTo");
        submit.setEnabled(false);
        uploadFrontPicture(mIdCardFrontMedia);
    }

    /**
     * The form is valid when both text fields are non-empty, each side has a picked photo or a
     * stored URL, and the ID field's length is at least 16. Example: a 15-character ID number
     * returns false even if everything else is filled.
     */
    private boolean check() {
        if (TextUtils.isEmpty(inputName.getEditTextValue())) {
            return false;
        }
        if (TextUtils.isEmpty(inputIdentity.getEditTextValue())) {
            return false;
        }
        if (mIdCardBackMedia == null && TextUtils.isEmpty(mBackWebUrl)) {
            return false;
        }
        if (mIdCardFrontMedia == null && TextUtils.isEmpty(mFrontWebUrl)) {
            return false;
        }
        if (inputIdentity.length() < 16) {
            return false;
        }
        return true;
    }

    /**
     * Checks the form again on every text change, including the setText calls made during prefill.
     */
    private class SubmitStateWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submit.setEnabled(check());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }
}
