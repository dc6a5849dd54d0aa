/*
 * Shows one article, looked up by id, with its comments below it in a paged list. The user can
 * like the article or a comment, delete a comment, open a comment's replies and share the article.
 * initData reads the id, registers for EventBus events and attaches the article header, then calls
 * requestData; that loads the article, fills the header and only then asks for a comment page,
 * while load-more fetches further comment pages alone. Adapter positions count the header as 0, so
 * row callbacks subtract one to get a data index. clickPosition links the reply-detail launch to
 * the two EventBus handlers that later update that row.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.inter.CommentsItemCallbackAdapter;
import me.tallaro.android.bydeal.module.index.inter.ICommentsCallback;
import me.tallaro.android.bydeal.module.index.reply.ReplyDraft;
import me.tallaro.android.bydeal.module.index.reply.ReplyItem;
import me.tallaro.android.bydeal.module.index.view.CommentsDetailCompt;
import me.tallaro.android.bydeal.module.index.view.HeadMasterArticleView;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MasterArticleFrag extends BaseRVFragment {
    /**
     * Puts the article id into the arguments under the key that initData reads back, so the id
     * survives fragment re-creation; a null id is stored as is.
     */
    public static MasterArticleFrag newInstance(String masterId) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_key_master_id", masterId);
        MasterArticleFrag frag = new MasterArticleFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Header view holding the article body, like icon, comment count and banner; it is created in
     * initView and must exist before handleNews, handleFavor, handleDelete or initBanner run.
     */
    private HeadMasterArticleView head;
    private BaseQuickAdapter<CommentsEntity, BaseViewHolder> mAdapter;
    /**
     * Optional listener set by the owning screen; every use is null-checked, so scrolling, replies
     * and counts are simply not reported when it is absent.
     */
    private ICommentsCallback callback;
    private String masterId;
    /**
     * Data index of the row whose full reply list was last opened; the EventBus handlers apply
     * incoming changes to this row, and its size guard skips them when the list has since shrunk.
     */
    private int clickPosition;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row is a CommentsDetailCompt; a row is only bound when its layout inflates to that
        // view type.
        mAdapter = new BaseQuickAdapter<CommentsEntity, BaseViewHolder>(R.layout.compt_commentss_detail) {
            @Override
            protected void convert(BaseViewHolder helper, CommentsEntity entity) {
                if (helper.itemView instanceof CommentsDetailCompt) {
                    CommentsDetailCompt itemView = (CommentsDetailCompt) helper.itemView;
                    // Because the header takes adapter position 0, the last comment sits at
                    // position data.size(); with 5 comments the fifth is at position 5, so only
                    // that row gets true here.
                    itemView.setData(entity, helper.getAdapterPosition() == mAdapter.getData().size(), null);
                    // Captured at bind time and passed on as an adapter position, header included;
                    // updateReplay later turns it into a data index by subtracting one.
                    final int position = helper.getAdapterPosition();
                    itemView.setCallback(new CommentsItemCallbackAdapter() {
                        @Override
                        public void reply(SendReplyData data) {
                            if (callback != null) {
                                callback.reply(data, position, true);
                            }
                        }

                        @Override
                        public void onComplaints() {

                        }

                        @Override
                        public void onFabulous(CommentsEntity data) {
                            // Computed at click time rather than bind time so the index stays
                            // right after rows above were removed; adapter position 3 gives data
                            // index 2.
                            int index = helper.getAdapterPosition() > 0 ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();
                            updateFavor(data.getUuid(), "COMMENT", index);
                        }

                        @Override
                        public void delComment(CommentsEntity data) {
                            // Deletion only starts after the user confirms in the dialog, and the
                            // index is read again inside the confirm handler so it reflects the
                            // list at that moment.
                            CmDialogFragment.getInstance(null,
                                    getString(R.string.comment_delete_explain),
                                    getString(R.string.common_cancel),
                                    getString(R.string.common_delete))
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            int index = helper.getAdapterPosition() > 0 ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();
                                            MasterArticleFrag.this.delComment(data.getUuid(), index);
                                        }
                                    }).show(getFragmentManager(), "");
                        }

                        @Override
                        public void allReply(CommentsEntity data) {
                            // Stored before the reply-detail screen is pushed so that ReplyDraft
                            // and ReplyItem events sent from it update this comment's row.
                            clickPosition = helper.getAdapterPosition() > 0 ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();
                            Fragment fragment = getParentFragment();
                            // Navigation goes through the parent fragment's support delegate, so
                            // nothing opens when the parent does not implement ISupportFragment.
                            if (fragment instanceof ISupportFragment) {
                                ((ISupportFragment) fragment).getSupportDelegate().start(MasterReplyDetailReplyFrag.newInstance(data, null, true));
                            }
                        }

                        @Override
                        public void onShare(String platformName, CommentsEntity data) {

                        }
                    });
                }
            }
        };
        return mAdapter;
    }

    /**
     * Whether the current user has liked the article; set from the loaded article and flipped
     * locally on each successful article like request.
     */
    private boolean isFavor;

    @Override
    protected void initData() {
        masterId = getArguments().getString("extra_key_master_id");
        // Guards against registering twice, which EventBus rejects with an exception, in case
        // initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must come before requestData because handleNews writes into the header that
        // initView creates and installs.
        initView();
        requestData();
    }

    private void initView() {
        head = new HeadMasterArticleView(_mActivity);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        head.setLayoutParams(layoutParams);
        mAdapter.setHeaderView(head);
        setEmptyView(R.mipmap.ic_message_no,"暂时还没有评论~",true);
        // Forwards every scroll delta to the owner, for example to react to how far the list has
        // moved.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback != null) {
                    callback.onScroll(recyclerView, dx, dy);
                }
            }
        });

        head.setCallback(new HeadMasterArticleView.HeadCallback() {
            @Override
            public void onUp() {
                // Passing -1 as the position tells handleFavor that the article, not a comment,
                // was liked.
                updateFavor(masterId, "NEWS", -1);
            }

            @Override
            public void onRecommendNewsClick(MasterNewsEntity.RecommendNewsBean data) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ((ISupportFragment) fragment).getSupportDelegate().start(MasterArticleReplayFrag.newInstance(String.valueOf(data.getNewsId())));
                }
            }
        });
    }

    public void scrollFirst() {
        if (mAdapter.getData().size() > 0) {
            // Position 1 is the first comment, since position 0 is the header; the call does
            // nothing when there are no comments.
            mLayoutManager.scrollToPositionWithOffset(1, 0);
            mLayoutManager.setStackFromEnd(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so the bus holds no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onScubscribe(ReplyDraft draft) {
        // Sets the like state of the row opened through allReply from the draft's checked flag,
        // then redraws the list.
        if (mAdapter.getData().size() > clickPosition) {
            mAdapter.getData().get(clickPosition).setIsFavor(draft.isChecked());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onScubscribe(ReplyItem item) {
        if (mAdapter.getData().size() > clickPosition) {
            // Adds a reply made on the detail screen to the opened row, but only when the row has
            // a reply list, the event carries a reply and the item is expanded.
            if (mAdapter.getData().get(clickPosition).getReplays() != null && item.getReply() != null) {
                if (item.isExpanded()) {
                    mAdapter.getData().get(clickPosition).getReplays().add(item.getReply());
                    mAdapter.notifyDataSetChanged();
                } else {
                    item.isSelected();
                }
            }
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        // Load-more advances the page and fetches comments only; the article itself is not
        // reloaded.
        mPage += 1;
        requestDataList();
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh resets to the first page and reloads the article as well, which in turn
        // requests that first comment page again.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * Builds a reply entity from the sent reply data and, when reload is true, appends it to the
     * matching comment and redraws; when reload is false the entity is built and dropped.
     */
    public void updateReplay(SendReplyData data, int position, boolean reload) {
        ReplayEntity replay = new ReplayEntity();
        replay.setId(data.getId());
        replay.setContent(data.getContent());
        replay.setToGoalId(data.getReplyId() + "");
        replay.setToUserName(data.getToUserName());
        replay.setFromGoalId(data.getToUserId());
        replay.setIsComment(data.isComment());
        replay.setFromUserName(data.getFromUserName());
        if (reload) {
            // The position comes from the row binding as an adapter position, so adapter position
            // 4 becomes data index 3; the comment at that index must already have a reply list.
            int dataPosition = position > 0 ? position - 1 : position;
            mAdapter.getData().get(dataPosition).getReplays().add(replay);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    public void requestData() {
        // The loading indicator stays up until the chained comment request completes, or until
        // this request fails.
        showLoading();
        RepoProvider.getInstance().getIndexRepo()
                .newsDetail(masterId)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object response) {
                        handleNews((MasterNewsEntity) response);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Last loaded article; share reads its title, text and images, and sharing does nothing before
     * it is set.
     */
    private MasterNewsEntity masterNewsEntity;

    protected void handleNews(MasterNewsEntity newsEntity) {
        this.masterNewsEntity = newsEntity;
        head.setData(newsEntity);
        // Favourite and like state are only read when an owner callback is present, so without one
        // isFavor keeps its previous value.
        if (callback != null && newsEntity != null) {
            callback.collect(newsEntity.isFavorite());
            isFavor = newsEntity.isUp();
        }
        // The comment list is requested only after the article arrives, which keeps article and
        // comments in that order on first load and on refresh.
        requestDataList();
    }


    private void requestDataList() {
        RepoProvider.getInstance().getIndexRepo()
                .comments(mPage, DEFAULT_PAGE_SIZE, masterId, "NEWS", "TIME", CommentsDetailCompt.MAX_REPLY)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object response) {
                        handleComments((CommentsAllEntity) response);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // A failed page is reported to the base list so load-more can be retried;
                        // the page number is not rolled back here.
                        loadMoreFail();
                    }
                });
    }

    protected void handleComments(CommentsAllEntity response) {
        if (response == null) {
            return;
        }
        // Hands the new page to the base list, which adds it to the adapter data and updates the
        // load-more state.
        loadMoreSuccess(response.getComments());
        mAdapter.notifyDataSetChanged();
        //评论数
        if (head != null) {
            // The server total is kept in commentsNumber so later deletions can count down from it
            // without another request.
            commentsNumber = response.getCountTotal();
            head.setCommentsNumber(String.valueOf(response.getCountTotal()));
        }
        if (callback != null) {
            callback.onCommentsNumber(response.getCountTotal());
        }
    }

    /**
     * @param type     COMMENT评论  NEWS文章
     * @param position 评论下标，-1表示文章
     */
    private void updateFavor(String uuid, final String type, final int position) {
        RepoProvider.getInstance().getIndexRepo()
                .favor(uuid, type)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object response) {
                        handleFavor((Boolean) response, position);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }
                });
    }

    protected void handleFavor(Boolean response, int position) {
        // The response value is not examined; any successful reply flips the local state. Position
        // -1 flips the article's like icon.
        if (position == -1) {
            isFavor = !isFavor;
            head.updateUpIcon(isFavor);
        } else {
            CommentsEntity commentsEntity = mAdapter.getData().get(position);
            boolean isFavor = !mAdapter.getData().get(position).isFavor();
            commentsEntity.setIsFavor(isFavor);
            // The count moves with the new state and never drops below 0: 3 unliked gives 2, 3
            // liked gives 4, 0 unliked stays 0.
            int upNum = isFavor ? commentsEntity.getUpNum() + 1 : Math.max(0, commentsEntity.getUpNum() - 1);
            commentsEntity.setUpNum(upNum);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Running comment total, taken from the last comment page and reduced by one per successful
     * deletion.
     */
    private long commentsNumber;

    private void delComment(String uuid, final int position) {
        RepoProvider.getInstance().getIndexRepo()
                .delComment(uuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object response) {
                        handleDelete((Boolean) response, position);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }
                });
    }

    protected void handleDelete(Boolean response, int position) {
        // Only a true response changes anything; the position is a data index taken when the user
        // confirmed deletion.
        if (response) {
            --commentsNumber;
            // The shown count is clamped at 0, so a total that reaches -1 is displayed as "0".
            head.setCommentsNumber(String.valueOf(commentsNumber >= 0 ? commentsNumber : 0));
            mAdapter.remove(position);
        }
    }


    public void share() {
        showLoading();
        // Asks for a share link for this article using the news share tag; the reply is passed to
        // handleShare.
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.NEWS_SHARE.getShareTag(), masterId, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object response) {
                        handleShare((ShareDataEntity) response);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleShare(ShareDataEntity data) {
                        if (masterNewsEntity != null) {
                            String title = masterNewsEntity.getTitle();
                            String content = masterNewsEntity.getPlainText();
                            String masterImage = masterNewsEntity.getImage();
                            String url = data.getSharePic();
                            if (!TextUtils.isEmpty(masterImage)) {
                                // When the article has images, the first entry of its
                                // comma-separated list is shared instead of the share picture from
                                // the server: "a.jpg,b.jpg" gives "a.jpg".
                                url = masterImage.split(",")[0];
                            }
                            // The share text comes from the loaded article and the link from the
                            // server reply; completion, error and cancel from the share platform
                            // are all ignored.
                            SharePlatformDialog.share(_mActivity, title, content, data.getShareUrl(), url, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }
                });
    }

    private void getBannerData() {
        RepoProvider.getInstance()
                .getCommentRepo()
                .getAdByMarker("adType_circleDetail", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object response) {
                        handleBanners((List<IndexDTO.BannerBean>) response);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBanners(List<IndexDTO.BannerBean> list) {
                        if (list == null) {
                            return;
                        }
                        initBanner(list);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }
                });
    }

    private void initBanner(List<IndexDTO.BannerBean> list) {
        // Indicator colours are set before setup so the dots are drawn correctly from the first
        // page.
        head.getBannerView().setIndicatorColor(
                getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        // The gap between indicator dots is scaled by AutoLayoutUtils so it keeps its proportion
        // on different screens.
        head.getBannerView().setIndicatorHorizonalSpace(AutoLayoutUtils.scale(30));
        head.getBannerView().setup(list, new BannerCallBack.ImageListener<IndexDTO.BannerBean>() {
            @Override
            public void display(IndexDTO.BannerBean item, ImageView view) {
                bindImage(item, view);
            }

            @Override
            public void onClick(IndexDTO.BannerBean item, int position, View view) {
                onBannerClick(item, position, view);
            }

            public void bindImage(IndexDTO.BannerBean item, ImageView imageView) {
                // Low-density screens get the 2x image and all others the 3x image, so each device
                // loads the closest size.
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.loadImage(imageView, item.getImages2X());
                } else {
                    ImageLoader.loadImage(imageView, item.getImages3X());
                }
            }

            public void onBannerClick(IndexDTO.BannerBean item, int index, View view) {
                // Banners without a link can't be clicked, so an empty url ends the click here.
                if (TextUtils.isEmpty(item.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), item);
            }
        });
        // The banner view is made visible and starts scrolling only after setup has its items.
        head.getBannerView().setVisibility(View.VISIBLE);
        head.getBannerView().startAutoScroll();
    }


}
