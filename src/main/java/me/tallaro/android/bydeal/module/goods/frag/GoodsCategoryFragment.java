/*
 * Lists the goods categories of one business, identified by the businessId and businessType that
 * newInstance stores in the fragment's arguments. initData reads those ids, adds row spacing and
 * then starts a refresh. onPullToRefresh fetches the whole category list in one request, hands it
 * to the base list and closes load-more at once, since no further pages are asked for. A tap on a
 * category, reported through the adapter callback, either pops this page or opens the goods list
 * for that category with the same two ids.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsCategoryAdapter;
import me.tallaro.android.bydeal.module.goods.views.GoodsSortChildComponent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * @description:商品分类页面
 */

public class GoodsCategoryFragment extends BaseRVFragment<CategoryEntity> implements GoodsSortChildComponent.Callback {
    /**
     * Read from the arguments in initData, then passed unchanged to the category request and to
     * the goods list opened on a tap.
     */
    private String businessId;

    /**
     * Read and forwarded the same way as businessId.
     */
    private String businessType;

    @Override
    protected String getTitle() {
        return getString(R.string.categoty_goods);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GoodsCategoryAdapter(this);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Assumes the fragment was built by newInstance; with no arguments set, args is null and
        // this line throws.
        businessId = args.getString("businessId");
        businessType = args.getString("businessType");
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 20-unit gap, scaled to the screen by AutoLayoutUtils, under every
                // category row.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        // Called last so that both ids and the decoration are in place before any request uses
        // them.
        autoRefresh();
    }

    @Override
    protected void onPullToRefresh() {
        RepoProvider.getInstance().getGoodsRepo()
                .getProductCategoryList(businessId, businessType)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        // The payload is cast without a check, so a response of any other type
                        // fails here with a ClassCastException.
                        handleCategories((List<CategoryEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        // Shows the server's message and marks the load as failed in the base
                        // list.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @SuppressWarnings("unchecked")
                    protected void handleCategories(List<CategoryEntity> list) {
                        // All categories arrive in one response, so the list is filled and
                        // load-more is ended immediately after.
                        loadMoreSuccess(list);
                        mAdapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Left empty because the category list is not paged.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    public void onSortClick(CategoryEntity entity) {
        // A category with a null or empty id works as a way back: the page is popped instead of
        // opening a goods list.
        if (TextUtils.isEmpty(entity.getCategoryId())) {
            pop();
            return;
        }
        start(GoodsDisplayListFragment.newInstance(entity, businessId, businessType));
    }

    /**
     * The keys "businessId" and "businessType" must match the ones initData reads.
     */
    public static ISupportFragment newInstance(String businessId, String businessType) {
        Bundle args = new Bundle();
        args.putString("businessId", businessId);
        args.putString("businessType", businessType);
        GoodsCategoryFragment fragment = new GoodsCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
