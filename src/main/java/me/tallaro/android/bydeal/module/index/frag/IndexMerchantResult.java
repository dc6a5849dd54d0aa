/*
 * Shows merchant search results for the current keyword as a paged list, with ten merchants per
 * page taken from the merchant repository's findActMerchants. The keyword arrives through
 * onKeyWordChange, which sets mPage back to 1 and requests again once the adapter exists. initData
 * makes the first request, and onLoadMore advances mPage before each later one. Every result page
 * is passed to loadMoreSuccess. A tap on a merchant passes a MerchantHomeFrag for its business id
 * to the grandparent fragment's support delegate.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.yokeyword.fragmentation.ISupportFragment;

public class IndexMerchantResult extends BaseRVFragment implements IndexSearchKeyChange {
    /**
     * Set only by onKeyWordChange; while it is null or empty, requestData sends nothing.
     */
    private String keyword;

    public static IndexMerchantResult newInstance() {
        Bundle args = new Bundle();

        IndexMerchantResult fragment = new IndexMerchantResult();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MerchantAdapter();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off, so onPullToRefresh stays empty and the list only grows through
        // load-more.
        setCanPullToRefresh(false);
        // onKeyWordChange rebuilds this text, so it always names the latest keyword.
        setEmptyView(R.mipmap.ic_empty_search, String.format("找不到关于“%s”的内容", keyword));
        setItemDecoration(2);
        requestData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantSimpleEntity entity = (MerchantSimpleEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }

                // Looks two levels up to the grandparent fragment; if that fragment is not an
                // ISupportFragment, the tap does nothing.
                Fragment fragment = getParentFragment().getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ((ISupportFragment) fragment).getSupportDelegate().start(MerchantHomeFrag.newInstance("BUSINESS", entity.getBusinessId()));
                }
            }
        });
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // mPage goes up before the call, so from page 1 the next request asks for page 2.
        mPage++;
        requestData();
    }

    private void requestData() {
        // Returns before any repository call, so an empty keyword leaves the list as it is and no
        // load-more callback runs.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Page size is fixed at 10, and the page index is the inherited mPage field.
        RepoProvider.getInstance().getMerchantRepo()
                .findActMerchants(keyword, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleMerchants((List<MerchantSimpleEntity>) result);
                    }

                    protected void handleMerchants(List<MerchantSimpleEntity> merchants) {
                        loadMoreSuccess(merchants);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // The server message is shown first, and then loadMoreFail is called.
                        ToastUtils.showToast(_mActivity, msg);
                        loadMoreFail();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered through addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onKeyWordChange(String key) {
        keyword = key;
        mPage = DEFAULT_PAGE_START;
        // Before initData has created mAdapter, only the keyword and page are stored; initData
        // then makes the first request with them.
        if (mAdapter != null) {
            setEmptyView(R.mipmap.ic_empty_search, String.format("找不到关于“%s”的内容", keyword));
            requestData();
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
