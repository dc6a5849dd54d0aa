/*
 * Collects a feedback entry for one category: required text, an optional phone number and up to
 * three pictures. init reads the ClassifyEntity argument, asks for storage write permission and
 * wires the text watchers and the photo grid. The commit button is enabled only while the content
 * field is non-empty. Picked images arrive in onActivityResult and are kept in two index-aligned
 * lists. On commit, pictures are first uploaded through OssUploader and their keys sent as a JSON
 * array; with no pictures the entry is sent directly. A true result returns to SettingFragment.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.alibaba.AliMultiCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.ninePhotoLayout.NinePhotoLayout;

import pub.devrel.easypermissions.EasyPermissions;

@LayoutRes(resId = R.layout.frag_feedback_commit)
public class FeedbackCommitFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.scroll_view)
    View scrollView;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.nine_photo)
    NinePhotoLayout ninePhotoLayout;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.edt_content)
    View edtContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The picked media objects, kept at the same indices as mListPath; uploadPicture sends these,
     * while the grid shows the paths.
     */
    private List<LocalMedia> mListChoose = null;
    /**
     * Paths shown in the photo grid; its size decides both the remaining picker slots and whether
     * commit uploads first.
     */
    private List<String> mListPath = null;
    private ClassifyEntity mEntity = null;
    private static final int WRITE_PERMISSION_CODE = 1;
    private static final String[] WRITE_PERMISSION_PARAMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";

    public static FeedbackCommitFragment newInstance(ClassifyEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        FeedbackCommitFragment fragment = new FeedbackCommitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return getString(R.string.idea_feedback);
    }

    @Override
    protected void init(View rootView, @Nullable Bundle savedInstanceState) {
        mEntity = (ClassifyEntity) getArguments().getSerializable("entity");
        // Requires the entity passed to newInstance; its title is shown here and its marker is
        // sent with the feedback.
        tvType.setText("问题类型/"+mEntity.getTitle());
        checkWritePermission();
        mListChoose = new ArrayList<>();
        mListPath = new ArrayList<>();
        etContent.addTextWatcher(mWatcher);
        etPhone.addTextWatcher(mWatcher);

        ninePhotoLayout.setOnNinePhotoListener(new NinePhotoLayout.OnNinePhotoListener() {
            @Override
            public void onItemAdd() {
                // Limits the picker to the free slots out of three; for example, with one picture
                // already chosen it allows two more.
                int size = 3 - mListPath.size();
                PictureUtils.openPicker(getBaseFragment(), null, size, 1, 4, false);
            }

            @Override
            public void onItemClick(int position, String data) {
                // Rebuilds LocalMedia objects from the stored paths so the preview can open every
                // current picture, starting at the tapped one.
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < mListPath.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(mListPath.get(i));
                    list.add(media);
                }
                PictureUtils.openPickerInSwipeBack(getBaseFragment(), position, list);

            }

            @Override
            public void onClear(int position) {
                // Removes the same index from both lists so that they stay aligned.
                mListPath.remove(position);
                mListChoose.remove(position);
                btnCommit.setEnabled(check());
            }
        });
    }

    private void checkWritePermission(){
        if (!checkPermission(getContext(), WRITE_PERMISSION_PARAMS))
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
    }

    /**
     * Only the content field decides the button state; the phone number and pictures are optional.
     */
    private boolean check() {
        return TextUtils.isEmpty(etContent.getEditTextValue()) ? false : true;
    }


    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both watched fields share this watcher, so typing in either one rechecks the content
            // field.
            btnCommit.setEnabled(check());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Appends the picked media and their paths in the same order, then gives the grid the
            // full path list so it shows old and new pictures together.
            if (requestCode == 4) {
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                mListChoose.addAll(picked);
                for (int i = 0; i < picked.size(); i++) {
                    mListPath.add(picked.get(i).getPath());
                }
                ninePhotoLayout.setData(mListPath);
                btnCommit.setEnabled(check());
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {

        // With pictures, the commit happens inside the upload success callback; without them it is
        // sent at once with null for pictures.
        if(mListPath.size() > 0){
            uploadPicture(mListChoose);
        } else{
            String content = etContent.getEditTextValue();
            String phone = etPhone.getEditTextValue();
            commit(mEntity.getMarker(),content,null,phone);
        }
    }


    private void uploadPicture(List<LocalMedia> list) {

        showLoading();
        // Disabled while uploading to block repeat taps; onFail enables it again, and after a
        // successful upload commit's completion does.
        btnCommit.setEnabled(false);
        OssUploader.getInstance(getContext()).uploadMediaList(list, new AliMultiCallback() {
            @Override
            public void onSuccess(List<String> uploadedKey) {
                String content = etContent.getEditTextValue();
                String phone = etPhone.getEditTextValue();
                Gson gson = new Gson();
                // Serializes the uploaded keys as a JSON array string, for example two keys a and
                // b become ["a","b"].
                String urls = gson.toJson(uploadedKey);
                commit(mEntity.getMarker(),content,urls,phone);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(getContext(),error);
                btnCommit.setEnabled(true);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }


    /**
     * Shows loading and sends the entry; the completion callback hides the loading and enables the
     * button again, while an error only shows the message.
     */
    private void commit(String marker,String content,String pictures,String phone){

        showLoading();
        RepoProvider.getInstance().getProfileRepo().saveSuggestion(marker, content, pictures, phone)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Boolean saved) {
                        handleCommitResult(saved);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnCommit.setEnabled(true);
                    }
                });
    }

    /**
     * Only a true result thanks the user and pops back to SettingFragment, keeping that fragment;
     * false leaves the form as it was.
     */
    protected void handleCommitResult(Boolean saved){
        if(saved){
            ToastUtils.showToast(getContext(),"感谢您的反馈");
            popTo(SettingFragment.class,false);
        }
    }


}
