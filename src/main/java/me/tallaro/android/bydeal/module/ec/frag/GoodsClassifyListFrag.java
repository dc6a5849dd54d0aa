/*
 * Lists the goods in one store category as paged rows of two products, with a header that offers
 * city and industry filters. newInstance stores the store, category, name and owner flag as
 * arguments. initData reads them, registers with EventBus, sets up spacing, headers and the empty
 * view, and starts the first load. Pull-to-refresh resets mPage and load-more advances it; both
 * call requestData with the current cityCode and mainCategoryId. Picking a city or an industry in
 * its dialog stores the filter, updates the header label and reloads from the first page, and a
 * RefreshEvent also triggers a reload.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Color;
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
import me.tallaro.android.bydeal.base.dialog.SelectSingleCitysDialog;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.ec.CitysEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsWrapEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.view.HeadGoodsClassifyListView;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsAdapter;
import me.tallaro.android.bydeal.module.ec.event.RefreshEvent;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsClassifyListFrag extends BaseRVFragment {


    /**
     * These keys link the values written in newInstance to the values read back in initData.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    private static final String EXTRA_IS_MYSELF = "extra_is_myself";
    private String storeId;
    private String storeCategoryId;
    private String storeCategoryName;
    /**
     * Both filters stay null until the user picks one in a dialog, and requestData passes them as
     * they are.
     */
    private String cityCode;//城市code
    private String mainCategoryId;//行业id
    private boolean isMyself;

    /**
     * Created in addHead. The dialog callbacks write the chosen city and category labels into it.
     */
    private HeadGoodsClassifyListView head;

    public static GoodsClassifyListFrag newInstance(String storeId,String storeCategoryId,String storeCategoryName,boolean isMyself){

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, storeId);
        bundle.putString(EXTRA_CATEGORY_ID, storeCategoryId);
        bundle.putString(EXTRA_CATEGORY_NAME, storeCategoryName);
        bundle.putBoolean(EXTRA_IS_MYSELF, isMyself);
        GoodsClassifyListFrag fragment = new GoodsClassifyListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GoodsAdapter(new GoodsAdapter.Callback() {
            @Override
            public void goodsClick(GoodsEntity entity) {
                // Opens the product detail using the store id and the combined
                // store-product-category id from the tapped product, with an empty second
                // argument.
                start(GoodsDetailEcFrag.newInstance(entity.getStoreProducts().getStoreId(),"",entity.getStoreProducts().getStoreAndProductAndCategoryId()));
            }
        },true);
    }

    @Override
    protected void initData() {

        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        storeId = getArguments().getString(EXTRA_ID);
        storeCategoryId = getArguments().getString(EXTRA_CATEGORY_ID);
        storeCategoryName = getArguments().getString(EXTRA_CATEGORY_NAME);
        isMyself = getArguments().getBoolean(EXTRA_IS_MYSELF);
        ((GoodsAdapter) mAdapter).setMySelf(isMyself);
        // The screen title is the category name from the arguments, which is why getTitle returns
        // an empty string.
        setCmTitle(storeCategoryName);
        llRvParent.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a gap of 14 scaled width units below every row.
                outRect.bottom = AutoLayoutUtils.scaleWidth(14);
            }
        });
        // A transparent spacer at least 6 scaled units tall, added as the first header so it sits
        // above the filter head.
        View view = new View(getContext());
        view.setMinimumHeight(AutoLayoutUtils.scaleHeight(6));
        view.setBackgroundColor(Color.TRANSPARENT);

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // The 24-unit left and right margins are written into the existing params object only when
        // it supports margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = AutoLayoutUtils.scaleWidth(24);
            ((ViewGroup.MarginLayoutParams) params).rightMargin = AutoLayoutUtils.scaleWidth(24);
        }
        // The spacer is added straight on the adapter before addHead adds the filter view, and
        // this order fixes their vertical position.
        mAdapter.addHeaderView(view);
        addHead();
        setEmptyView(R.mipmap.ic_comm_empty_his,getString(R.string.deal_mine_empty));
        // Starts the initial load.
        autoRefresh();
    }
    @Override
    protected String getTitle() {
        return "";
    }

    private void addHead() {
        head = new HeadGoodsClassifyListView(getContext());
        head.setCallback(new HeadGoodsClassifyListView.OnClickCallback() {
            @Override
            public void onCity() {
                dialogCitys();
            }

            @Override
            public void onCategory() {
                clickIndustry();
            }
        });
        addHeaderView(head);
    }


    @Override
    protected void onLoadMore() {
        // The page number moves forward before the request. For example, page 1 becomes 2 and
        // requestData asks for page 2.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Also called after a filter change, so a new filter always loads from DEFAULT_PAGE_START.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }
    private void requestData() {
        // Each request carries the store, the category, both filters and the current page and
        // size.
        RepoProvider.getInstance().getEcRepo().getListByStoreCategoryId(storeId,storeCategoryId,cityCode,mainCategoryId,mPage,DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        bindGoods((List<GoodsEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                        // Tells the adapter the load failed after showing the server message.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void bindGoods(List<GoodsEntity> goods) {

                        // On the first page the list is cleared before anything else, so an empty
                        // first page under a new filter leaves no rows from the old one.
                        if (isFirstPage()) {
                            mAdapter.setNewData(new ArrayList<GoodsWrapEntity>());
                        }

                        // An empty page ends both the refresh and further load-more.
                        if (CollectionUtils.isEmpty(goods)) {
                            refreshComplete();
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        List<GoodsWrapEntity> wraps = new ArrayList<>();

                        //组装数据
                        GoodsWrapEntity wrapEntity;
                        // Groups the products in pairs. For example, 5 products give rows (0,1),
                        // (2,3) and (4), so there are 3 wraps and the last has no right entity.
                        for (int i = 0; i < goods.size(); i = i + 2) {
                            wrapEntity = new GoodsWrapEntity();
                            wrapEntity.setLeftEntity(goods.get(i));
                            if (i + 1 < goods.size()) {
                                wrapEntity.setRightEntity(goods.get(i + 1));
                            }
                            wraps.add(wrapEntity);
                        }

                        if (mAdapter == null) {
                            return;
                        }

                        // The first page replaces the data and ends the refresh, and later pages
                        // are appended.
                        if (isFirstPage()) {
                            mAdapter.setNewData(wraps);
                            refreshComplete();
                        } else {
                            mAdapter.addData(wraps);
                        }

                        // A page shorter than DEFAULT_PAGE_SIZE means nothing more to load. For
                        // example, with a size of 10, a page of 7 ends load-more, while a full
                        // page of 10 allows another request.
                        if (goods.size() < DEFAULT_PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * ***************************************************************************************
     * 行业类目
     * ***************************************************************************************
     */

    private IndustryRowDialog mIndustryDialog;
    private List<IndustryListEntity> mIndustryDatas;

    /**
     * Industries are loaded when first tapped. The first tap fetches them and shows the dialog
     * once they arrive, and later taps reuse the cached list.
     */
    private void clickIndustry() {
        if (CollectionUtils.isEmpty(mIndustryDatas)) {
            getIndustryIdentityList();
        } else {
            showIndustryDialog();
        }
    }

    private void showIndustryDialog() {
        // The dialog and its callback are built once and reused on every later tap.
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {

                @Override
                public void choose(IndustryListEntity industryEntity, IndustryListEntity.ChildsBean childsBean) {
                    // A selection with either level null is ignored, and the filter stays
                    // unchanged.
                    if (industryEntity == null || childsBean == null) {
                        return;
                    }
                    //因为默认全部是0
                    mainCategoryId = String.valueOf(childsBean.getId() == 0?"":childsBean.getId());
                    // Choosing the synthetic entry shows the placeholder label in the header, and
                    // any other choice shows the child's title.
                    head.setTvCategory("全部".equals(childsBean.getTitle()) ? "类目筛选" : childsBean.getTitle());
                    // Reloads from the first page with the new industry filter.
                    onPullToRefresh();

                }

            });
        }
        mIndustryDialog.show(getChildFragmentManager(), mIndustryDatas);
    }


    private void getIndustryIdentityList() {

        RepoProvider.getInstance().getEcRepo()
                .getCategoryList()
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        bindIndustries((List<IndustryListEntity>) data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void bindIndustries(List<IndustryListEntity> data) {
                        // An empty response leaves mIndustryDatas unset, so the next tap fetches
                        // again.
                        if (CollectionUtils.isEmpty(data)) return;
                        mIndustryDatas = data;
                        // A synthetic top entry with a single child, both titled "全部", is put in
                        // front of the server list. Its child's id is never set.
                        IndustryListEntity entity = new IndustryListEntity();

                        List<IndustryListEntity.ChildsBean> childsBeans = new ArrayList<>();
                        IndustryListEntity.ChildsBean childsBean = new IndustryListEntity.ChildsBean();
                        childsBean.setTitle("全部");
                        childsBeans.add(childsBean);

                        entity.setChilds(childsBeans);
                        entity.setTitle("全部");
                        if(mIndustryDatas != null){
                            mIndustryDatas.add(0,entity);
                        }
                        showIndustryDialog();
                    }
                });
    }



    /**
     * **********************************************
     * 地址筛选
     * *********************************************
     */

    private List<CitysEntity.CitysBean> mListLocation;
    private SelectSingleCitysDialog mLocationDialog;
    /**
     * Fetches the store's cities through storeOutBusiness. A non-empty list is cached and the
     * dialog opens. An empty list changes nothing, so the next tap fetches again.
     */
    private void getCityList() {

        RepoProvider.getInstance().getEcRepo()
                .storeOutBusiness(storeId,true)
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        bindCities((CitysEntity) data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void bindCities(CitysEntity data) {
                        if (CollectionUtils.isEmpty(data.getCitys())) return;
                        mListLocation = data.getCitys();
                        showLocationDialog();
                    }
                });
    }
    /**
     * Follows the same lazy pattern as the industry filter: fetch on the first tap and reuse the
     * cached list afterwards.
     */
    private void dialogCitys() {
        if (CollectionUtils.isEmpty(mListLocation)) {
            getCityList();
        } else {
            showLocationDialog();
        }
    }

    /**
     * Unlike the industry dialog, a new city dialog and callback are created every time.
     */
    private void showLocationDialog() {
        mLocationDialog = SelectSingleCitysDialog.create()
                .setCallbackClass(new SelectSingleCitysDialog.SelectSingleClassCallback() {
                    @Override
                    public void choose(CitysEntity.CitysBean cityInfoBean) {
                        if (cityInfoBean == null) {
                            return;
                        }
                        // The city key becomes the filter sent to the server, and the city name is
                        // shown in the header.
                        cityCode = cityInfoBean.getCityKey();
                        head.setTvCity(cityInfoBean.getCity());
                        // Reloads from the first page with the new city filter.
                        onPullToRefresh();
                    }
                });
        mLocationDialog.show(getChildFragmentManager(), mListLocation);
    }


    @Subscribe
    public void onScubscribe(RefreshEvent event) {
        // Any RefreshEvent posted on the default bus reloads this list.
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
