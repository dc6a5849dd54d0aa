/*
 * Shows a product search within one shop, with a search bar header and results laid out two per
 * row. The header's callbacks drive the flow: onSearch stores the keyword, resets mPage to 1 and
 * calls doSearch, while onLoadMore advances mPage and reuses the stored keyword. doSearch asks the
 * goods repo for 10 items per page. handleList then pairs the items into GoodsWrapEntity rows,
 * replacing the adapter data on the first page and appending it on later pages. businessId and
 * categoryId come from the fragment arguments and are sent with every request.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsWrapEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsResultAdapter;
import me.tallaro.android.bydeal.module.goods.views.SearchHeaderView;

public class SearchGoodsFragment extends BaseRVFragment<GoodsWrapEntity> {
    private String businessId;
    private String categoryId;
    private SearchHeaderView headerView;
    /**
     * Last keyword submitted from the header; later pages fetched by onLoadMore search with this
     * same keyword.
     */
    private String keyWord;

    /**
     * The arguments bundle is the only way the ids reach the fragment, and initData reads them
     * back under the same key strings, so both sides must keep identical keys.
     */
    public static SearchGoodsFragment newInstance(String businessId, String categoryId) {

        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        args.putString("categoryId", categoryId);
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GoodsResultAdapter(
                new GoodsResultAdapter.Callback() {
                    @Override
                    public void goodsClick(GoodsEntity entity) {
                        // Opens the detail page for the tapped product by its product id.
                        start(GoodsDetailFrag.newInstance(entity.getProductId()));
                    }
                }
        );
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments bundle both ids stay null and are sent to the repo as null.
        if (bundle != null) {
            businessId = bundle.getString("businessId");
            categoryId = bundle.getString("categoryId");

        }
        setCanPullToRefresh(false);
        headerView = new SearchHeaderView(_mActivity);
        headerView.setEtSearchHint("搜索商号内产品");
        headerView.setCallback(new SearchHeaderView.Callback() {
            @Override
            public void onSearch(String keyword) {
                keyWord = keyword;
                // A new keyword always restarts at page 1, so handleList treats the response as a
                // first page and replaces the old results.
                mPage = DEFAULT_PAGE_START;
                doSearch();
            }

            @Override
            public void onCancel() {
                pop();
            }

            @Override
            public void onClear() {
                // Hiding the empty view and clearing the data returns the list to its look before
                // any search, instead of showing the no-goods illustration.
                mAdapter.getEmptyView().setVisibility(View.GONE);
                mAdapter.setNewData(null);
            }
        });
        headerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
        addHeaderView(headerView);

        View line = new View(_mActivity);
        line.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llTop.addView(line);
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, headerView);
        setEmptyView(R.mipmap.ic_goods_empty, "抱歉，没有相关商品");
        // Kept hidden until the first search so the empty illustration does not appear before the
        // user has searched; doSearch makes it visible again.
        mAdapter.getEmptyView().setVisibility(View.GONE);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row tap opens the result search fragment with the same ids, whatever
                // position was tapped.
                start(SearchGoodsResultFragment.newInstance(businessId,categoryId));
            }
        });
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        return true;
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // Advances the page before requesting; mPage is rolled back if the request fails.
        mPage++;
        doSearch();
    }

    private void doSearch() {
        // Made visible before the request so that an empty response can display it.
        mAdapter.getEmptyView().setVisibility(View.VISIBLE);
        RepoProvider.getInstance()
                .getGoodsRepo()
                .searchProductList(businessId, categoryId, keyWord, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe()  {
                    @Override
                    protected void _onNext(Object o) {
                        handleList((List<GoodsEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        // On failure the server message is toasted and the load-more is marked
                        // failed.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    protected void handleList(List<GoodsEntity> list) {
        // A null or empty page ends paging; on the first page it also replaces all adapter data
        // with an empty list.
        if (CollectionUtils.isEmpty(list)) {
            if (isFirstPage()) {
                mAdapter.setNewData(new ArrayList());
                refreshComplete();
            }
            mAdapter.loadMoreEnd();
            return;
        }

        // two goods per row: left and right
        List<GoodsWrapEntity> data = new ArrayList<>();
        // Example: 5 items give 3 rows, holding items (0,1), (2,3) and 4 alone, because the right
        // slot is filled only when i + 1 is still in range.
        for (int i = 0; i < list.size(); i += 2) {
            GoodsWrapEntity wrapEntity = new GoodsWrapEntity();
            wrapEntity.setLeftEntity(list.get(i));
            if (i + 1 < list.size()) {
                wrapEntity.setRightEntity(list.get(i + 1));
            }
            data.add(wrapEntity);
        }

        if (mAdapter == null) {
            return;
        }
        if (isFirstPage()) {
            mAdapter.setNewData(data);
            refreshComplete();
        } else {
            mAdapter.addData(data);
        }
        // The check uses the raw item count, not the row count: a full page of 10 items (5 rows)
        // keeps paging on, while 9 or fewer ends it.
        if (list.size() < DEFAULT_PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
