/*
 * Lets the user write a log entry for the id passed to newInstance, attach photos or a video, and
 * submit it. Tapping the title-bar right text runs isPublish() and then uploadFile(). That uploads
 * a selected video first through OssUploader, then the image list, turns each upload result into a
 * FilesBean, serialises the list with Gson and passes it to publishLog(). The isPublish flag is
 * shared by these callbacks and ignores further submissions while one is running. Picked media
 * come back through onActivityResult into selectImageView, and both back paths go through
 * onBackDialog so unsaved input is confirmed first.
 */
package me.tallaro.android.bydeal.module.deal.frags;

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
import me.tallaro.android.bydeal.module.deal.event.LogPublishedEvent;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 添加日志
 */

@LayoutRes(resId = R.layout.frag_publish_log)
public class PublishLogFrag extends BaseFragment {

    @BindView(R.id.edt_content)
    ClearEditText edtContent;
    @BindView(R.id.select_image_view)
    SelectImageVideoView selectImageView;

    /**
     * Kept as a field so onActivityResult can dismiss it after the picker returns; it stays null
     * until the first add-image request.
     */
    private CmChooseDialogFragment mImageDialog;

    /**
     * Read from the "colck_id" argument in init and sent with every publishLog request.
     */
    private long clocksId;
    /**
     * Cleared when an upload starts and set back by the upload failure callbacks and by the
     * publish completion, so taps on the submit text in between do nothing.
     */
    private boolean isPublish = true;
    private static final int WRITE_PERMISSION_CODE = 1;
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";
    private static final String[] WRITE_PERMISSION_PARAMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * The id has to travel in the arguments Bundle because init reads it back with
     * getArguments().getLong, which assumes the arguments were set.
     */
    public static PublishLogFrag newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("colck_id", id);
        PublishLogFrag fragment = new PublishLogFrag();
        fragment.setArguments(bundle);
        return fragment;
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

