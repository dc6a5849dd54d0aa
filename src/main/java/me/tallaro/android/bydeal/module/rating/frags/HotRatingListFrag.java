/*
 * Paged list of MerchantEvaluationEntity items loaded from the comment repository for the marker
 * argument and shown with HotListAdapter inside BaseRVFragment. initData reads the marker, sets
 * the empty view, calls autoRefresh and adds an item click handler. Pull-to-refresh resets mPage
 * to 1 and load-more increments it; both go through requestData, which sends results to
 * loadMoreSuccess or, on error, to loadMoreFail and a toast. A tap opens the merchant's home page
 * through the parent fragment's support delegate, so taps do nothing unless the parent is a
 * SupportFragment.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.rating.MerchantEvaluationEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.rating.adapter.HotListAdapter;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class HotRatingListFrag extends BaseRVFragment {

    /**
     * Stays null when no arguments are set, and is passed as is to every page request.
     */
    private String marker;

    public static HotRatingListFrag newInstance(String marker) {
        Bundle args = new Bundle();
        args.putString("marker", marker);
        HotRatingListFrag fragment = new HotRatingListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new HotListAdapter();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            marker = arguments.getString("marker");
        }
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂无数据");
        // Called after the marker is read, so the first request already uses it.
        autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Fragment parentFragment = getParentFragment();
                // Navigation goes through the parent fragment's delegate; without a
                // SupportFragment parent, or for a null item, the tap is ignored.
                if (parentFragment instanceof SupportFragment) {
                    MerchantEvaluationEntity entity = (MerchantEvaluationEntity) mAdapter.getItem(position);
                    if (entity != null) {
                        ((ISupportFragment) parentFragment).getSupportDelegate().start(MerchantHomeFrag.newInstance("BUSINESS", entity.getBusinessId()));
                    }
                }
            }
        });
    }

    @Override
    protected String getTitle() {
        return null;
    }

    private void requestData() {
        // Each call fetches page mPage with a page size of 10, using the current marker.
        RepoProvider.getInstance().getCommentRepo().findMerchantsBySomething("", marker, "comment", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<MerchantEvaluationEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the disposable with the base fragment so it can be tracked
                        // alongside its other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<MerchantEvaluationEntity> merchantEvaluationEntities) {
                        showEvaluations(merchantEvaluationEntities);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // Ends the loading state and shows the server message; mPage is not
                        // changed here.
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void showEvaluations(List<MerchantEvaluationEntity> entities) {
                        loadMoreSuccess(entities);
                    }
                });
    }

    @Override
    protected void onLoadMore() {
        // Moves to the next page before requesting it, e.g. from page 1 to page 2.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Starts again from the first page, the value load-more then counts up from.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }
}
