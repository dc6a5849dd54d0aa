/*
 * Screen for submitting a rating of one palm entry: it shows the entry's title, creation date and
 * tags, and loads that entry's per-criterion rating items into a list. The user sets an overall
 * star mark, scores each item, writes a comment and may attach photos or one video. Commit runs a
 * chain of steps. It validates the input, uploads any video and then the images through
 * OssUploader, and collects them as FilesBean records serialized to JSON. It then sends everything
 * through plantAEvaluate, and on success posts a PalmEvaluateEvent and closes the screen. The
 * isPublish flag is shared across these callbacks and blocks a second commit while one is in
 * flight.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.KeyboardScrollHelper;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.palm.event.PalmEvaluateEvent;
import me.tallaro.android.bydeal.module.palm.view.EvaluateLevelCompt;
import me.tallaro.android.bydeal.module.rating.RatingConstant;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoScrollView;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.frag_publish_palm_evaluate)
public class PublishPalmEvaluateFrag extends BaseFragment {

    /**
     * The entity is stored under "palm_entity", the same key init reads back, so the two must
     * match.
     */
    public static PublishPalmEvaluateFrag newInstance(PalmEntity palmEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("palm_entity", palmEntity);
        PublishPalmEvaluateFrag fragment = new PublishPalmEvaluateFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cl_shop)
    AutoLinearLayout clShop;

    @BindView(R.id.switch_commend)
    SwitchCompat switchCommend;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.layout_select)
    SelectImageVideoView selectImageView;
    @BindView(R.id.scv_parent)
    AutoScrollView scrollView;
    @BindView(R.id.et_evaluate)
    ClearEditText etEvaluate;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    /**
     * Kept in a field so onActivityResult can close the chooser once the picker returns.
     */
    private CmChooseDialogFragment mImageDialog;
    private PalmEntity palmEntity;
    private BaseQuickAdapter<PalmEvaluateEntity, BaseViewHolder> mAdapter;
    /**
     * Overall mark from the star bar; 0 means not yet rated, which isPublish() rejects.
     */
    private float allStar;
    /**
     * True when a new commit may start; uploadFile clears it, and it is restored on upload failure
     * or when the publish request completes.
     */
    private boolean isPublish = true;

    @Override
    protected String getTitle() {
        return getString(R.string.publish_rating);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Arguments are only set by newInstance; a fragment built any other way has no Bundle and
        // this call fails.
        palmEntity = getArguments().getParcelable("palm_entity");
        KeyboardScrollHelper.adjustScroll(_mActivity, scrollView, etEvaluate);
        setCmTitleRightText(getString(R.string.commit));
        checkWritePermission();
        // The callback's count is forwarded as the maximum number of album picks.
        selectImageView.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int count) {
                showSelectImageDialog(count);
            }
        });
        // initView must run before setView, because setView's request fills mAdapter, which
        // initView creates.
        initView();
        setView();
    }

    private void initView() {
        mAdapter = new BaseQuickAdapter<PalmEvaluateEntity, BaseViewHolder>(R.layout.compt_evaluate_level) {
            @Override
            protected void convert(BaseViewHolder helper, PalmEvaluateEntity item) {
                ((EvaluateLevelCompt) helper.itemView).setData(item);
            }
        };
        rvLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLevel.setAdapter(mAdapter);
        // Starting at zero stars forces the user to rate before isPublish() passes.
        setAllEvaluate(0);
    }

    private void setAllEvaluate(int starCount) {
        starBar.setStarMark(starCount);
        allStar = starCount;
        tvLevel.setText(RatingConstant.getLevelText(starCount));
        // The listener keeps allStar in step with the bar; the level text uses the truncated mark,
        // so 3.5 shows the text for 3.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                tvLevel.setText(RatingConstant.getLevelText((int) mark));
                allStar = mark;
            }
        });
    }

    private void setView() {
        // With no entity the header stays blank and no rating items are loaded.
        if (palmEntity == null) {
            return;
        }
        tvLabel.setText(palmEntity.getTempTags());
        // TextUtils.isEmpty also covers null tags, so the label is hidden in both cases.
        tvLabel.setVisibility(TextUtils.isEmpty(palmEntity.getTempTags()) ? View.GONE : View.VISIBLE);
        tvShopName.setText(palmEntity.getTitle());
        tvTime.setText(DateUtils.formatDate("yyyy-MM-dd", palmEntity.getCreateTime()));
        // The entry's dictionary key selects which rating items the server returns.
        requestData(palmEntity.getDictionaryKey());
    }


    private void requestData(String industry) {
        // The loading state is cleared in _onComplete, and the subscription is registered through
        // addSubscription so the fragment can dispose it.
        showLoading();
        RepoProvider.getInstance().getPalmAboutRepo()
                .getPalmarEvaluate(industry)
                .subscribe(new RxSubscribe<List<PalmEvaluateEntity>>() {
                    @Override
                    protected void _onNext(List<PalmEvaluateEntity> dto) {
                        setEvaluates(dto);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    protected void setEvaluates(List<PalmEvaluateEntity> dto) {
                        // A null or empty list hides the item list; the adapter still receives the
                        // list as given.
                        rvLevel.setVisibility(CollectionUtils.isEmpty(dto) ? View.GONE : View.VISIBLE);
                        mAdapter.setNewData(dto);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(PublishPalmEvaluateFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        PublishPalmEvaluateFrag.this.dismissLoading();
                    }
                });
    }

    /**
     * Asks for confirmation before a new recording replaces the selected video; confirming opens
     * the same picker call as the direct video option.
     */
    private void dialogVideoHint() {
        CmDialogFragment.getInstance(null, "最多上传1个视频，重新拍摄将会替换已选视频，是否继续？", getString(R.string.common_cancel), "继续")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        PictureUtils.openPicker(PublishPalmEvaluateFrag.this, null, 1, 1, 3, true);
                    }
                })
                .show(getFragmentManager(), "");
    }

    /**
     * Builds a fresh three-option chooser on each call: position 0 records video, 1 takes a photo,
     * 2 opens the album. Only the album option uses count as its limit; the other two pass 1.
     */
    private void showSelectImageDialog(final int count) {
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
                    if (selectImageView.isSelectVideo()) {
                        dialogVideoHint();
                    } else {
                        PictureUtils.openPicker(PublishPalmEvaluateFrag.this, null, 1, 1, 3, true);
                    }
                } else if (position == 1) {
                    PictureUtils.openPicker(PublishPalmEvaluateFrag.this, null, 1, 1, 1, true);
                } else if (position == 2) {
                    PictureUtils.openPicker(PublishPalmEvaluateFrag.this, null, count, 1, 2, false);
                }
                // Closed after any choice; onActivityResult closes it again if it is still
                // showing.
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    private static final int WRITE_PERMISSION_CODE = 0x01;
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";
    private static final String[] WRITE_PERMISSION_PARAMS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void checkWritePermission() {
        // The request is made only when the permission is not already granted.
        if (!checkPermission(getContext(), WRITE_PERMISSION_PARAMS)) {
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is parsed as a picker result.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(list)) {
                // media type 2 is a video, whose duration must stay within the limit
                if (list.get(0).getMimeType() == 2) {
                    // A video longer than FileUtils.getMaxLength() is dropped with a toast, and
                    // the current selection stays unchanged; only the first item's type and
                    // duration are checked.
                    if (list.get(0).getDuration() > FileUtils.getMaxLength()) {
                        ToastUtils.showToast(getContext(), "视频长度不能大于15秒");
                    } else {
                        selectImageView.setData(this, list);
                    }
                } else {
                    selectImageView.setData(this, list);
                }
            }
            if (mImageDialog != null) {
                mImageDialog.dismiss();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && mImageDialog != null) {
            mImageDialog.dismiss();
        }
    }

    @Override
    public void onRightTextClick() {
        // Uploading starts only after every check passes.
        if (isPublish()) {
            uploadFile();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: a commit already running, no
     * overall stars, the first item with a score of 0 (its title is named in the toast), then a
     * comment shorter than 15 characters. For example, a 14-character comment is rejected even
     * when every score is set.
     */
    private boolean isPublish() {
        if (!isPublish) return false;
        if (allStar == 0) {
            ToastUtils.showToast(getContext(), " 您还没有为星级打分");
            return false;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getScore() == 0) {
                ToastUtils.showToast(getContext(), "您还没有为" + mAdapter.getData().get(i).getTitle() + "打分");
                return false;
            }
        }
        String evaluate = etEvaluate.getText().toString();
        if (TextUtils.isEmpty(evaluate) || evaluate.length() < 15) {
            ToastUtils.showToast(getContext(), "评论至少15个字");
            return false;
        }
        return true;
    }


    private void uploadFile() {
        // Cleared before any async work so that a second tap returns early in isPublish().
        isPublish = false;
        showLoading();
        if (!selectImageView.isData()) {
            // With nothing attached the files argument is an empty string, not a JSON array.
            publishEvaluate("");
            return;
        }
        // With a video, its upload runs first and its success callback chains into the image
        // upload; otherwise the images are uploaded directly.
        if (selectImageView.getVideo() != null) {
            OssUploader.getInstance(getContext()).uploadVideo(selectImageView.getVideo(), new AliSingleCallback() {
                @Override
                public void onSuccess(String netUrl) {
                    // Describes the uploaded video from its local path and pairs it with the
                    // returned URL; this record becomes the first entry in the files list.
                    FilesBean filesBean = new FilesBean();
                    filesBean.setExe(FileUtils.getFileExtension(selectImageView.getVideo().getPath()));
                    filesBean.setName(FileUtils.getFileName(selectImageView.getVideo().getPath()));
                    filesBean.setType("video");
                    filesBean.setSize(FileUtils.getFileSize(selectImageView.getVideo().getPath()));
                    filesBean.setUrl(netUrl);
                    uploadImageList(selectImageView.getImageList(), filesBean);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showToast(PublishPalmEvaluateFrag.this.getContext(), message);
                    // Re-enables commit so the user can retry.
                    isPublish = true;
                }

                @Override
                public void onComplete() {
                    PublishPalmEvaluateFrag.this.dismissLoading();
                }
            });

        } else {
            uploadImageList(selectImageView.getImageList(), null);
        }
    }

    private void uploadImageList(final List<LocalMedia> mediaList, FilesBean filesBean) {
        // The optional video record is placed first, ahead of any images.
        final List<FilesBean> files = new ArrayList<>();
        if (filesBean != null) {
            files.add(filesBean);
        }
        if (CollectionUtils.isEmpty(mediaList)) {
            // With no images, only the video record (or an empty array) is published.
            publishEvaluate(new Gson()
                    .toJson(files));
            return;
        }
        OssUploader.getInstance(getContext()).uploadMediaList(mediaList, new AliMultiCallback() {
            @Override
            public void onSuccess(List<String> list) {
                // The i-th returned URL is paired with the i-th local file. A count mismatch is
                // routed to onFail, which re-enables commit. For example, one video and two images
                // give a three-entry array: the video first, then two "pic" entries.
                if (mediaList.size() == list.size()) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        FilesBean filesBean = new FilesBean();
                        filesBean.setExe(FileUtils.getFileExtension(mediaList.get(i).getPath()));
                        filesBean.setName(FileUtils.getFileName(mediaList.get(i).getPath()));
                        filesBean.setType("pic");
                        filesBean.setSize(FileUtils.getFileSize(mediaList.get(i).getPath()));
                        filesBean.setUrl(list.get(i));
                        files.add(filesBean);
                    }
                    publishEvaluate(new Gson()
                            .toJson(files));
                } else {
                    onFail("上传失败");
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(PublishPalmEvaluateFrag.this.getContext(), message);
                isPublish = true;
            }

            @Override
            public void onComplete() {
                PublishPalmEvaluateFrag.this.dismissLoading();
            }
        });
    }


    private void publishEvaluate(String files) {
        String evaluateDetail = "";
        // The adapter items, carrying the scores the user set, are sent as JSON, or as an empty
        // string when there are none.
        if (!CollectionUtils.isEmpty(mAdapter.getData())) {
            evaluateDetail = new Gson()
                    .toJson(mAdapter.getData());
        }
        showLoading();
        RepoProvider.getInstance().getPalmAboutRepo()
                .plantAEvaluate(palmEntity.getPalmarId(), switchCommend.isChecked(), allStar, evaluateDetail ,etEvaluate.getText().toString(), files)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean dto) {
                        onPublished(dto);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onPublished(Boolean dto) {
                        ToastUtils.showToast(PublishPalmEvaluateFrag.this.getContext(), "评价成功");
                        // Subscribers to PalmEvaluateEvent learn that a rating was added before
                        // this screen is popped.
                        EventBus.getDefault().post(new PalmEvaluateEvent());
                        pop();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(PublishPalmEvaluateFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        PublishPalmEvaluateFrag.this.dismissLoading();
                        // The commit guard is restored when the request completes.
                        isPublish = true;
                    }
                });
    }
}