    @Override
    protected void init(View parent, Bundle savedInstanceState) {
        clocksId = getArguments().getLong("colck_id");
        checkWritePermission();
        setCmTitleRightText("提交");
        // The view asks for more media through this callback and passes maxNumber, which becomes
        // the limit of the album entry in the chooser.
        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int maxNumber) {
                showSelectImageDialog(maxNumber);
            }
        });
    }

    private void onBackDialog() {
        // Either typed text or any selected media counts as unsaved input; with neither, the
        // fragment pops without asking.
        if (!TextUtils.isEmpty(edtContent.getText().toString()) || selectImageView.isData()) {
            CmDialogFragment.getInstance(null, "退出后已填写内容将不保存，确定退出？", getString(R.string.common_cancel), "退出")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            pop();
                        }
                    }).show(getFragmentManager(), "");
        } else {
            pop();
        }
    }

    /**
     * Used only when a video is already selected; confirming makes the same openPicker call as the
     * first chooser entry, and cancelling leaves the selection unchanged.
     */
    private void dialogVideoHint() {
        CmDialogFragment.getInstance(null, "最多上传1个视频，重新拍摄将会替换已选视频，是否继续？", getString(R.string.common_cancel), "继续")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        PictureUtils.openPicker(PublishLogFrag.this,null,1,1,3,true);
                    }
                }).show(getFragmentManager(), "");
    }

    /**
     * The chooser is rebuilt on each request, and positions 0, 1 and 2 map to the three openPicker
     * calls below; only the album entry passes maxCount, while the other two pass 1 in that place.
     */
    private void showSelectImageDialog(int maxCount) {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
        ArrayList<NameItem> items = new ArrayList<>();
        items.add(new StringItem("拍视频"));
        items.add(new StringItem("拍照片"));
        items.add(new StringItem("本地相册"));
        builder.setItems(items);
        mImageDialog = builder.build();
        mImageDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem item, int position) {
                if (position == 0) {
                    //拍视频
                    if (selectImageView.isSelectVideo()) {
                        dialogVideoHint();
                    } else {
                        PictureUtils.openPicker(PublishLogFrag.this, null, 1, 1, 3, true);
                    }
                } else if (position == 1) {
                    //拍照
                    PictureUtils.openPicker(PublishLogFrag.this, null, 1, 1, 1, true);
                } else if (position == 2) {
                    PictureUtils.openPicker(PublishLogFrag.this, null, maxCount, 1, 2, false);
                }
                // Dismissed after every click, including a position outside 0 to 2, which opens
                // nothing.
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    private void checkWritePermission() {
        // Asks only when the permission is not already held.
        boolean granted = checkPermission(getContext(), WRITE_PERMISSION_PARAMS);
        if (!granted) {
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a PictureSelector result, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(localMedia)) {
                // Only the first item is checked. If its mime type value is 2 and its duration is
                // over FileUtils.getMaxLength(), a toast is shown and the whole selection is
                // dropped; otherwise the list goes to selectImageView.
                if (localMedia.get(0).getMimeType() == 2) {
                    if (localMedia.get(0).getDuration() > FileUtils.getMaxLength()) {
                        ToastUtils.showToast(getContext(), "视频长度不能大于15秒");
                    } else {
                        selectImageView.setData(this, localMedia);
                    }
                } else {
                    selectImageView.setData(this, localMedia);
                }
            }
            // The chooser is dismissed on both OK and cancel; other result codes leave it as it
            // is.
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
        // Validation and the in-flight guard run first, so an empty log or a repeated tap starts
        // no upload.
        if (isPublish()) {
            uploadFile();
        }
    }

    /**
     * Returns false silently while a submission is running, and with a toast when the text is
     * empty; media alone do not make a valid log.
     */
    private boolean isPublish() {
        if (!isPublish) {
            return false;
        }

        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入日志内容");
            return false;
        }

        return true;
    }

    private void uploadFile() {
        // Cleared before any branch, so every path is guarded, including the one that publishes
        // without media.
        isPublish = false;
        showLoading();
        // Three paths: with no media, it publishes an empty files string. With a video, it uploads
        // the video first and passes its FilesBean on to uploadImageList. Otherwise the images go
        // straight to uploadImageList with no video entry.
        if (!selectImageView.isData()) {
            publishLog("");
        } else if (selectImageView.getVideo() != null) {
            OssUploader.getInstance(getContext()).uploadVideo(selectImageView.getVideo(), new AliSingleCallback() {
                @Override
                public void onSuccess(String filePath) {
                    // The extension, name and size come from the local video path, and only the
                    // URL comes from the upload result.
                    FilesBean filesBean = new FilesBean();
                    filesBean.setExe(FileUtils.getFileExtension(selectImageView.getVideo().getPath()));
                    filesBean.setName(FileUtils.getFileName(selectImageView.getVideo().getPath()));
                    filesBean.setType("video");
                    filesBean.setSize(FileUtils.getFileSize(selectImageView.getVideo().getPath()));
                    filesBean.setUrl(filePath);
                    uploadImageList(selectImageView.getImageList(), filesBean);
                }

                @Override
                public void onFail(String msg) {
                    isPublish = true;
                    ToastUtils.showToast(getContext(), msg);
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
     * The list holds the optional video entry first, then one "pic" entry per uploaded image. With
     * no images it publishes only the video entry, or "[]" when there is none.
     */
    private void uploadImageList(List<LocalMedia> medias, FilesBean filesBean) {
        List<FilesBean> files = new ArrayList<>();
        if (filesBean != null) {
            files.add(filesBean);
        }

        if (CollectionUtils.isEmpty(medias)) {
            publishLog(new Gson().toJson(files));
        } else {
            OssUploader.getInstance(getContext()).uploadMediaList(medias, new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> filePathList) {
                    // Returned URLs are matched to medias by index, so a different count cannot be
                    // paired and counts as a failure; for example, 3 images with 2 URLs go to
                    // onFail.
                    if (medias.size() == filePathList.size()) {
                        for (int i = 0; i < medias.size(); i++) {
                            FilesBean filesBean = new FilesBean();
                            filesBean.setExe(FileUtils.getFileExtension(medias.get(i).getPath()));
                            filesBean.setName(FileUtils.getFileName(medias.get(i).getPath()));
                            filesBean.setType("pic");
                            filesBean.setSize(FileUtils.getFileSize(medias.get(i).getPath()));
                            filesBean.setUrl(filePathList.get(i));
                            files.add(filesBean);
                        }
                        publishLog(new Gson().toJson(files));
                    } else {
                        // Goes through the same path as an uploader failure: the flag is reset and
                        // the message is shown.
                        onFail("上传失败");
                    }
                }

                @Override
                public void onFail(String msg) {
                    isPublish = true;
                    ToastUtils.showToast(getContext(), msg);
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
        }
    }

    /**
     * files is either "" or a JSON array of FilesBean. On success it posts LogPublishedEvent and
     * then pops this fragment.
     */
    private void publishLog(String files) {
        RepoProvider.getInstance().getDealRepo().sendLog(clocksId, edtContent.getText().toString(), files)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to Integer but only passed on to handleResult, which
                        // does not read it.
                        handleResult((Integer) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to BaseFragment through addSubscription.
                        addSubscription(d);
                    }

                    protected void handleResult(Integer integer) {
                        EventBus.getDefault().post(new LogPublishedEvent());
                        pop();
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator is hidden and the submit guard is reopened here.
                        dismissLoading();
                        isPublish = true;
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "添加日志";
    }
}
