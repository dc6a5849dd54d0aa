/*
 * Lists goods that carry discount cards in pages, filtered by city and by category, with a header
 * holding search, a city picker and a category picker. Each picker stores its choice in mCityCode
 * or mCategoryId, and both load paths pass those fields to getData. The category list is fetched
 * on the first tap of the category picker and cached. An "all" entry is put in front of the list
 * before the dialog opens.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.adapter.LookForDiscountAdapter;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;

/**
 * 找优惠卡
 */
public class LookForDiscountFrag extends BaseRVFragment {

    private View mHeadView = null;
    private TextView mTvSearch = null;
    private TextView mTvChooseAddress = null;
    private TextView mTvChooseCategory = null;
    /**
     * A null city code or category id means no filter on that field.
     */
    private String mCityCode = null;
    private String mCategoryId = null;
    /**
     * Cache for the category dialog. While it is empty, a tap on the picker fetches the list
     * instead of opening the dialog.
     */
    private List<IndustryListEntity> mListCategory = null;

    @Override
    protected String getTitle() {
        return getString(R.string.looking_for_discount);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new LookForDiscountAdapter();
    }

    @Override
    protected void initData() {
        // The right-hand title text opens the distribution goods page through
        // onTitleRightTextClick.
        this.setCmTitleRightText(R.string.i_want_dist_sale);
        mListCategory = new ArrayList<>();
        setEmptyView(R.mipmap.ic_goods_empty, "暂无商品可选");
        mHeadView = View.inflate(getContext(), R.layout.layout_look_for_discount_head, null);
        // The header is inflated and added before initHead looks up its views.
        addHeaderView(mHeadView);
        initHead();
        setItemDecoration(2);
        autoRefresh();
        ((LookForDiscountAdapter) mAdapter).setOnSlideDeleteListener(new LookForDiscountAdapter.OnSlideDeleteListener() {
            @Override
            public void onDeleteClick(int pos, GoodsEntity entity) {

            }

            @Override
            public void onMainClick(int pos, GoodsEntity entity) {
                // Opens the detail with the store id, null as the second argument and the combined
                // id.
                start(GoodsDetailEcFrag.newInstance(entity.getStoreProducts().getStoreId(),null,entity.getStoreProducts().getStoreAndProductAndCategoryId()));
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // Requests the next page with the current filters.
        mPage++;
        getData(mCityCode,mCategoryId);
    }

    @Override
    protected void onPullToRefresh() {
        // Resets paging; a new city or category reaches here through autoRefresh.
        mPage = DEFAULT_PAGE_START;
        getData(mCityCode,mCategoryId);

    }

    @Override
    public void onTitleRightTextClick() {
        start(new DistributionGoodsFrag());
    }

    //初始化头布局
    private void initHead() {
        mTvSearch = mHeadView.findViewById(R.id.tv_search);
        mTvChooseAddress = mHeadView.findViewById(R.id.tv_choose_address);
        mTvChooseCategory = mHeadView.findViewById(R.id.tv_choose_category);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(new SearchGoodsShopFrag());
            }
        });

        mTvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddress();
            }
        });

        mTvChooseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCategory();
            }
        });
    }

    //选择城市dialog
    private void dialogAddress() {
        // The picker hides districts and offers an "all" choice; only the city's code and name are
        // used.
        SelectAddressDialog.create()
                .setShowDistrict(false)
                .setShowAll(true)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                    @Override
                    public void address(AreaModel province, AreaModel city, AreaModel region) {
                        // The callback reads city without a null check. The new filter takes
                        // effect through the refresh that follows.
                        mCityCode = city.getCode();
                        mTvChooseAddress.setText(city.getName());
                        autoRefresh();
                    }
                })
                .show(getChildFragmentManager());
    }

    private void getData(String cityCode, String categoryId) {
        // The first argument is null and a fixed "1" is passed with the filters and paging.
        RepoProvider.getInstance().getEcRepo().getSelectGoodList(null, cityCode, categoryId, String.valueOf(1), mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleList((List<GoodsEntity>) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleList(List<GoodsEntity> list) {
                        // A null list is ignored and is not handed to loadMoreSuccess.
                        if (list == null) return;
                        loadMoreSuccess(list);
                    }
                });
    }

    /**
     * Loads the categories once and opens the dialog when they arrive. On failure only a toast is
     * shown, the cache stays empty, and the next tap tries again.
     */
    private void getCategory(){
        RepoProvider.getInstance().getEcRepo().getCategoryList()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleCategories((List<IndustryListEntity>) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleCategories(List<IndustryListEntity> list) {
                        if (list == null) return;
                        mListCategory.addAll(list);
                        // Builds an "all" parent whose single child has only a title and is
                        // inserted at index 0, so it is listed first. The choose callback treats a
                        // child id of 0 as no category.
                        IndustryListEntity industryListEntity = new IndustryListEntity();
                        List<IndustryListEntity.ChildsBean> listAll = new ArrayList<>();
                        IndustryListEntity.ChildsBean childsBean = new IndustryListEntity.ChildsBean();
                        childsBean.setTitle("全部");
                        listAll.add(childsBean);
                        industryListEntity.setChilds(listAll);
                        industryListEntity.setTitle("全部");
                        if (mListCategory != null) {
                            mListCategory.add(0, industryListEntity);
                        }
                        // Calls dialogCategory again; the cache is now non-empty whenever the
                        // server returned any categories, so the dialog opens.
                        dialogCategory();
                    }
                });
    }

    private void dialogCategory() {
        // An empty cache starts the fetch, and getCategory opens the dialog when the list arrives.
        if (mListCategory.size() == 0) {
            getCategory();
        } else {
            IndustryRowDialog.create()
                    .setCallbackClass(new IndustryRowDialog.Callback() {
                        @Override
                        public void choose(IndustryListEntity parent, IndustryListEntity.ChildsBean children) {
                            // An id of 0 clears the filter; any other id, such as 12, becomes the
                            // string "12".
                            mCategoryId = children.getId() == 0 ? null : String.valueOf(children.getId());
                            mTvChooseCategory.setText(children.getTitle());
                            // Reloads from the first page with the new category.
                            autoRefresh();
                        }
                    })
                    .show(getChildFragmentManager(), mListCategory);
        }
    }
}
