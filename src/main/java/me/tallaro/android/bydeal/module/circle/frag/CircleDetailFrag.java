/*
 * Shows one circle topic: a header with the topic's details, an ad banner, like and follow
 * controls, and a paged list of comments below it. The list can switch between all comments and a
 * second list fetched with the topic's goalId, and each list keeps its own sort order. initData
 * reads the arguments and builds the header, then requestData loads the topic detail. Only after
 * that detail arrives does it load the first page of the active list, so goalId and goalType are
 * filled before they are sent. Likes, deletes, follows and shares go through repository calls
 * whose results update fields, the header and the adapter in place, while a parent-supplied
 * ICommentsCallback receives counts, scroll events and follow state.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.biz.user.UserSessionManager;
import me.tallaro.android.bydeal.base.biz.user.UserStateChange;
import me.tallaro.android.bydeal.base.biz.user.impl.EmptyUserStateChange;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmRightMorePop;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailAllEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleDetailEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.circle.model.CircleLabel;
import me.tallaro.android.bydeal.module.circle.view.HeadCircleDetailView;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.frag.MasterReplyDetailReplyFrag;
import me.tallaro.android.bydeal.module.index.inter.CommentsItemCallbackAdapter;
import me.tallaro.android.bydeal.module.index.inter.ICommentsCallback;
import me.tallaro.android.bydeal.module.index.reply.ReplyDraft;
import me.tallaro.android.bydeal.module.index.reply.ReplyItem;
import me.tallaro.android.bydeal.module.index.view.CommentsDetailCompt;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Topic detail page. The host passes its callback through setCallback: most handlers skip the
 * callback while it is null, but handleDelComment and handleAttention call it directly.
 */
public class CircleDetailFrag extends BaseRVFragment {

    /**
     * Id of a comment to scroll to after the first page of the all-comments list finishes loading;
     * when it is empty, defaultScroll does nothing.
     */
    private String commentsId;
    private String topicId;
    /**
     * Assigned in getAdapter and read by nearly every other method, including initView, so
     * getAdapter has to have run before initData.
     */
    private BaseQuickAdapter<CommentsEntity, BaseViewHolder> mAdapter;
    private HeadCircleDetailView head;
    private ICommentsCallback callback;
    private UserStateChange loginListener;
    private boolean isShowCircleInfo;
    /**
     * Data index, with the header already subtracted, of the comment whose reply detail was last
     * opened; onScubscribe(ReplyDraft) writes back to this row.
     */
    private int clickPosition;
    /**
     * Caches every loaded page of each list, and keeps filling even while the other list is the
     * one on screen.
     */
    private ArrayList<CommentsEntity> allCommentsList = new ArrayList<>();
    private ArrayList<CommentsEntity> allHostCommentsList = new ArrayList<>();
    private boolean isAllListSort = true;     //全部评论列表排序：true 为 TIME，false 为 TIMEASC
    private boolean isListSort = true;   //本篇评论列表排序：true 为 TIME，false 为 TIMEASC
    /**
     * Selects which list the adapter shows: true for all comments, false for the list fetched with
     * goalId.
     */
    private boolean isShowAllList = true;
    private String circleId;
    private boolean isAttention;
    private boolean isFavor;
    private CircleDetailEntity topic;
    /**
     * Filled from the topic detail, then sent to getFromXComments and takeAttention, and compared
     * with the current user id in moreDialg to choose between delete and report.
     */
    private String goalId;
    private String goalType;
    /**
     * Total from the last comments response, decremented locally after each successful comment
     * delete.
     */
    private long commentsNumber;
    /**
     * Copied from the topic and handed to every comment row and to the reply detail screen.
     */
    private boolean isAnonymous;

