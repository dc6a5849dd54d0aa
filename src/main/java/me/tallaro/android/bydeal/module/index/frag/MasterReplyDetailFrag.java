/*
 * Shows one comment as a header above a paged list of its replies, and lets the user reply, like,
 * delete and open profiles or the topic from either part. initData reads the arguments written by
 * newInstance, builds the header, attaches it to the adapter made in getAdapter and starts the
 * first load. Each load asks the index repo for a page of replies, swaps the header comment for
 * the server copy and hands the replies to the paging base class. Like and delete results are
 * written back into the adapter data or the header entity and announced on EventBus, while reply
 * requests go out through the owner-supplied ICommentsCallback.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.entity.comments.ReplayEntity;
import me.tallaro.android.bydeal.base.entity.comments.SendReplyData;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.frag.CircleDetailReplayFrag;
import me.tallaro.android.bydeal.module.index.reply.ReplyItem;
import me.tallaro.android.bydeal.module.index.reply.ReplyDraft;
import me.tallaro.android.bydeal.module.index.inter.ICommentsCallback;
import me.tallaro.android.bydeal.module.index.inter.CommentsItemCallbackAdapter;
import me.tallaro.android.bydeal.module.index.view.AllReplyCompt;
import me.tallaro.android.bydeal.module.index.view.HeadAllReplyCompt;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.message.event.CommentDeletedEvent;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MasterReplyDetailFrag extends BaseRVFragment {
    /**
     * The comment shown in the header; it is replaced by the server copy after every load, so row
     * binding and the header handlers always read the latest one.
     */
    private CommentsEntity entity;
    private HeadAllReplyCompt head;
    private BaseQuickAdapter<CommentsEntity,BaseViewHolder> mAdapter;
    private boolean isAnonymous;
    /**
     * Optional reply id sent with every load; it is null when newInstance was given an empty id,
     * because the key is then never stored.
     */
    private String replyUuid;
    /**
     * Decides whether the like control is visible, both on the header and on every reply row.
     */
    private boolean isFavorite;
    /**
     * Passed to each row as is, and checked for its merchant or freelancer type when a business id
     * is needed for deleting.
     */
    private Parcelable merchantInfo;

    /**
     * Packs the comment, the optional reply id, the like flag and the merchant info into the
     * arguments that initData reads back under the same keys.
     */
    public static MasterReplyDetailFrag newInstance(CommentsEntity commentsEntity, String replyUuid, boolean isShowFavour,Parcelable merchantInfo) {
        Bundle args = new Bundle();
        args.putParcelable("extra_comments_entity", commentsEntity);
        if (!TextUtils.isEmpty(replyUuid)) {
            args.putString("replyUuid", replyUuid);
        }
        args.putBoolean("extra_is_show_favour", isShowFavour);
        args.putParcelable("merchantInfo",merchantInfo);
        MasterReplyDetailFrag fragment = new MasterReplyDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Assigns mAdapter as a side effect; initData adds the header to mAdapter, so it relies on
        // this method having run first.
        mAdapter = new BaseQuickAdapter<CommentsEntity, BaseViewHolder>(R.layout.compt_all_reply) {
                @Override
                protected void convert(final BaseViewHolder holder, final CommentsEntity item) {
                    if (holder.itemView instanceof AllReplyCompt) {
                        final AllReplyCompt itemView = (AllReplyCompt) holder.itemView;
                        // The header takes adapter position 0, so the last reply sits at a
                        // position equal to the data size; with 3 replies, rows are at positions 1
                        // to 3 and only position 3 gets true.
                        itemView.setData(item, holder.getAdapterPosition() == mAdapter.getData().size(), merchantInfo, entity.isShowHost(), entity.getHostGoalId(),entity.isAnonymous());
                        itemView.setVisibilityFaulous(isFavorite ? View.VISIBLE : View.GONE);
                        // Captured when the row is bound and used only by the reply handler, which
                        // forwards it unadjusted, header included; the like and delete handlers
                        // instead read the position again at click time.
                        final int position = holder.getAdapterPosition();
                        itemView.setCallback(new CommentsItemCallbackAdapter() {

                            @Override
                            public void reply(SendReplyData replyData) {
                                if (callback != null) {
                                    callback.reply(replyData, position, true);
                                }
                            }

                            @Override
                            public void onFabulous(CommentsEntity data) {
                                // Subtracts one to turn an adapter position into a data index past
                                // the header; position 2 becomes index 1, while 0 or below is
                                // passed on unchanged.
                                int p = holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                                updateFavor(data.getUuid(), "REPLIES", p);

                            }

                            @Override
                            public void delComment(final CommentsEntity data) {
                                CmDialogFragment.getInstance(null, getString(R.string.comment_delete_explain),
                                        getString(R.string.common_cancel),
                                        getString(R.string.common_delete)).setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                    @Override
                                    public void onPrimaryClick() {
                                        int p = holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                                        String goalType=data.getFromGoalType();
                                        // Person and business replies are deleted through the
                                        // merchant repo with a business id; any other goal type,
                                        // null included, goes through the index repo.
                                        if ("PERSON".equals(goalType) || "BUSINESS".equals(goalType)) {
                                            deleteMerchantComment(data.getUuid(),p);
                                        } else {
                                            MasterReplyDetailFrag.this.delComment(data.getUuid(), p);
                                        }

                                    }
                                }).show(getFragmentManager(),"");
                            }
                        });
                    }
                }
            };
        return mAdapter;
    }

    @Override
    protected void onLoadMore() {
        // Moves to the next page before requesting, so a failed load still leaves the page counter
        // advanced.
        mPage++;
        requestDataList();
    }

    @Override
    protected void onPullToRefresh() {
        // Resets to the first page so the base class treats the result as a fresh list rather than
        // an extra page.
        mPage = DEFAULT_PAGE_START;
        requestDataList();
    }

    /**
     * Fetches one page of replies for the header comment's uuid; all three paths that load (pull
     * to refresh, load more, login) set mPage first and then call here.
     */
    private void requestDataList() {
        RepoProvider.getInstance().getIndexRepo().commentReplays(mPage, DEFAULT_PAGE_SIZE, entity.getUuid(), replyUuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onCommentsLoaded((CommentsAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onCommentsLoaded(CommentsAllEntity data) {
                        if (data == null) {
                            return;
                        }
                        // The server's comment lacks the topic, host and anonymity fields this
                        // screen needs, so they are copied over from the current entity before it
                        // takes its place.
                        CommentsEntity entity = data.getCommentInfo();
                        entity.setTopicId(MasterReplyDetailFrag.this.entity.getTopicId());
                        entity.setTopicTitle(MasterReplyDetailFrag.this.entity.getTopicTitle());
                        // The old entity's uuid is stored as the comment uuid, which the deletion
                        // events below send out.
                        entity.setCommentUuid(MasterReplyDetailFrag.this.entity.getUuid());
                        // The topic's goal id is preferred as host id when the response has topic
                        // info; otherwise the previous host id is kept.
                        entity.setHostGoalId(data.getTopicInfo() == null ? MasterReplyDetailFrag.this.entity.getHostGoalId() : data.getTopicInfo().getGoalId());
                        entity.setShowHost(MasterReplyDetailFrag.this.entity.isShowHost());
                        entity.setAnonymous(MasterReplyDetailFrag.this.entity.isAnonymous());
                        MasterReplyDetailFrag.this.entity = entity;
                        head.setData(MasterReplyDetailFrag.this.entity);
                        // Paging and the empty view are handled by the base class; the extra
                        // notify redraws rows because every row reads the newly replaced entity.
                        loadMoreSuccess(data.getComments());
                        mAdapter.notifyDataSetChanged();
                        // The deletion checks run after the list has been shown, so the user still
                        // sees the data loaded with the notice.
                        if (data.isDelReplay()) {//该回复已经被删除
                            ToastUtils.showToast(_mActivity, "该回复已被删除");
                            EventBus.getDefault().post(new CommentDeletedEvent(MasterReplyDetailFrag.this.entity.getCommentUuid(), replyUuid, true, false));
                        }
                        if (data.isDelComent()) {//该评论已被删除
                            // The screen is closed by popping its parent, and the toast and event
                            // go out only when that parent is an ISupportFragment.
                            Fragment parent = getParentFragment();
                            if (parent instanceof ISupportFragment) {
                                ((ISupportFragment) parent).getSupportDelegate().pop();
                                ToastUtils.showToast(_mActivity, "该评论已被删除");
                                EventBus.getDefault().post(new CommentDeletedEvent(MasterReplyDetailFrag.this.entity.getCommentUuid(), replyUuid, false, true));
                            }

                        }
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        // Only the paging state is updated on a failed load; no message is shown.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                    }


                });


    }

    @Override
    protected void initData() {
        entity = getArguments().getParcelable("extra_comments_entity");
        isFavorite = getArguments().getBoolean("extra_is_show_favour");
        merchantInfo=getArguments().getParcelable("merchantInfo");
        // Read with getString, which yields null when the key was never stored.
        replyUuid = getArguments().getString("replyUuid");
        // Forwards every scroll to the owner callback, when one is set.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback != null) {
                    callback.onScroll(recyclerView, dx, dy);
                }
            }
        });
        setEmptyView(R.mipmap.ic_message_no, "暂时还没有评论~",true);
        head = new HeadAllReplyCompt(getContext());
        // The header first shows the comment passed in and is refreshed again once the server copy
        // arrives.
        head.setData(entity);
        head.setVisibilityFaulous(isFavorite ? View.VISIBLE : View.GONE);
        head.setCallback(new CommentsItemCallbackAdapter() {

            @Override
            public void reply(SendReplyData replyData) {
                if (callback != null) {
                    // A reply to the header comment is forwarded with position 0, the header's own
                    // adapter slot.
                    callback.reply(replyData, 0, true);
                }
            }

            @Override
            public void onFabulous(CommentsEntity data) {
                // Passing -1 tells updateFavor to update the header entity instead of a list row.
                updateFavor(data.getUuid(), "COMMENT", -1);
            }

            @Override
            public void toMain() {
                // Navigation is blocked only when the comment has a goal id that equals the host's
                // and is anonymous; if any one of these three conditions fails, a profile opens.
                if (TextUtils.isEmpty(entity.getGoalId()) || !entity.getGoalId().equals(entity.getHostGoalId()) || !entity.isAnonymous()) {
                    if ("USER".equals(entity.getGoalType())) {//用户
                        // User profiles need a numeric id, so an empty goal id skips navigation
                        // here, and the id is parsed as a long.
                        if (getParentFragment() instanceof ISupportFragment && !TextUtils.isEmpty(entity.getGoalId())) {
                            ((ISupportFragment) (getParentFragment())).getSupportDelegate().start(MyHomePageFragment.newInstance(Long.parseLong(entity.getGoalId()), ""));
                        }
                    } else {//商家或者自由职业者
                        if (getParentFragment() instanceof ISupportFragment) {
                            ((ISupportFragment) (getParentFragment())).getSupportDelegate().start(MerchantHomeFrag.newInstance(entity.getGoalType(), entity.getGoalId()));
                        }
                    }
                }
            }

            @Override
            public void toTopic() {
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) (getParentFragment())).getSupportDelegate().start(CircleDetailReplayFrag.newInstance(entity.getTopicId(), true));
                }
            }
        });
        // Must come after getAdapter has set mAdapter, and it is what shifts every reply row down
        // by one position.
        mAdapter.addHeaderView(head);
        // Starts the first load through the base class once the header is in place.
        autoRefresh();
    }

    /**
     * Set by the owning screen; each use is null-checked, so reply and scroll events are dropped
     * when it is unset.
     */
    private ICommentsCallback callback;

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds a reply the user just sent to the top of the list without reloading, filling the sender
     * fields from the logged-in user.
     */
    public void updateReplay(SendReplyData data) {
        CommentsEntity comment = new CommentsEntity();
        comment.setUuid(data.getId());
        comment.setContent(data.getContent());
        comment.setToGoalId(data.getToUserId());
        comment.setToUserName(data.getToUserName());
        comment.setFromGoalId(String.valueOf(UserManager.getInstance().getId()));
        comment.setToGoalType(data.getToGoalType());
        comment.setFromGoalType(data.getFromGoalType());
        comment.setFromRealNameType(data.getRealNameType());
        comment.setIsComment(data.isComment());
        comment.setFromUserName(data.getFromUserName());
        // A fixed label meaning "just now" stands in for a server date until the list is reloaded.
        comment.setReplaceDate("刚刚");
        comment.setShowHost(entity.isShowHost());
        comment.setHostGoalId(entity.getHostGoalId());
        comment.setFromGoalImage(UserManager.getInstance().getLogo());
        // The event is built from the new reply before insertion, with its flags set to true then
        // false for an added reply.
        EventBus.getDefault().post(new ReplyItem(getReplayEntity(comment), true, false));
        // Index 0 of the data puts the reply first, directly under the header.
        mAdapter.getData().add(0, comment);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the five fields that ReplyItem events carry from a CommentsEntity.
     */
    private ReplayEntity getReplayEntity(CommentsEntity comment) {
        ReplayEntity replayEntity = new ReplayEntity();
        replayEntity.setId(comment.getUuid());
        replayEntity.setContent(comment.getContent());
        replayEntity.setToUserName(comment.getToUserName());
        replayEntity.setFromUserName(comment.getFromUserName());
        replayEntity.setIsComment(comment.isComment());
        return replayEntity;
    }

    private void deleteMerchantComment(String uuid, final int index) {
        // Stays null when merchantInfo is neither a freelancer nor a merchant detail, and null is
        // then sent to the repo.
        String businessId = null;
        if(merchantInfo instanceof FreelanceDetailEntity){
            businessId=((FreelanceDetailEntity) merchantInfo).getBusinessId();
        }else if(merchantInfo instanceof MerchantDetailEntity){
            businessId=((MerchantDetailEntity) merchantInfo).getBusinessId();
        }
        RepoProvider.getInstance().getMerchantRepo().delReplaceV2(uuid, businessId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onDeleted((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onDeleted(Boolean deleted) {
                // The event reads the row at index before removal; reading it after remove would
                // pick up the next reply or go out of range.
                if(deleted){
                    EventBus.getDefault().post(new ReplyItem(getReplayEntity(mAdapter.getData().get(index)), false, true));
                    mAdapter.remove(index);
                }
            }

            @Override
            protected void _onError(String errCode, String msg) {
                ToastUtils.showToast(_mActivity, msg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    private void delComment(String uuid, final int index) {
        // Same flow as deleteMerchantComment but through the index repo with the uuid only; errors
        // show the message via getContext.
        RepoProvider.getInstance().getIndexRepo().delReplace(uuid).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onDeleted((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onDeleted(Boolean deleted) {
                if (deleted) {
                    EventBus.getDefault().post(new ReplyItem(getReplayEntity(mAdapter.getData().get(index)), false, true));
                    mAdapter.remove(index);
                }
            }

            @Override
            protected void _onError(String errCode, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Sends a like toggle for a comment or reply; the server's returned state, not the old one,
     * decides whether the count goes up or down.
     */
    private void updateFavor(String uuid, String type, final int index) {
        RepoProvider.getInstance().getIndexRepo().favor(uuid, type).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onFavorUpdated((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onFavorUpdated(Boolean isFavor) {
                // -1 marks the header comment; any other value is a data index already adjusted
                // for the header.
                if (index == -1) {//头
                    entity.setIsFavor(isFavor);
                    // Counts never drop below zero: 5 becomes 6 when liked, while 0 stays 0 when
                    // unliked.
                    entity.setUpNum(isFavor ? entity.getUpNum() + 1 : Math.max(0, entity.getUpNum() - 1));
                    head.setData(entity);
                    // Only a header like is announced, with the comment uuid and new state; reply
                    // likes stay local to this list.
                    EventBus.getDefault().post(new ReplyDraft(entity.getUuid(), isFavor));
                } else {
                    // The index comes from the click, so the row is looked up when the result
                    // arrives, not when it was sent.
                    CommentsEntity data = mAdapter.getData().get(index);
                    data.setIsFavor(isFavor);
                    data.setUpNum(isFavor ? data.getUpNum() + 1 : Math.max(0, data.getUpNum() - 1));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String errCode, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        super.onLogin(userEntity);
        // Reloads from the first page after login so the data is fetched again for the newly
        // logged-in user.
        mPage = DEFAULT_PAGE_START;
        requestDataList();
    }
}
