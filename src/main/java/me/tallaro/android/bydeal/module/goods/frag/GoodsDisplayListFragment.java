/*
 * Shows a paged, two-column list of goods for one business, optionally narrowed to a single
 * category passed in as a Parcelable. initData reads the arguments and sets the title, a search
 * header, margins, an empty view and row spacing before it starts a refresh. onPullToRefresh
 * resets mPage to the first page and onLoadMore advances it; both then call requestData. The
 * returned goods are paired into GoodsWrapEntity rows that replace the adapter's data on the first
 * page and are appended on later pages. A tap on an item opens its detail page, the search header
 * opens a search limited to this business and category, and the right title text opens the
 * category page.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsWrapEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsAdapter;
import me.tallaro.android.bydeal.module.goods.views.GoodsListHeader;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * @description:商品展示列表
 */

public class GoodsDisplayListFragment extends BaseRVFragment<GoodsWrapEntity> {
    /**
     * Null when the fragment is opened through the two-argument newInstance, which means all goods
     * of the business; requests then send a null category id.
     */
    private CategoryEntity entity;

    private String businessId;

    private String businessType;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GoodsAdapter(new GoodsAdapter.Callback() {
            @Override
            public void goodsClick(GoodsEntity entity) {
                // The numeric product id is turned into the string that GoodsDetailFrag expects.
                start(GoodsDetailFrag.newInstance(String.valueOf(entity.getProductId())));
            }
        });
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        this.entity = args.getParcelable("entity");
        businessId = args.getString("businessId");
        businessType = args.getString("businessType");

        // With a category, the title is the category's name. Without one, the title shows all
        // goods, and a right-hand text link opens the category page.
        if (entity != null) {
            setCmTitle(entity.getCategoryName());
        } else {
            setCmTitleRightText("商品分类");
            setCmTitle("全部商品");
        }


        GoodsListHeader header = new GoodsListHeader(getContext());
        header.setTvSearchTxt("搜索商号内商品");
        header.setCallback(new GoodsListHeader.Callback() {
            @Override
            public void onClick() {
                // The search is limited to this business and, when a category is set, to that
                // category.
                start(SearchGoodsResultFragment.newInstance(businessId, entity == null ? null : entity.getCategoryId()));
            }
        });
        addHeaderView(header);
        llRvParent.setBackgroundColor(getResources().getColor(R.color.white));
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Side margins of 24 scaled units are applied only when the RecyclerView's layout params
        // support margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = AutoLayoutUtils.scaleSize(24);
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = AutoLayoutUtils.scaleSize(24);
        }
        // The empty view uses the goods icon and a message that this category has no goods yet.
        setEmptyView(R.mipmap.ic_goods_empty, "该分类中暂无商品");
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 12-unit bottom gap under each row.
                outRect.bottom = AutoLayoutUtils.scaleSize(12);
            }
        });
        autoRefresh();
    }

    @Override
    protected void onLoadMore() {
        // The page number is raised before the request, so requestData asks for the next page.
        mPage++;
        requestData();
    }

    private void requestData() {
        // Asks for page mPage with DEFAULT_PAGE_SIZE items, passes null for the third filter, and
        // sends a null category id when no category was given.
        RepoProvider.getInstance().getGoodsRepo()
                .searchProductList(businessId, entity == null ? null : entity.getCategoryId(),
                        null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        // The payload is cast without a check to a list of GoodsEntity.
                        handleGoods((List<GoodsEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }


                    protected void handleGoods(List<GoodsEntity> list) {
                        // An empty first page clears the list so the empty view shows; an empty
                        // later page only ends load-more.
                        if (CollectionUtils.isEmpty(list)) {
                            if (isFirstPage()) {
                                mAdapter.setNewData(new ArrayList<GoodsWrapEntity>());
                            }
                            refreshComplete();
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // 每两个商品合并为一行
                        List<GoodsWrapEntity> result = new ArrayList<>();
                        for (int i = 0; i < list.size(); i += 2) {
                            GoodsWrapEntity wrapEntity = new GoodsWrapEntity();
                            wrapEntity.setLeftEntity(list.get(i));
                            if (i + 1 < list.size()) {
                                wrapEntity.setRightEntity(list.get(i + 1));
                            }
                            result.add(wrapEntity);
                        }
                        // mAdapter is checked only here, after the rows have been built.
                        if (mAdapter == null) return;
                        if (isFirstPage()) {
                            mAdapter.setNewData(result);
                            refreshComplete();
                        } else {
                            mAdapter.addData(result);
                        }
                        // A page shorter than DEFAULT_PAGE_SIZE counts as the last one. A full
                        // page allows another load-more, so a final page that is exactly full
                        // leads to one more request that comes back empty and then ends loading.
                        if (list.size() < DEFAULT_PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        // After the base handling, the category page opens with the same business ids.
        super.onRightTextClick();
        start(GoodsCategoryFragment.newInstance(businessId, businessType));
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh always starts again from DEFAULT_PAGE_START, so the first-page branch replaces
        // the current rows.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * The keys "entity", "businessId" and "businessType" must match the ones initData reads.
     */
    public static SupportFragment newInstance(CategoryEntity entity, String businessId, String businessType) {
        GoodsDisplayListFragment fragment = new GoodsDisplayListFragment();
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        args.putString("businessId", businessId);
        args.putString("businessType", businessType);
        fragment.setArguments(args);
        return fragment;
    }

    public static SupportFragment newInstance(String businessId, String businessType) {
        // A null category makes the list show all goods of the business.
        return newInstance(null, businessId, businessType);
    }

    @Override
    protected String getTitle() {
        // A default title; initData replaces it with the category name or the all-goods title.
        return "全部商品";
    }
}