    /**
     * Packs the three arguments under keys that initData reads back; a key changed in one place
     * but not the other leaves that field null or false.
     */
    public static CircleDetailFrag newInstance(String topicId, boolean isShowCircleInfo, String commentsId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_key_topic_id", topicId);
        bundle.putBoolean("extra_key_is_show_circle_info",isShowCircleInfo);
        bundle.putString("extra_key_comments_id",commentsId);
        CircleDetailFrag fragment = new CircleDetailFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row is a CommentsDetailCompt. holder.getAdapterPosition() counts the header view at
        // position 0, so a comment's data index is its adapter position minus one.
        mAdapter = new BaseQuickAdapter<CommentsEntity, BaseViewHolder>(R.layout.compt_commentss_detail) {
            @Override
            protected void convert(final BaseViewHolder holder, final CommentsEntity item) {
                if(holder.itemView instanceof CommentsDetailCompt){
                    CommentsDetailCompt itemView = (CommentsDetailCompt) holder.itemView;
                    // The second argument flags the last row: with the header at 0 and three
                    // comments at positions 1 to 3, the last row has position 3, which equals
                    // getData().size().
                    itemView.setData(item,holder.getAdapterPosition() == getData().size(),null,goalId + "",isAnonymous);
                    // Captured at bind time and passed raw, header included, to callback.reply;
                    // the other handlers below re-read the position at click time and subtract one
                    // themselves.
                    final int  position = holder.getAdapterPosition();
                    itemView.setCallback(new CommentsItemCallbackAdapter(){

                        @Override
                        public void reply(SendReplyData data) {
                            if(callback!=null)
                                callback.reply(data,position,true);
                        }


                        @Override
                        public void onFabulous(CommentsEntity comment) {
                            // Converts to a data index for updateFavor: adapter position 4 becomes
                            // index 3, while positions of 0 or below pass through unchanged.
                            int  position = holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                            updateFavor(comment.getUuid(),"COMMENT",position );
                        }

                        @Override
                        public void delComment(CommentsEntity comment) {
                            // The delete only runs after the user confirms, and the position is
                            // read at confirmation time, so rows that moved while the dialog was
                            // open are accounted for.
                            CmDialogFragment.getInstance(null,getString(R.string.comment_delete_explain),
                                    getString(R.string.common_cancel),
                                    getString(R.string.common_delete))
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            int  position = holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                                            CircleDetailFrag.this.delComment(comment.getUuid(), position);
                                        }
                                    })
                                    .show(getFragmentManager(), "");
                        }

                        @Override
                        public void allReply(CommentsEntity comments) {
                             // Remembers the data index so that the ReplyDraft event posted back
                             // from the reply screen updates this row.
                             clickPosition = holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                             // Tags the comment with the topic's goalId, host display and
                             // anonymity before it is handed to the reply detail screen.
                             comments.setHostGoalId(goalId);
                             comments.setShowHost(true);
                             comments.setAnonymous(isAnonymous);
                            // Navigation goes through the parent's support delegate; nothing opens
                            // if the parent is not an ISupportFragment.
                            Fragment parentFragment = getParentFragment();
                            if(parentFragment instanceof ISupportFragment){
                                ((ISupportFragment) parentFragment).getSupportDelegate().start(MasterReplyDetailReplyFrag.newInstance(comments,null,false));
                            }
                        }

                    });
                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void initData() {
        // Keys match newInstance; a missing argument yields null strings and false.
        commentsId = getArguments().getString("extra_key_comments_id");
        topicId = getArguments().getString("extra_key_topic_id");
        isShowCircleInfo = getArguments().getBoolean("extra_key_is_show_circle_info");

        // Guarded so that a repeated initData does not register twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must come before requestData, because handleDetail writes into head.
        initView();
        requestData();
        // The listener is kept in a field so onDestroy can remove this same instance; a login
        // reloads the whole page.
        UserSessionManager.getInstance().addListener(loginListener = new EmptyUserStateChange() {
            @Override
            public void onLogin(UserEntity user) {
                requestData();
            }
        });
        getBannerData();
    }

    /**
     * Builds the header and wires its buttons; the header becomes the first adapter item, which is
     * why every row position is shifted by one.
     */
    private void initView() {
        head = new HeadCircleDetailView(_mActivity);
        head.setCircleInfoVisibility(isShowCircleInfo ? View.VISIBLE : View.GONE);
        // Full width and wrap-content height, so the header sizes to its content inside the list.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        head.setLayoutParams(layoutParams);
        mAdapter.setHeaderView(head);
        setEmptyView(R.mipmap.ic_message_no, "暂时还没有评论~", true);
        // Forwards every scroll to the host together with the header's author view.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(callback!=null)
                    callback.onScroll(recyclerView, dx, dy, head.getLlAuthor());
            }
        });
        head.setCallback(new HeadCircleDetailView.HeadCallback() {
            @Override
            public void onUp() {
                // Passing -1 tells updateFavor that the like targets the topic rather than a
                // comment row.
                updateFavor(topicId, "CIRCLE", -1);
            }

            @Override
            public void sort() {
                // Flips only the active list's order flag and reloads that list from the first
                // page with the loading view shown; the other list keeps its order.
                mPage = DEFAULT_PAGE_START;
                if (isShowAllList) {
                    isAllListSort = !isAllListSort;
                    head.updateSort(isAllListSort);
                    requestDataList(true);
                } else {
                    isListSort = !isListSort;
                    head.updateSort(isListSort);
                    requestHostDataList(true);
                }
            }

            @Override
            public void allList() {
                // Does nothing when already on the all-comments list; otherwise it switches, shows
                // that list's saved sort order and reloads from page one.
                if (!isShowAllList) {
                    isShowAllList = true;
                    head.updateComments(isShowAllList);
                    head.updateSort(isAllListSort);
                    mPage = DEFAULT_PAGE_START;
                    requestDataList(true);
                }

            }

            @Override
            public void hostList() {
                // Mirror of allList for the second list, whose request needs goalId from the topic
                // detail.
                if (isShowAllList) {
                    isShowAllList = false;
                    head.updateComments(isShowAllList);
                    head.updateSort(isListSort);
                    mPage = DEFAULT_PAGE_START;
                    requestHostDataList(true);
                }

            }

            @Override
            public void attention() {
                updateAttention();
            }

            @Override
            public void toCircle() {
                // circleId is set by handleDetail, so it is still null if pressed before the
                // detail arrives.
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ISupportFragment){
                    ((ISupportFragment) parentFragment).getSupportDelegate().start(CircleHomePageFrag.newInstance(circleId));
                }
            }

            @Override
            public void toHomePage(long userId) {
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ISupportFragment){
                    ((ISupportFragment) parentFragment).getSupportDelegate().start(MyHomePageFragment.newInstance(userId, ""));
                }
            }
        });
    }

    /**
     * Scrolls so the given layout position sits at the top, then turns on stack-from-end; an empty
     * list is left alone.
     */
    public void scrollFirst(int position) {
        if (mAdapter.getData().size() > 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            mLayoutManager.setStackFromEnd(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the login listener and EventBus registration made in initData.
        UserSessionManager.getInstance().removeListener(loginListener);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onScubscribe(ReplyDraft draft) {
        // Copies the checked state from the reply screen onto the comment at clickPosition; the
        // size check skips the update when the list no longer reaches that index.
        if(mAdapter.getData().size()>clickPosition){
           mAdapter.getData().get(clickPosition).setIsFavor(draft.isChecked());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onScubscribe(ReplyItem comments) {
    }

    @Override
    protected void onLoadMore() {
        // mPage advances before the request; only the second list's error handler steps it back,
        // so a retry there asks for the same page again.
        mPage++;
        if (isShowAllList) {
            requestDataList(false);
        } else {
            requestHostDataList(false);
        }

    }

    @Override
    protected void onPullToRefresh() {
        // Reloads the topic detail, which in turn reloads page one of whichever list is active.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * 更新回复列表
     */
    public void updateReplay(SendReplyData data,int position, boolean fromParentFragment) {
        // Builds a reply entry from the sent data; the list only changes when fromParentFragment
        // is true, and in that case the sender is replaced by the current user's id.
        ReplayEntity item = new ReplayEntity();
        item.setId(data.getId());
        item.setContent(data.getContent());
        item.setToGoalId("" + data.getReplyId());
        item.setToUserName(data.getToUserName());
        item.setFromGoalId(data.getToUserId());
        item.setIsComment(data.isComment());
        item.setFromUserName(data.getFromUserName());
        if (fromParentFragment) {
            item.setFromGoalId(String.valueOf(UserManager.getInstance().getId()));
            // position includes the header: position 3 maps to data index 2, while 0 stays 0.
            int pos = position > 0 ? position - 1 : position;
            mAdapter.getData().get(pos).getReplays().add(item);
            mAdapter.notifyDataSetChanged();
        }

    }

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取圈子详情页所有信息
     */
    public void requestData() {
        // Loads the topic detail first and chains into the comments request from handleDetail, so
        // no list is fetched before goalId is known.
        showLoading();
        RepoProvider.getInstance().getCircleRepo().getTopicDetail(topicId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleDetail((CircleDetailAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request in this page passes its Disposable to addSubscription in
                        // the same way.
                        addSubscription(d);

                    }

                    protected void handleDetail(CircleDetailAllEntity result) {
                        // result may be null: head.setData receives it regardless, while the
                        // fields below only change when a topic is present.
                        if (result != null) {
                            topic = result.getTopic();
                        }
                        if(result != null && result.getTopic() != null) {
                            isAnonymous = result.getTopic().isIsAnonymous();
                        }
                        head.setData(result);
                        if (callback != null) {
                            callback.onAttention(result);
                            callback.collect(result.isCollection());
                        }

                        if (result != null && result.getTopic() != null) {
                            circleId = result.getTopic().getCircleId();
                            isAttention = result.isAttention();
                            isFavor = result.isUp();
                            goalId = result.getTopic().getGoalId();
                            goalType = result.getTopic().getGoalType();
                        }
                        // Called with isLoading false, so the loading view opened above stays
                        // until the list request's _onComplete dismisses it.
                        if (isShowAllList) {
                            requestDataList(false);
                        } else {
                            requestHostDataList(false);
                        }

                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                        refreshComplete();
                        dismissLoading();
                        // For error code "2001" the page also posts CircleLabel with this topicId
                        // and pops itself; every other error only shows the toast and ends the
                        // refresh.
                        if ("2001".equals(ret)) {
                            EventBus.getDefault().post(new CircleLabel(topicId));
                           if(getParentFragment() instanceof  ISupportFragment) {
                               ((ISupportFragment) getParentFragment()).getSupportDelegate().pop();
                           }
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }

                });
    }

    /**
     * 圈子所有评论列表
     */
    private void requestDataList(boolean isLoading) {
        // Loads one page of all comments in the current order, with replies per comment capped at
        // CommentsDetailCompt.MAX_REPLY.
        if (isLoading) {
            showLoading();
        }
        RepoProvider.getInstance().getIndexRepo()
                .comments(mPage, DEFAULT_PAGE_SIZE, topicId, "CIRCLE", isAllListSort ? "TIME" : "TIMEASC", CommentsDetailCompt.MAX_REPLY)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleComments((CommentsAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleComments(CommentsAllEntity result) {
                        // A null page leaves the list, the cache and the paging state untouched.
                        if (result == null) {
                            return;
                        }
                        // A first page replaces the cache and, while this list is on screen, the
                        // adapter; later pages append. A response arriving after the user switched
                        // to the other list therefore fills only the cache.
                        if (isFirstPage()) {
                            allCommentsList.clear();
                            allCommentsList.addAll(result.getComments());
                            if (isShowAllList) {
                                mAdapter.setNewData(result.getComments());
                            }
                            // Ends any pull-to-refresh in progress once the first page is in.
                            refreshComplete();
                            if (result.getComments().size() < DEFAULT_PAGE_SIZE) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            allCommentsList.addAll(result.getComments());
                            if (isShowAllList) {
                                mAdapter.addData(result.getComments());
                            }

                        }
                        // A short page marks the end: for a page size of 10, a page of 7 stops
                        // load-more, while a page of exactly 10 allows another request.
                        if (result.getComments().size() < DEFAULT_PAGE_SIZE) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                         mAdapter.notifyDataSetChanged();
                        if (head != null) {
                            // Stores the server total that handleDelComment later decrements.
                            commentsNumber = result.getCountTotal();
                        }
                        if(callback != null){
                            callback.onCommentsNumber(result.getCountTotal());
                        }

                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        // Only marks the load-more footer as failed; mPage keeps its advanced
                        // value here.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        // The jump to the target comment happens only after a first page
                        // completes, once the rows exist.
                        if (isFirstPage()) {
                            defaultScroll();
                        }
                        dismissLoading();
                    }
                });
    }

    private void defaultScroll(){
        // Looks for commentsId among the loaded rows and scrolls to the first match's data index;
        // if it is absent, scrolls to 1 instead.
        if(!TextUtils.isEmpty(commentsId)){
            boolean found = false;
            for (int i=0;i<mAdapter.getData().size();i++){
                if(commentsId.equals(mAdapter.getData().get(i).getId())) {
                    scrollFirst(i);
                    found =true;
                    break;
                }
            }
            if(!found) {
                scrollFirst(1);
            }

        }
    }


    /**
     * 本篇评论列表
     */
    private void requestHostDataList(boolean isLoading) {
        // Same paging as requestDataList but for the second list, fetched with goalId and topicId
        // and its own sort flag; the adapter only changes while isShowAllList is false.
        if (isLoading) {
            showLoading();
        }
        RepoProvider.getInstance().getIndexRepo()
                .getFromXComments(mPage, DEFAULT_PAGE_SIZE, goalId, topicId,
                        "CIRCLE", isListSort ? "TIME" : "TIMEASC", CommentsDetailCompt.MAX_REPLY)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleComments((CommentsAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleComments(CommentsAllEntity result) {
                        if (result == null) {
                            return;
                        }
                        // Checks mPage directly against DEFAULT_PAGE_START to detect the first
                        // page.
                        if (mPage == DEFAULT_PAGE_START) {
                            allHostCommentsList.clear();
                            allHostCommentsList.addAll(result.getComments());
                            if (!isShowAllList) {
                                mAdapter.setNewData(result.getComments());
                            }
                            refreshComplete();
                            if (result.getComments().size() < DEFAULT_PAGE_SIZE) {
                                mAdapter.loadMoreEnd();
                            }

                        } else {
                            allHostCommentsList.addAll(result.getComments());
                            if (!isShowAllList) {
                                mAdapter.addData(result.getComments());
                            }

                        }
                        if (result.getComments().size() < DEFAULT_PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        mAdapter.notifyDataSetChanged();
                        if (head != null) {
                            commentsNumber = result.getCountTotal();
                        }
                        if(callback != null){
                            callback.onCommentsNumber(result.getCountTotal());
                        }
                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        refreshComplete();
                        mAdapter.loadMoreFail();
                        // Steps the page back after a failed load-more, so mPage again names the
                        // last page that loaded; a failed first page stays at DEFAULT_PAGE_START.
                        if (mPage > DEFAULT_PAGE_START) {
                            mPage--;
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 更新点赞
     */
    private void updateFavor(String favorKey, String bizType, final int position) {
        // Sends a like toggle; position -1 means the topic itself, any other value is a data index
        // into the adapter.
        RepoProvider.getInstance().getIndexRepo()
                .favor(favorKey, bizType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleFavor((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleFavor(Boolean result) {
                        // The returned Boolean is not read: any successful response flips the
                        // local state.
                        if (position == -1) {
                            isFavor = !isFavor;
                             head.updateUpIcon(isFavor);
                        } else {
                            CommentsEntity item = mAdapter.getData().get(position);
                            boolean tempFavor = !(mAdapter.getData().get(position).isFavor());
                            item.setIsFavor(tempFavor);
                            // Keeps the count at zero or above: liking at 4 gives 5, unliking at 0
                            // stays 0.
                            item.setUpNum(tempFavor ? item.getUpNum() + 1 : Math.max(0, item.getUpNum() - 1));
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * 删除评论
     */
    private void delComment(String commentUuid, final int position) {
        // position is a data index, already corrected for the header by the row callback.
        RepoProvider.getInstance().getIndexRepo()
                .delComment(commentUuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleDelComment((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleDelComment(Boolean result) {
                        if (result) {
                            // The field is decremented first and only the reported value is
                            // clamped: 1 reports 0, and 0 becomes -1 while 0 is reported.
                            callback.onCommentsNumber(--commentsNumber >= 0 ? commentsNumber : 0);
                            // The row is removed only when the server answers true; a false answer
                            // leaves it in place.
                            mAdapter.remove(position);
                        }
                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * 增加和取消关注
     */
    public void updateAttention() {
        // Toggles following with goalId and goalType from the topic detail, so it depends on that
        // detail having loaded.
        showLoading();
        RepoProvider.getInstance().getCircleRepo()
                .takeAttention(goalId, goalType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleAttention((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleAttention(Boolean result) {
                        // A false response shows a toast and keeps the current state; true flips
                        // it and pushes it to the header and the host.
                        if (!result) {
                            ToastUtils.showToast(getContext(), "操作失败");
                            return;
                        }
                        isAttention = !isAttention;
                        head.updateAttetion(isAttention);
                        callback.updateAttention(isAttention);
                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();

                    }
                });


    }

    public void moreDialg(View titleBar) {
        // Builds the overflow menu: share always, then delete when the current user id as text
        // equals goalId, otherwise report.
        ArrayList<ActionEntity> actions = new ArrayList<>();
        actions.add(new ActionEntity(R.mipmap.ic_deal_share, getString(R.string.common_share)));
        if(String.valueOf(UserManager.getInstance().getId()).equals(goalId)){
            actions.add(new ActionEntity(R.mipmap.ic_bbs_delete, getString(R.string.common_delete)));
        }else {
            actions.add(new ActionEntity(R.mipmap.ic_bbs_report, getString(R.string.circle_report)));
        }
        final CmRightMorePop popup = new CmRightMorePop(getActivity(), actions);
        popup.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            @Override
            public void onItemClick(View view, final int position, ActionEntity item) {
                // Items are told apart by their displayed text, so each branch must use the same
                // string resource as the ActionEntity added above.
                if (getString(R.string.common_share).equals(item.getText())) {
                    share();
                } else if (getString(R.string.common_delete).equals(item.getText())) {
                    deleteTopicDialog();
                } else if (getString(R.string.circle_report).equals(item.getText())) {
                    Fragment parentFragment = getParentFragment();
                    if(parentFragment instanceof ISupportFragment) {
                        ((ISupportFragment) parentFragment).getSupportDelegate().start(CircleComplainFrag.newInstance(topicId));
                    }
                }
                popup.dismiss();
            }

        });
        // The popup is anchored to titleBar and is not shown when that is null.
        if (titleBar != null) {
            popup.showPopupWindow(titleBar);
        }
    }

    private void share() {
        // Requests a share link for this topic, then opens the share dialog with the topic's
        // title, text and an image.
        showLoading();
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.TOPIC.getShareTag(), topicId, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleShare((ShareDataEntity) o);
                    }

                    protected void handleShare(ShareDataEntity result) {
                        // Nothing is shared until the topic detail has loaded and set topic.
                        if (topic != null) {
                            String title = topic.getTitle();
                            String text = topic.getContentText();
                            String pics = topic.getPics();
                            String imageUrl = result.getSharePic();
                            // The server's share image is the fallback; a non-empty pics string
                            // wins with its first comma-separated entry, so "a.jpg,b.jpg" shares
                            // "a.jpg".
                            if (!TextUtils.isEmpty(pics)) {
                                String[] split = pics.split(",");
                                imageUrl = split[0];
                            }
                            SharePlatformDialog.share(_mActivity, title, text, result.getShareUrl(), imageUrl, new PlatformActionListener() {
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
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

    private void deleteTopicDialog(){
        // Deletion of the whole topic only starts after the user confirms in this dialog.
        CmDialogFragment.getInstance(null, getString(R.string.circle_delete_topic_hint),
                getString(R.string.common_cancel), getString(R.string.common_delete))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteTopic();
                    }
                })
                .show(getFragmentManager(), "");
    }

    public void deleteTopic() {
        // Deletes the topic, then posts CircleLabel with topicId and pops this page; the response
        // body itself is not read.
        showLoading();
        RepoProvider.getInstance().getCircleRepo()
                .delTopic(topicId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleDelete((CircleDetailEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleDelete(CircleDetailEntity result) {
                       ToastUtils.showToast(getContext(),"删除成功");
                        // The same event is posted when the detail request fails with "2001".
                        EventBus.getDefault().post(new CircleLabel(topicId));
                        if(getParentFragment() instanceof ISupportFragment){
                            ((ISupportFragment) getParentFragment()).getSupportDelegate().pop();
                        }
                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取当前城市广告
     */
    private void getBannerData(){
        // Fetches the circle-detail ad for the current city; a null list leaves the banner hidden.
        RepoProvider.getInstance().getCommentRepo()
                .getAdByMarker("adType_circleDetail", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleBanners((List<IndexDTO.BannerBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBanners(List<IndexDTO.BannerBean> result) {
                        if(result == null){
                            return;
                        }
                        initBanner(result);
                    }

                    @Override
                    protected void _onError(String ret, String message) {
                        ToastUtils.showToast(getContext(),message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });


    }

    /**
     * 初始化广告
     */
    private void initBanner(List<IndexDTO.BannerBean> bannerBeans) {
        // Styles the header's banner, binds images and clicks, then makes it visible and starts
        // auto-scrolling.
        head.getBannerView().setIndicatorColor(getResources().getColor(R.color.transparent), getResources().getColor(R.color.white), getResources().getColor(R.color.white_a50));
        head.getBannerView().setIndicatorHorizonalSpace(AutoLayoutUtils.scale(30));
        head.getBannerView().setup(bannerBeans, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object object, ImageView imageView) {
                IndexDTO.BannerBean item = (IndexDTO.BannerBean)object;
                // Low-density screens load the 2X image, all others the 3X one.
                if(ScreenUtils.isLowDensity(getContext())){
                    ImageLoader.display(imageView,item.getImages2X());
                }else{
                    ImageLoader.display(imageView,item.getImages3X());
                }
            }

            @Override
            public void onClick(Object object, int position, View view) {
                IndexDTO.BannerBean item = (IndexDTO.BannerBean) object;
                // Banners without a URL ignore clicks; others open in H5Fragment, but only when
                // the parent is a SupportFragment.
                if(TextUtils.isEmpty(item.getUrl())){
                     return;
                }
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof  SupportFragment){
                    ((SupportFragment) parentFragment).start(H5Fragment.newInstance(item.getUrl(), item, true));
                }

            }
        });
        head.getBannerView().setVisibility(View.VISIBLE);
        head.getBannerView().startAutoScroll();
    }
}
