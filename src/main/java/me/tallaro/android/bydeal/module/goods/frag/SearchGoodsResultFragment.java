/*
 * Runs a keyword search within one shop and lists the matching products one per adapter item, not
 * as paired rows. The flow matches the paired search: header onSearch stores the keyword and
 * restarts at page 1, onLoadMore advances the page, and doSearch requests 10 products per page
 * from the goods repo with the argument ids. Unlike that flow, doSearch does nothing while no
 * keyword has been entered. The keyboard is raised shortly after setup and hidden after each
 * search, and results go straight to the base class's loadMoreSuccess.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsResultAdapter;
import me.tallaro.android.bydeal.module.goods.views.SearchHeaderView;
import me.tallaro.base.ClearEditText;

public class SearchGoodsResultFragment extends BaseRVFragment<GoodsEntity> {
    private String businessId;
    private String categoryId;
    private SearchHeaderView headerView;
    private String keyWord;

    /**
     * The ids travel in the arguments bundle and are read back in initData under the same keys.
     */
    public static SearchGoodsResultFragment newInstance(String businessId, String categoryId) {

        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        args.putString("categoryId", categoryId);
        SearchGoodsResultFragment fragment = new SearchGoodsResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GoodsResultAdapter(
                new GoodsResultAdapter.Callback() {
                    @Override
                    public void goodsClick(GoodsEntity entity) {
                        // Opens the product detail page using the tapped entity's product id.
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
        // With no arguments bundle both ids stay null and are passed to the repo as null.
        if (bundle != null) {
            businessId = bundle.getString("businessId");
            categoryId = bundle.getString("categoryId");

        }
        setCanPullToRefresh(false);
        headerView = new SearchHeaderView(_mActivity);
        headerView.setEtSearchHint("搜索商号内商品");
        headerView.setCallback(new SearchHeaderView.Callback() {
            @Override
            public void onSearch(String keyword) {
                keyWord = keyword;
                // Resetting to page 1 makes the response replace any previous results.
                mPage = DEFAULT_PAGE_START;
                doSearch();
                ClearEditText etSearch = headerView.getEtSearch();
                // The keyboard is hidden only after the search has been started, so the results
                // are not covered by it.
                KeyboardUtils.hideKeyboard(etSearch,etSearch.getContext());
            }

            @Override
            public void onCancel() {
                pop();
            }

            @Override
            public void onClear() {
                // Clearing the field empties the list and hides the empty illustration instead of
                // showing the no-results state.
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
        // Kept hidden until a search runs; doSearch makes it visible before each request.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0,0,20,0));
        // open the keyboard once the view is laid out
        TaskRunner.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The edit text is read when the delayed task runs, 200 ms after initData, not
                // captured up front.
                ClearEditText etSearch = headerView.getEtSearch();
                KeyboardUtils.showKeyboard(etSearch,etSearch.getContext());
            }
        },200L);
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
        // mPage advances even when doSearch then returns early because the keyword is empty.
        mPage++;
        doSearch();
    }

    private void doSearch() {
        // An empty or null keyWord, for example a load-more before any search, sends no request.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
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
                        // failed; mPage keeps its advanced value.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    protected void handleList(List<GoodsEntity> list) {
        // Paging decisions and adapter updates are left to the base class's loadMoreSuccess.
        loadMoreSuccess(list);
    }
}
