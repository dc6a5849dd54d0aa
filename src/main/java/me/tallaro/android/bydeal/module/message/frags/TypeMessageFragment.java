/*
 * Shows a paged list of notification messages of one type and opens the matching detail screen
 * when a message is tapped. Pages come from the message repository, keyed by type, mPage and
 * DEFAULT_PAGE_SIZE. Pull-to-refresh resets mPage and load-more advances it. The first load starts
 * automatically only while the fragment is visible and no page has loaded yet. Detail screens are
 * pushed through the parent fragment's support delegate, so a tap does nothing unless the parent
 * is an ISupportFragment.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.message.MessageEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.frag.CircleFollowMainFrag;
import me.tallaro.android.bydeal.module.deal.frags.DealDetailFrag;
import me.tallaro.android.bydeal.module.law.frag.LawyerAuthResultFragment;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantAuthResultFragment;
import me.tallaro.android.bydeal.module.message.adapter.MessageAdapter;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.palm.frag.PlamAboutDetailFrag;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

public class TypeMessageFragment extends BaseRVFragment {

    private MessageAdapter messageAdapter;
    private String type;
    /**
     * Becomes true after the first successful response and is never reset. Once it is true,
     * initData and refresh no longer start loads.
     */
    private boolean isRequestData = false;

    /**
     * initData reads the type back from these arguments.
     */
    public static TypeMessageFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TypeMessageFragment fragment = new TypeMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<MessageEntity, BaseViewHolder> getAdapter() {
        messageAdapter = new MessageAdapter(R.layout.item_message);
        return messageAdapter;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }

        // A missing or empty type becomes "", so the request never sends null.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap of 20 scaled units after every item.
                outRect.bottom = AutoLayoutUtils.scale(20);
            }
        });


        setEmptyView(R.mipmap.ic_empty_message, "还没有消息哦～");

        mAdapter.setOnItemClickListener(onItemClickListener);

        // When the fragment is not yet visible, this skips the load and leaves it to a later
        // refresh call.
        if (isVisibleToUser && !isRequestData) {
            autoRefresh();
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the visibility flag that initData and refresh check before loading.
        this.isVisibleToUser = isVisibleToUser;
    }

    public void requestData() {
        // Both pull-to-refresh and load-more end here; the only difference is the page number each
        // sets first.
        RepoProvider.getInstance().getMessageRepo().personNewpoints(type, mPage, DEFAULT_PAGE_SIZE).subscribe(new
                                                                                                       RxSubscribe() {
            @Override
            protected void _onNext(Object value) {
                onMessagesLoaded((List<MessageEntity>) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(_mActivity, error);
                // Refresh failures and load-more failures are both reported through loadMoreFail.
                loadMoreFail();
            }

            protected void onMessagesLoaded(List<MessageEntity> messages) {
                loadMoreSuccess(messages);
                // The flag is set even when the page is empty, so an empty first result still
                // stops automatic reloads.
                isRequestData = true;

            }

            @Override
            protected void _onComplete() {

            }


        });
    }

    private boolean isVisibleToUser;

    @Override
    protected void onLoadMore() {
        // Moves to the next page before requesting it; for example, from DEFAULT_PAGE_START to
        // DEFAULT_PAGE_START + 1.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Starts again from the first page.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    public void refresh() {
        // After 400 ms, loads only if the fragment is visible and nothing has loaded successfully
        // yet.
        TaskRunner.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && !isRequestData) {
                    autoRefresh();
                }
            }
        }, 400L);

    }

    /**
     * Chooses a detail screen from the message's goalType and goalId. An empty goalType, or a type
     * not listed in the switch, does nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener =
            new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The entity is read from mAdapter's data at the clicked position.
                    MessageEntity entity = (MessageEntity) mAdapter.getData().get(position);
                    String goalType = entity.getGoalType();
                    if (TextUtils.isEmpty(goalType)) {
                        return;
                    }
                    switch (goalType) {
                        case "treaty":
                            Fragment parentFragment = getParentFragment();
                            if (parentFragment instanceof ISupportFragment) {
                                // goalId must parse as a long. A non-numeric id throws inside the
                                // try, the stack trace is printed and no screen opens.
                                try {
                                    ((ISupportFragment) parentFragment).getSupportDelegate()
                                            .start(DealDetailFrag.newInstance(Long.parseLong
                                                    (entity.getGoalId())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "palmar":
                            Fragment palmFragment = getParentFragment();
                            if (palmFragment != null && palmFragment instanceof ISupportFragment) {
                                ((ISupportFragment) palmFragment).getSupportDelegate
                                        ().start(PlamAboutDetailFrag.newInstance(entity
                                        .getGoalId()));
                            }
                            break;
                        case "rating":
                            Fragment ratingFragment = getParentFragment();
                            if (ratingFragment != null && ratingFragment instanceof ISupportFragment) {
                                ((ISupportFragment) ratingFragment).getSupportDelegate
                                        ().start(RatingDetailFrag.newInstance(entity.getGoalId(),"USER"));
                            }
                            break;
                        case "userReal":
                            Fragment personApproveFragment = getParentFragment();
                            if (personApproveFragment != null && personApproveFragment instanceof ISupportFragment) {
                                ((ISupportFragment) personApproveFragment).getSupportDelegate()
                                        .start(PersonApproveResultFragment.newInstance(null));
                            }
                            break;
                        case "merchantReal":
                            // A merchant message without a goalId has nothing to show, so the
                            // click is ignored.
                            if (TextUtils.isEmpty(entity.getGoalId())){
                                return;
                            }
                            Fragment merchantFragment = getParentFragment();
                            if (merchantFragment != null && merchantFragment instanceof ISupportFragment) {
                                ((ISupportFragment) merchantFragment).getSupportDelegate()
                                        .start(MerchantAuthResultFragment.newInstance(null,entity.getGoalId()));
                            }
                            break;
                        case "lawyerReal":
                            Fragment lawyerFragment = getParentFragment();
                            if (lawyerFragment != null && lawyerFragment instanceof ISupportFragment) {
                                ((ISupportFragment) lawyerFragment).getSupportDelegate()
                                        .start(LawyerAuthResultFragment.newInstance(null));
                            }
                            break;
                        // "newfriend" and "merchantComment" messages have no tap action.
                        case "newfriend":
                            break;
                        case "fans":
                            Fragment fansFragment = getParentFragment();
                            if (fansFragment != null && fansFragment instanceof ISupportFragment) {
                                ((ISupportFragment) fansFragment).getSupportDelegate()
                                        .start(CircleFollowMainFrag.newInstance(CircleFollowMainFrag.INDEX_FANS, String.valueOf(UserManager.getInstance().getId())));
                            }
                            break;

                        case "merchantComment":
                            break;
                        case "comment":
                            Fragment commentFragment = getParentFragment();
                            if (commentFragment!=null && commentFragment instanceof ISupportFragment){
                                ((ISupportFragment) commentFragment).getSupportDelegate()
                                        .start(CircleReplyListFrag.newInstance(entity.getGoalId(),entity.getGoalType(),false));
                            }

                            break;
                        case "url":
                            Fragment htmlFragment = getParentFragment();
                            if (htmlFragment != null && htmlFragment instanceof ISupportFragment) {
                                ((ISupportFragment) htmlFragment).getSupportDelegate().start
                                        (H5Fragment.newInstance(entity.getGoalId(),false));
                            }
                            break;

                    }


                }
            };


}
