/*
 * Lets the user write a log entry for the id passed to newInstance, optionally attach one video
 * and several images, and send it. Tapping the title-bar right text checks the text, uploads any
 * video first, then the images, builds a JSON list of FilesBean records and hands it to
 * publishLog. On a result, publishLog posts LogPublishedEvent and closes the screen. The isPublish
 * flag is shared by every step, so further taps are ignored while a submission is running. Back
 * navigation asks for confirmation once text or media has been entered.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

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
import me.tallaro.android.bydeal.base.alibaba.AliSingleCallback;
import me.tallaro.android.bydeal.base.alibaba.OssUploader;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.palm.event.LogPublishedEvent;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_publish_log)
public class PublishPalmLogFrag extends BaseFragment {

    @BindView(R.id.edt_content)
    ClearEditText edtContent;
    @BindView(R.id.select_image_view)
    SelectImageVideoView selectImageView;

    /**
     * Kept as a field so onActivityResult can dismiss the chooser as well as its own click
     * handler; it is null until the chooser is first shown.
     */
    private CmChooseDialogFragment mImageDialog;
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";
    private static final String[] WRITE_PERMISSION_PARAMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int WRITE_PERMISSION_CODE = 1;

    /**
     * Read from the "colck_id" argument in init and sent unchanged with the log; the key spelling
     * must match newInstance.
     */
    private String clocksId;

    /**
     * Submission gate, cleared when an upload starts and set again on upload failure or when the
     * send request completes, so repeated taps do not start parallel uploads.
     */
    private boolean isPublish = true;

    /**
     * Use this instead of the constructor; init reads the id back from the arguments, and without
     * them getArguments() would return null.
     */
    public static PublishPalmLogFrag newInstance(String colckId) {
        Bundle args = new Bundle();
        args.putString("colck_id", colckId);
        PublishPalmLogFrag fragment = new PublishPalmLogFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        clocksId = getArguments().getString("colck_id");
        checkWritePermission();
        setCmTitleRightText("提交");
        // The media view passes in how many more items it can take, and that count becomes the
        // album picker's limit.
        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int maxSize) {
                showSelectImageDialog(maxSize);
            }
        });
    }

    @Override
    protected String getTitle() {
        return "添加日志";
    }

    @Override
    public void onBackClick() {
        onBackDialog();
    }

    @Override
    public boolean onBackPressedSupport() {
        onBackDialog();
        return true;
    }

    /**
     * Leaves at once when the text is empty and the media view has no data. Otherwise it asks for
     * confirmation, only the primary button pops the fragment, and cancelling keeps the user here.
     */
    private void onBackDialog() {
        if (TextUtils.isEmpty(edtContent.getText().toString()) && !selectImageView.isData()) {
            pop();
        } else {
            CmDialogFragment.getInstance(null, "退出后已填写内容将不保存，确定退出？", getString(R.string.common_cancel), "退出")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            pop();
                        }
                    }).show(getFragmentManager(), "");
        }
    }

    /**
     * Shown only when a video is already selected, since a new recording replaces it; continuing
     * opens the same recording picker as the first chooser entry.
     */
    private void dialogVideoHint() {
        CmDialogFragment.getInstance(null, "最多上传1个视频，重新拍摄将会替换已选视频，是否继续？", getString(R.string.common_cancel), "继续")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        PictureUtils.openPicker(PublishPalmLogFrag.this, null, 1, 1, 3, true);
                    }
                }).show(getFragmentManager(), "");
    }

    private void showSelectImageDialog(final int maxCount) {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
        ArrayList<NameItem> items = new ArrayList<>();
        items.add(new StringItem("拍视频"));
        items.add(new StringItem("拍照片"));
        items.add(new StringItem("本地相册"));
        builder.setItems(items);
        mImageDialog = builder.build();
        // Positions follow the order the items were added above. Position 0 records a video and
        // position 1 takes a photo, each limited to one item. Position 2 opens the album with the
        // remaining capacity.
        mImageDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem nameItem, int position) {
                if (position == 0) {
                    if (selectImageView.isSelectVideo()) {
                        dialogVideoHint();
                    } else {
                        PictureUtils.openPicker(PublishPalmLogFrag.this, null, 1, 1, 3, true);
                    }
                } else if (position == 1) {
                    PictureUtils.openPicker(PublishPalmLogFrag.this, null, 1, 1, 1, true);
                } else if (position == 2) {
                    PictureUtils.openPicker(PublishPalmLogFrag.this, null, maxCount, 1, 2, false);
                }
                // Dismissed after any choice; onActivityResult also dismisses it in case it is
                // still showing when the picker returns.
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    private void checkWritePermission() {

        if (!this.checkPermission(getContext(), WRITE_PERMISSION_PARAMS)) {
            this.requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            // Only the first item's type is checked. If that item is a video over the limit, a
            // toast is shown and the current selection stays unchanged.
            if (!CollectionUtils.isEmpty(resultList)) {
                // type 2 is a video; reject videos longer than the allowed length
                if (resultList.get(0).getMimeType() == 2) {
                    if (resultList.get(0).getDuration() > FileUtils.getMaxLength()) {
                        ToastUtils.showToast(getContext(), "视频长度不能大于15秒");
                    } else {
                        selectImageView.setData(PublishPalmLogFrag.this, resultList);
                    }
                } else {
                    selectImageView.setData(PublishPalmLogFrag.this, resultList);
                }
            }
            if (mImageDialog != null) {
                mImageDialog.dismiss();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mImageDialog != null) {
                mImageDialog.dismiss();
            }
        }
    }

    @Override
    public void onRightTextClick() {
        if (isPublish()) {
            uploadFile();
        }
    }

    private boolean isPublish() {
        // Returns false silently while a submission is running, so a double tap has no visible
        // effect.
        if (!isPublish) return false;
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入日志内容");
            return false;
        }
        return true;
    }

    /**
     * 上传
     */
    private void uploadFile() {
        // Cleared before any network work, and each failure path below sets it back so the user
        // can retry.
        isPublish = false;
        showLoading();
        // With no media the log is sent with an empty string rather than an empty JSON list.
        if (!selectImageView.isData()) {
            publishLog("");
            return;
        }
        // The video is uploaded first, and its FilesBean is built from the local path and the
        // returned URL. It is then carried into uploadImageList, so it ends up at the front of the
        // files list.
        if (selectImageView.getVideo() != null) {
            OssUploader.getInstance(getContext()).uploadVideo(selectImageView.getVideo(), new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    FilesBean videoFile = new FilesBean();
                    videoFile.setExe(FileUtils.getFileExtension(selectImageView.getVideo().getPath()));
                    videoFile.setName(FileUtils.getFileName(selectImageView.getVideo().getPath()));
                    videoFile.setType("video");
                    videoFile.setSize(FileUtils.getFileSize(selectImageView.getVideo().getPath()));
                    videoFile.setUrl(url);
                    uploadImageList(selectImageView.getImageList(), videoFile);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    isPublish = true;
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
        } else {
            uploadImageList(selectImageView.getImageList(), null);
        }
    }

    /**
     * Starts the list with the optional video record, then uploads the images and adds one "pic"
     * record per image. With no images it sends the list as it is: one video record, or "[]" when
     * there is no video either.
     */
    private void uploadImageList(final List<LocalMedia> mediaList, final FilesBean filesBean) {
        final List<FilesBean> files = new ArrayList<>();
        if (filesBean != null) {
            files.add(filesBean);
        }
        if (CollectionUtils.isEmpty(mediaList)) {
            publishLog(new Gson().toJson(files));
            return;
        }
        OssUploader.getInstance(getContext()).uploadMediaList(mediaList, new AliMultiCallback() {
            @Override
            public void onSuccess(List<String> imageUrlList) {
                // Pairs mediaList.get(i) with imageUrlList.get(i), so the URLs must come back in
                // input order. For example, 3 images must yield exactly 3 URLs, or the whole
                // upload fails and isPublish is restored.
                if (mediaList.size() == imageUrlList.size()) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        FilesBean imgFile = new FilesBean();
                        imgFile.setExe(FileUtils.getFileExtension(mediaList.get(i).getPath()));
                        imgFile.setName(FileUtils.getFileName(mediaList.get(i).getPath()));
                        imgFile.setType("pic");
                        imgFile.setSize(FileUtils.getFileSize(mediaList.get(i).getPath()));
                        imgFile.setUrl(imageUrlList.get(i));
                        files.add(imgFile);
                    }
                    publishLog(new Gson().toJson(files));
                } else {
                    onFail("上传失败");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(getContext(), msg);
                isPublish = true;
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    private void publishLog(String files) {
        // Sends the id, the current text and the files JSON as they are at this moment.
        RepoProvider.getInstance().getPalmAboutRepo().sendLog(clocksId, edtContent.getText().toString(), files)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The value is cast to Boolean, but handleResult does not read it, so any
                        // emitted value leads to the event and pop.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable through addSubscription ties the request's
                        // subscription to this fragment.
                        addSubscription(d);
                    }

                    protected void handleResult(Boolean result) {
                        EventBus.getDefault().post(new LogPublishedEvent());
                        pop();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On error only a toast is shown, and the screen stays open with its
                        // content intact.
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Both the loading indicator and the submission gate are reset here.
                        dismissLoading();
                        isPublish = true;
                    }
                });
    }
}
