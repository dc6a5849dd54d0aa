/*
 * Screen for rating a person or a business. It fills a header from a parcelled
 * RatingMerchantEntity and fetches industry-specific sub-rating items into a star-bar list. It
 * also collects an overall star score, a recommend flag, a text review and optional photos or one
 * video. Tapping the title bar's right text validates the input; commitData then uploads any media
 * to OSS, and once the uploads succeed, commit posts everything through the comment repository.
 * The returned merchant id drives navigation: either to a merchant home page, or popping this
 * screen while EventBus notifies other screens.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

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
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.base.widget.StarBarLayout;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.merchant.model.NamePair;
import me.tallaro.android.bydeal.module.rating.RatingConstant;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.android.bydeal.webview.ReloadEvent;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Views below are bound by PublishRatingFrag_ViewBinding, which looks each one up by id and fails
 * if any is missing.
 */
@LayoutRes(resId = R.layout.frag_publish_rating)
public class PublishRatingFrag extends BaseFragment {


    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;
    @BindView(R.id.cl_shop)
    AutoConstraintLayout clShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.cl_person)
    AutoConstraintLayout clPerson;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_address)
    TextView tvPersonAddress;
    @BindView(R.id.tv_person_post)
    TextView tvPersonPost;
    @BindView(R.id.switch_recommend)
    SwitchCompat switchRecommend;
    @BindView(R.id.starBar_all)
    StarBar starBarAll;
    @BindView(R.id.tv_all_level)
    TextView tvAllLevel;
    @BindView(R.id.divider_star_bar)
    View dividerStarBar;
    @BindView(R.id.star_layout)
    StarBarLayout starBarLayout;//个人商号评分.
    @BindView(R.id.layout_select)
    SelectImageVideoView layoutSelect;
    @BindView(R.id.et_evaluate)
    ClearEditText etEvaluate;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;


    /**
     * Rebuilt on every call to showSelectImageDialog and kept in a field so the item listener can
     * dismiss it.
     */
    private CmChooseDialogFragment mImageDialog = null;
    /**
     * Set from the arguments in init; the submit path reads the rating type and business name from
     * it throughout.
     */
    private RatingMerchantEntity mEntity = null;
    /**
     * Identity parsed from mEntity's identity JSON; its key1 selects which sub-rating template is
     * fetched.
     */
    private IdentityEntity mIdentityEntity = null;
    /**
     * Overall star mark; 0 means no star was chosen, which onTitleRightTextClick rejects.
     */
    private float mScore = 0;
    /**
     * Changed only by the switch listener, so it stays false until the switch is toggled.
     */
    private boolean mIsRecommend;//true:表示推荐
    /**
     * Sub-rating items last handed to starBarLayout; handleRatingList refills it.
     */
    private List<PalmEvaluateEntity> mListScoreTemp = null;

    /**
     * The tip text, permission list and request code are passed together to requestPermission in
     * checkWritePermission.
     */
    private static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";
    private static final String[] WRITE_PERMISSION_PARAMS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int WRITE_PERMISSION_CODE = 0x01;

    /**
     * Images picked out of layoutSelect at submit time; cleared and refilled on each commitData
     * call.
     */
    private List<LocalMedia> mListPictureMedia = null;
    /**
     * Reset at the start of each commitData, set when the selection holds a video, and cleared
     * again after a failed upload or a failed commit; showSelectImageDialog refuses another video
     * while it is non-null.
     */
    private LocalMedia mVideoMedia = null;

    /**
     * Empty or null when the entity has no project id; in that case mProjectInfo and mIsNewProject
     * describe a new project instead.
     */
    private String mProjectId = null;
    private String mProjectInfo = null;
    private boolean mIsNewProject;
    /**
     * Read from the arguments; it is passed to the repository and decides whether a successful
     * submit returns to H5Fragment.
     */
    private boolean isFromHtml;

    /**
     * Packs the entity and the HTML flag under the keys "entity" and "isFromHtml", which init
     * reads back.
     */
    public static PublishRatingFrag newInstance(RatingMerchantEntity ratingMerchantEntity, boolean isFromHtml) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", ratingMerchantEntity);
        bundle.putBoolean("isFromHtml", isFromHtml);
        PublishRatingFrag fragment = new PublishRatingFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected String getTitle() {
        return getString(R.string.publish_rating);
    }

    @Override
    protected void init(View view, Bundle bundle) {
        mEntity = getArguments().getParcelable("entity");
        isFromHtml = getArguments().getBoolean("isFromHtml", false);
        mProjectId = mEntity.getProjectId();
        mListScoreTemp = new ArrayList<>();
        mListPictureMedia = new ArrayList<>();
        starBarAll.setStarMark(0);// 这是空星
        if (mEntity != null) {
            // No project id means the rated party is not yet a project: the whole entity is sent
            // as JSON project info and the submit is flagged as new.
            if (TextUtils.isEmpty(mProjectId)) {
                mProjectInfo = JsonUtil.getInstance().toJson(mEntity);
                mIsNewProject = true;
            }


            // This local copy is used only for the header text; the field copy parsed further down
            // feeds the template fetch.
            IdentityEntity identityEntity = null;
            if (!TextUtils.isEmpty(mEntity.getIdentity())) {
                identityEntity = JsonUtil.getInstance().fromJson(mEntity.getIdentity(), IdentityEntity.class);
            }
            // Only "PERSON" and "BUSINESS" make a header panel visible; for any other rating type
            // both panels keep their layout visibility.
            if ("PERSON".equals(mEntity.getRatingType())) {
                clPerson.setVisibility(View.VISIBLE);
                tvRecommendTitle.setText("是否推荐Ta");
                tvPersonName.setText(mEntity.getBusinessName());
                // Nulls become empty strings so the text never reads "null"; for example, province
                // null and city "X" gives " X".
                tvPersonAddress.setText((mEntity.getProvince() == null ? "" : mEntity.getProvince()) + " " + (mEntity.getCity() == null ? "" : mEntity.getCity()));
                // Name2 is shown when present, otherwise name1; with no identity the label keeps
                // its layout text.
                if (identityEntity != null && !TextUtils.isEmpty(identityEntity.getName2())) {
                    tvPersonPost.setText(identityEntity.getName2());
                } else if (identityEntity != null) {
                    tvPersonPost.setText(identityEntity.getName1());
                }
            } else if ("BUSINESS".equals(mEntity.getRatingType())) {
                clShop.setVisibility(View.VISIBLE);
                tvRecommendTitle.setText("是否推荐该商号");
                tvShopName.setText(mEntity.getBusinessName());
                tvBrand.setText(mEntity.getBrand());
                tvAddress.setText((mEntity.getProvince() == null ? "" : mEntity.getProvince()) + " " + (mEntity.getCity() == null ? "" : mEntity.getCity()));
                if (identityEntity != null && !TextUtils.isEmpty(identityEntity.getName2())) {
                    tvIndustry.setText(identityEntity.getName2());
                } else if (identityEntity != null) {
                    tvIndustry.setText(identityEntity.getName1());
                }

            }
            if (!TextUtils.isEmpty(mEntity.getIdentity())) {
                mIdentityEntity = JsonUtil.getInstance().fromJson(mEntity.getIdentity(), IdentityEntity.class);
                // Starts the async fetch of the sub-rating template; handleRatingList fills
                // starBarLayout when the items arrive.
                getGradeTemp(mIdentityEntity.getKey1());
            }
        }


        setCmTitleRightText(getString(R.string.commit));
        // Requests storage write permission if it is not yet granted, before any media is picked.
        checkWritePermission();
        starBarAll.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast truncates, so a mark of 3.5 picks the level text for 3.
                mScore = mark;
                tvAllLevel.setText(RatingConstant.getLevelText((int) mark));
            }
        });

        layoutSelect.setCallback(new SelectImageVideoView.AddImageCallback() {
            @Override
            public void addImage(int selectCount) {
                // selectCount comes from the view and becomes the count argument of the album
                // picker.
                showSelectImageDialog(selectCount);
            }
        });

        switchRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRecommend = isChecked;
            }
        });

    }


    /**
     * Checks run in order: the overall score, each sub-rating, then the review text, and
     * commitData runs only when all pass. For example, a 10-character review gives the
     * 15-character toast, an empty one gives the empty toast, and 15 or more characters submits.
     */
    @Override
    public void onTitleRightTextClick() {
        if (mScore == 0) {
            ToastUtils.showToast(getContext(), "您还没有为" + mEntity.getBusinessName() + "打分");
            return;
        }
        // Shows one toast per unscored sub-rating item and stops there without submitting.
        if (starBarLayout.getNoChooseData().size() > 0) {
            for (int i = 0; i < starBarLayout.getNoChooseData().size(); i++) {
                ToastUtils.showToast(getContext(), "您还没有为" + starBarLayout.getNoChooseData().get(i).getTitle() + "打分");
            }
        } else if (etEvaluate.getEditTextValue().length() < 15 && etEvaluate.getEditTextValue().length() > 0) {
            ToastUtils.showToast(getContext(), "评论至少15个字");
        }
        else if(TextUtils.isEmpty(etEvaluate.getEditTextValue())){
            ToastUtils.showToast(getContext(), "评论不能为空");
        }
        else {
            commitData();
        }
    }


    /**
     * Offers three sources by list position: video capture, photo capture and local album. Each
     * maps to a PictureUtils.openPicker call, and the picked media comes back through
     * onActivityResult.
     */
    private void showSelectImageDialog(int selectCount) {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
        ArrayList<NameItem> datas = new ArrayList<>();
        datas.add(new StringItem("拍视频"));
        datas.add(new StringItem("拍照片"));
        datas.add(new StringItem("本地相册"));
        builder.setItems(datas);
        mImageDialog = builder.build();
        mImageDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem data, int position) {
                if (position == 0) {
                    // Video capture is refused while mVideoMedia already holds a video.
                    if (mVideoMedia != null) {
                        ToastUtils.showToast(getContext(), "视频只能选择1个");
                    } else {
                        PictureUtils.openPicker(getBaseFragment(), null, 1, 1, 3, true);
                    }
                } else if (position == 1) {
                    PictureUtils.openPicker(getBaseFragment(), null, 1, 1, 1, true);
                } else if (position == 2) {
                    // Only the album option passes selectCount as its count; the two capture
                    // options pass fixed values.
                    PictureUtils.openPicker(getBaseFragment(), null, selectCount, 1, 2, false);
                }
                // Dismisses after any choice, including a refused video.
                mImageDialog.dismiss();
            }
        });
        mImageDialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }

    /**
     * 敏感权限的检测
     */
    private void checkWritePermission() {
        // Requests permission only when checkPermission reports it missing.
        if (!checkPermission(getContext(), WRITE_PERMISSION_PARAMS)) {
            requestPermission(WRITE_PERMISSION_TIP, WRITE_PERMISSION_CODE, WRITE_PERMISSION_PARAMS);
        }
    }


    /**
     * Fetches the sub-rating items for an industry key. Loading stays shown until _onComplete,
     * errors are toasted, and the disposable is registered through addSubscription.
     */
    private void getGradeTemp(String industry) {
        showLoading();
        RepoProvider.getInstance().getPalmAboutRepo().getPalmarEvaluate(industry)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // The repository emits an untyped Object, which is cast to the list type
                        // here.
                        handleRatingList((List<PalmEvaluateEntity>) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Makes the form container visible even when data is null. A non-empty list replaces the
     * current items and shows the divider. An empty list hides the divider and leaves the current
     * items in place. In both cases mListScoreTemp is then pushed to starBarLayout.
     */
    protected void handleRatingList(List<PalmEvaluateEntity> data) {
        llParent.setVisibility(View.VISIBLE);
        if (data == null) return;
        if (data.size() > 0) {
            mListScoreTemp.clear();
            dividerStarBar.setVisibility(View.VISIBLE);
        } else {
            dividerStarBar.setVisibility(View.GONE);
        }
        mListScoreTemp.addAll(data);
        starBarLayout.setData(mListScoreTemp);
    }


    private void commitData() {
        showLoading();
        // Disabling the submit text blocks a second tap while uploads run; each upload failure
        // callback turns it back on.
        titleBar.getRightText().setEnabled(false);
        // Cleared so that a video from an earlier attempt isn't reused; it is found again below if
        // it is still selected.
        mVideoMedia = null;
        if (layoutSelect.getData().size() > 0) {
            if (mListPictureMedia.size() > 0) {
                mListPictureMedia.clear();
            }
            // Splits the selected media by mime type: images go to mListPictureMedia, and a video
            // is taken only when the first item is one.
            for (int i = 0; i < layoutSelect.getData().size(); i++) {
                // 2: video
                if (layoutSelect.getData().get(0).getMimeType() == 2) {
                    mVideoMedia = layoutSelect.getData().get(0);
                }

                // 1: image
                if (layoutSelect.getData().get(i).getMimeType() == 1) {
                    mListPictureMedia.add(layoutSelect.getData().get(i));
                }
            }
        }
        // The four checks below cover the four combinations of video present and pictures present,
        // so each submit starts one upload path or a direct commit.
        if (mVideoMedia != null && mListPictureMedia.size() == 0) {
            //只上传视频
            OssUploader.getInstance(getContext()).uploadVideo(mVideoMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    // The records JSON is built from the video and its uploaded url, with type
                    // "video".
                    commit(mProjectId, mEntity.getRatingType(), mEntity.getBusinessName(), mProjectInfo, mIsRecommend, mScore,
                            JsonUtil.getInstance().toJson(starBarLayout.getData()),
                            etEvaluate.getEditTextValue(), OssUploader.getInstance(getContext()).buildFileJson(mVideoMedia, url, "video"),
                            mIsNewProject);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    mVideoMedia = null;
                    dismissLoading();
                    titleBar.getRightText().setEnabled(true);
                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (mListPictureMedia.size() > 0 && mVideoMedia == null) {
            //上传图片
            OssUploader.getInstance(getContext()).uploadMediaList(mListPictureMedia, new AliMultiCallback() {
                @Override
                public void onSuccess(List<String> urlList) {
                    // buildFilesJson pairs the uploaded urls with mListPictureMedia, with type
                    // "pic".
                    commit(mProjectId, mEntity.getRatingType(), mEntity.getBusinessName(), mProjectInfo, mIsRecommend, mScore,
                            JsonUtil.getInstance().toJson(starBarLayout.getData()),
                            etEvaluate.getEditTextValue(), OssUploader.getInstance(getContext()).buildFilesJson(mListPictureMedia, urlList, "pic"),
                            mIsNewProject);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    titleBar.getRightText().setEnabled(true);
                    dismissLoading();
                }

                @Override
                public void onComplete() {

                }
            });
        }

        if (mVideoMedia != null && mListPictureMedia.size() > 0) {
            //视频和图片上传
            OssUploader.getInstance(getContext()).uploadVideo(mVideoMedia, new AliSingleCallback() {
                @Override
                public void onSuccess(String url) {
                    OssUploader.getInstance(getContext()).uploadMediaList(mListPictureMedia, new AliMultiCallback() {
                        @Override
                        public void onSuccess(List<String> urlList) {
                            commit(mProjectId, mEntity.getRatingType(), mEntity.getBusinessName(), mProjectInfo, mIsRecommend, mScore,
                                    JsonUtil.getInstance().toJson(starBarLayout.getData()), etEvaluate.getEditTextValue(),
                                    OssUploader.getInstance(getContext()).buildMixedFilesJson(mVideoMedia, url, mListPictureMedia, urlList),
                                    mIsNewProject);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showToast(getContext(), msg);
                            mVideoMedia = null;
                            titleBar.getRightText().setEnabled(true);
                            dismissLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    mVideoMedia = null;
                    titleBar.getRightText().setEnabled(true);
                    dismissLoading();
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // With no media, the review is committed directly with null records.
        if (mVideoMedia == null && mListPictureMedia.size() == 0) {
            commit(mProjectId, mEntity.getRatingType(), mEntity.getBusinessName(), mProjectInfo, mIsRecommend, mScore,
                    JsonUtil.getInstance().toJson(starBarLayout.getData()), etEvaluate.getEditTextValue(), null, mIsNewProject);
        }
    }

    /**
     * ratingRemark carries JSON of the starBarLayout items, markContent carries the review text,
     * and isFromHtml is added from the field.
     */
    private void commit(String projectId, String ratingType, String businessName, String projectInfo, boolean isRecommend, float score, String ratingRemark, String markContent, String records, boolean isNew) {
        RepoProvider.getInstance().getCommentRepo().userRatingEvaluate(projectId, ratingType, businessName, projectInfo, isRecommend, score, ratingRemark, markContent, records, isNew,isFromHtml)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The repository result is treated as the merchant id string.
                        handleCommitResult((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        mVideoMedia = null;
                    }

                    @Override
                    protected void _onComplete() {
                        // Loading is dismissed and submit re-enabled when the request completes.
                        dismissLoading();
                        titleBar.getRightText().setEnabled(true);
                    }
                });
    }

    /**
     * An empty merchant id does nothing, so the screen stays open.
     */
    protected void handleCommitResult(String merchantId) {
        if (!TextUtils.isEmpty(merchantId)) {
            // When RatingSearchFragment is on the stack, this opens the merchant home and pops
            // back through RatingSearchFragment, inclusive (true).
            RatingSearchFragment ratingSearchFragment = findFragment(RatingSearchFragment.class);
            if (ratingSearchFragment != null) {
                startWithPopTo(MerchantHomeFrag.newInstance(mEntity.getRatingType(), merchantId), RatingSearchFragment.class, true);
            } else {
                // Otherwise other screens receive a NamePair with the rating type and merchant id
                // before this screen leaves.
                EventBus.getDefault().post(new NamePair(mEntity.getRatingType(), merchantId));
                ToastUtils.showToast(getContext(), "提交成功");
                if(isFromHtml){
                    // An HTML entry posts ReloadEvent and returns to H5Fragment while keeping it
                    // (false); other entries just pop this screen.
                    EventBus.getDefault().post(new ReloadEvent());
                    popTo(H5Fragment.class,false);
                }else{
                    pop();
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is read as picker output, whatever the requestCode, and the media list is
        // handed to layoutSelect.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            layoutSelect.setData(getBaseFragment(), pictures);
        }
    }


}
