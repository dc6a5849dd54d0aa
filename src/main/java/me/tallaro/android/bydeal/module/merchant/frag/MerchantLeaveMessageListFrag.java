/*
 * Shows a paged list of leave messages for one target, identified by a key and a type passed as
 * arguments. initData reads both, sets the empty view and the item click, and loads the first
 * page; pull to refresh resets mPage to 1, load more advances it, and both reuse getLeaveMessage
 * with the same key and type. Each page of up to ten items goes to loadMoreSuccess, while a
 * failure shows a toast and calls loadMoreFail. Tapping an item opens its detail page.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.rating.adapter.RatingMessageBoardAdapter;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;

/**
 * 留言板
 */
public class MerchantLeaveMessageListFrag extends BaseRVFragment {
    /**
     * Both are set in initData and reused for every page request.
     */
    private String mToProjectKey;
    private String mToProjectType;

    public static MerchantLeaveMessageListFrag newInstance(String toProjectKey, String toProjectType) {
        Bundle args = new Bundle();
        args.putString("toProjectKey", toProjectKey);
        args.putString("toProjectType", toProjectType);

        MerchantLeaveMessageListFrag fragment = new MerchantLeaveMessageListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.leave_message_board);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new RatingMessageBoardAdapter();
    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        mToProjectKey = getArguments().getString("toProjectKey");
        mToProjectType = getArguments().getString("toProjectType");

        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_law_noreply, "暂时还没有评价~");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list holds LeaveMessageEntity items, so the cast holds for loaded rows; the
                // detail page is opened with the fixed kind "MESSAGE".
                LeaveMessageEntity messageEntity = (LeaveMessageEntity) adapter.getItem(position);
                start(RatingDetailFrag.newInstance(messageEntity, "MESSAGE"));
            }
        });

        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request is sent.
        mPage++;
        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    @Override
    protected void onPullToRefresh() {
        // Refresh restarts the list from page 1.
        mPage = DEFAULT_PAGE_START;
        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    private void getLeaveMessage(String toProjectKey, String toProjectType) {
        // Page size is fixed at 10, and mPage is read at call time, so the callers above set it
        // first.
        RepoProvider.getInstance()
                .getCommentRepo()
                .getToLeaveWord(toProjectKey, toProjectType, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleMessages((ContentEntity<List<LeaveMessageEntity>>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleMessages(ContentEntity<List<LeaveMessageEntity>> contentEntity) {
                        // Every page, including page 1 after a refresh, is passed to
                        // loadMoreSuccess.
                        loadMoreSuccess(contentEntity.getResult());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // Tells the list the request failed, after showing the server message.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }
}
