/*
 * Shows a store's goods as a paged list filtered by city, merchant and category, in one of two
 * modes fixed by the "type" argument. The filter choices live in the fields address, businessId
 * and identityEntity; requestData reads them on every fetch. Changing any filter resets to the
 * first page and refetches; a city change also clears the merchant and category filters, and a
 * merchant change clears the category. Per-item actions call the repository and then post
 * RefreshGoodsEvent, which this fragment also subscribes to, so a successful action reloads the
 * list from page one. Recommend and sort open screens through the parent fragment for a result and
 * remember the tapped item in goodsEntity, which onFragmentResult then uses.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectSingleCitysDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialogT;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.CitysEntity;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.EcIndexDTO;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.adapter.ShopItemAdapter;
import me.tallaro.android.bydeal.module.ec.event.EcCountEvent;
import me.tallaro.android.bydeal.module.ec.event.RefreshGoodsEvent;
import me.tallaro.android.bydeal.module.ec.view.EcBottomComponent;
import me.tallaro.android.bydeal.module.ec.view.EmptyResultView;
import me.tallaro.android.bydeal.module.ec.view.StoreHeader;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopListFrag extends BaseRVFragment implements EcBottomComponent.MenuClick, StoreHeader.Callback {

    /**
     * Request codes passed to startForResult, so onFragmentResult can tell which screen returned.
     */
    private static final int REQUEST_SORT = 1;
    private static final int REQUEST_RECOMMEND = 2;

    /**
     * Read once from the "type" argument in initData. It is sent with the list and city requests
     * and tagged onto EcCountEvent, so each mode fetches and reports its own data.
     */
    private boolean isPwtAway;  //是否有推外
    private StoreHeader storeHeader;
    /**
     * Created on first use in showLocationDialog and reused afterwards. mListLocation stays null
     * or empty until getCityList gets a non-empty city list, and an empty list makes the next
     * click fetch again.
     */
    private SelectSingleCitysDialog mLocationDialog;
    private List<CitysEntity.CitysBean> mListLocation;

    /**
     * Merchant filter: null means all merchants. It is set by the merchant dialog and cleared when
     * the city changes.
     */
    private String businessId;
    /**
     * City key of the chosen city, sent as the city filter. While it is empty, showMerchantDialog
     * offers merchants from every city.
     */
    private String address;
    private IndustryRowDialog mIndustryDialog;
    /**
     * Filled by getIndustryList with a synthetic "全部" entry first, followed by the server
     * categories.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    /**
     * Category selection built by the industry dialog. requestData sends only key2; null means no
     * category filter.
     */
    private IdentityEntity identityEntity;
    /**
     * Maps a city key to that city's merchants. It is rebuilt from scratch on each successful city
     * fetch.
     */
    private Map<String, List<CitysEntity.BusinessBeanX.BusinessBean>> mMapBusinessBeanX;
    private GoodsEntity goodsEntity;//分类、推荐点击的哪个item
    /**
     * Replaced on every list response. It stays null until the first requestData succeeds, and
     * getCityList is given whatever value it holds at that moment.
     */
    private String storeId; //商号id

    /**
     * The flag goes under the "type" key that initData reads back into isPwtAway.
     */
    public static ShopListFrag newInstance(boolean isPutaway) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isPutaway);
        ShopListFrag fragment = new ShopListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is handed this fragment, which implements the per-item menu callbacks
        // defined below.
        return new ShopItemAdapter(this);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // The header is created and attached before the first request, so its filter labels and
        // callbacks are ready when data arrives.
        storeHeader = new StoreHeader(_mActivity);
        storeHeader.setCallback(this);
        addHeaderView(storeHeader);
        setItemDecoration(20);
        // Expects arguments set by newInstance. A missing key falls back to false.
        isPwtAway = getArguments().getBoolean("type", false);
        if (isPwtAway) {
            setEmptyView(R.mipmap.ic_goods_empty, "暂时没有商品~");
        } else {
            // In the mode without the flag, the empty state is a clickable view that opens the
            // distribution goods screen instead of showing a plain message.
            EmptyResultView emptyResultView = new EmptyResultView(_mActivity);
            emptyResultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This fragment is nested, so navigation goes through the parent's support
                    // delegate. Nothing happens if the parent is not an ISupportFragment.
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof ISupportFragment) {
                        ((ISupportFragment) parentFragment).getSupportDelegate().start(DistributionGoodsFrag.newInstance());
                    }
                }
            });
            // Pushes the empty view's content down by a scaled 180 units.
            emptyResultView.setPadding(0, AutoLayoutUtils.scale(180), 0, 0);
            mAdapter.setEmptyView(emptyResultView);
        }
        // Preloads categories without showing the dialog, so a later rightClick can open it at
        // once.
        getIndustryList(false);
        requestData();
        registerEventBus();
        // Tapping a row opens the goods detail using its store id and combined id. Rows without an
        // entity or StoreProducts are ignored.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    GoodsEntity entity = (GoodsEntity) mAdapter.getData().get(position);
                    if (entity == null) return;
                    StoreProductsEntity storeProducts = entity.getStoreProducts();
                    if (storeProducts == null) return;
                    ((ISupportFragment) parentFragment).getSupportDelegate().start(GoodsDetailEcFrag.newInstance(storeProducts.getStoreId(), "", storeProducts.getStoreAndProductAndCategoryId(), true));
                }
            }
        });
    }

    /**
     * Posted by this fragment after a shelve, delete or category change, and possibly from
     * elsewhere. It reloads from the first page so the list reflects the change.
     */
    @Subscribe
    public void onSubscribe(RefreshGoodsEvent event) {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * Loads the cities and their merchants. isFromCity picks which dialog opens afterwards: true
     * opens the city dialog (leftClick), false opens the merchant dialog (centerClick).
     */
    private void getCityList(String storeId, boolean isFromCity) {
        // The loading indicator is dismissed in both _onError and _onComplete.
        showLoading();
        RepoProvider.getInstance().getEcRepo().storeOutBusiness(storeId, isPwtAway)
                .subscribe(new RxSubscribe<CitysEntity>() {
                    @Override
                    protected void _onNext(CitysEntity citysEntity) {
                        handleCitys(citysEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleCitys(CitysEntity citysEntity) {
                        // With no cities, nothing is cached and no dialog opens. mListLocation
                        // keeps its old value, so the next click fetches again.
                        if (CollectionUtils.isEmpty(citysEntity.getCitys())) return;
                        List<CitysEntity.BusinessBeanX> businessBeanXes = citysEntity.getBusiness();
                        mMapBusinessBeanX = new HashMap<>();
                        if (!CollectionUtils.isEmpty(businessBeanXes)) {
                            for (CitysEntity.BusinessBeanX businessBeanX : businessBeanXes) {
                                // Keys by city key; if two entries share a key, the later one
                                // wins.
                                mMapBusinessBeanX.put(businessBeanX.getCityKey(), businessBeanX.getBusiness());
                            }
                        }
                        // Assigned only after the map is built, so a non-empty mListLocation
                        // guarantees mMapBusinessBeanX exists when centerClick goes straight to
                        // showMerchantDialog.
                        mListLocation = citysEntity.getCitys();
                        if (isFromCity) showLocationDialog();
                        else showMerchantDialog();
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(_mActivity, errorMsg);
                        ShopListFrag.this.dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {
                        ShopListFrag.this.dismissLoading();
                    }
                });
    }

    /**
     * Fetches the cities on first use and reuses the cached list afterwards.
     */
    private void dialogCitys() {
        if (CollectionUtils.isEmpty(mListLocation)) {
            getCityList(storeId, true);
        } else {
            showLocationDialog();
        }
    }

    private void showLocationDialog() {
        // The callback is set only once, when the dialog is first built.
        if (mLocationDialog == null)
            mLocationDialog = new SelectSingleCitysDialog().setCallbackClass(new SelectSingleCitysDialog.SelectSingleClassCallback() {
                @Override
                public void choose(CitysEntity.CitysBean bean) {
                    if (bean == null) return;
                    // Picking the current city again does nothing and does not reload.
                    if (bean.getCityKey().equals(ShopListFrag.this.address)) return;
                    ShopListFrag.this.address = bean.getCityKey();
                    // The merchant list depends on the city, so the merchant and category filters
                    // are reset to their placeholder labels and cleared before the new query.
                    storeHeader.setCenterValue("商号筛选");
                    storeHeader.setIndustry("类目筛选");
                    businessId = null;
                    identityEntity = null;
                    // A new filter always restarts from the first page, so old pages are not mixed
                    // in.
                    mPage = DEFAULT_PAGE_START;
                    requestData();
                    storeHeader.setAddress(CityFragment.formatCity(bean.getCity()));
                }
            });
        mLocationDialog.show(getChildFragmentManager(), mListLocation);
    }

    /**
     * Advances the page before fetching. The base class's loadMoreSuccess and loadMoreFail handle
     * the returned page.
     */
    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    private void requestData() {
        // Turns the category choice into the key sent to the server. A null identity, an empty
        // key2 or the key "0" all become null, meaning no category filter. For example, key2 "0"
        // gives null and key2 "12" gives "12".
        String key2 = identityEntity == null || TextUtils.isEmpty(identityEntity.getKey2()) ? null : identityEntity.getKey2();
        if ("0".equals(key2)) key2 = null;
        // The first argument is always null. The city, merchant and category filters, the mode,
        // the page and the page size come from the fragment's state.
        RepoProvider.getInstance().getEcRepo().getStoreMainList(null, address, businessId,
                key2, isPwtAway, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<EcIndexDTO>() {
                    @Override
                    protected void _onNext(EcIndexDTO ecIndexDTO) {
                        handleIndex(ecIndexDTO);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleIndex(EcIndexDTO ecIndexDTO) {
                        // Hands the page to the base class first, then keeps the store id the
                        // response carries for later city lookups.
                        loadMoreSuccess(ecIndexDTO.getResult());
                        storeId = ecIndexDTO.getStoreId();
                        // Counts are posted only with the first page, so loading more pages does
                        // not post the same totals again.
                        if (isFirstPage()) {
                            EventBus.getDefault().post(new EcCountEvent(ecIndexDTO.getOutNum(), ecIndexDTO.getPutNum(), ecIndexDTO.getNoReadNum(), isPwtAway));
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(_mActivity, errorMsg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });

    }

    /**
     * Pull-to-refresh restarts at the first page with the current filters.
     */
    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * Remembers the tapped item so the REQUEST_RECOMMEND branch of onFragmentResult can write the
     * edited recommendation back into it.
     */
    @Override
    public void recommendClick(boolean recommend, GoodsEntity goods) {
        this.goodsEntity = goods;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ISupportFragment) {
            ((ISupportFragment) parentFragment).getSupportDelegate().startForResult(StoreRecommendFrag.newInstance(goods), REQUEST_RECOMMEND);
        }
    }

    /**
     * Remembers the tapped item so the REQUEST_SORT branch of onFragmentResult knows which product
     * to move.
     */
    @Override
    public void sortClick(GoodsEntity goods) {
        this.goodsEntity = goods;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ISupportFragment) {
            ((ISupportFragment) parentFragment).getSupportDelegate().startForResult(GoodsClassifyManageFrag.newInstance(true), REQUEST_SORT);
        }
    }

    /**
     * isPutaway true puts the item on sale and false takes it off. The request carries the item's
     * combined id, merchant id and merchant type.
     */
    @Override
    public void shelvesClick(boolean isPutaway, GoodsEntity goods) {
        showLoading();
        RepoProvider.getInstance().getEcRepo().outBatchStoreProduct(goods.getStoreProducts().getStoreAndProductAndCategoryId(),
                isPutaway, goods.getBusinessId(), goods.getBusinessType())
                .subscribe(new RxSubscribe<OutBatchDTO>() {
                    @Override
                    protected void _onNext(OutBatchDTO outBatchDTO) {
                        handleOutBatch(outBatchDTO);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleOutBatch(OutBatchDTO outBatchDTO) {
                        if (outBatchDTO.isUpdate()) {
                            // When putting on sale, isOne() selects the longer success message;
                            // taking off sale has a single message.
                            String msg = isPutaway ? (outBatchDTO.isOne() ?
                                    "商品上架成功,该商号的“优惠卡”已发送到“小店优惠卡”频道~" : "商品上架成功~") : "商品下架成功~";
                            ToastUtils.showToast(_mActivity, msg);
                            //刷新商品列表
                            EventBus.getDefault().post(new RefreshGoodsEvent());
                        } else {
                            // A response whose isUpdate is false is treated as a failure and
                            // reported through the same toast path as errors.
                            _onError(null, "商品上架失败~");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(_mActivity, errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading indicator is dismissed in _onComplete.
                        ShopListFrag.this.dismissLoading();
                    }
                });
    }

    @Override
    public void deleteClick(GoodsEntity goods) {
        // The delete request is sent only after the user confirms in this dialog.
        CmDialogFragment.getInstance(
                "您确定要删除该商品吗？",
                "删除后商品将消失，如需查找，请到\n“发现-赚钱变现-分销选货频道”搜索",
                getString(R.string.common_cancel),
                getString(R.string.common_ok))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        showLoading();
                        RepoProvider.getInstance().getEcRepo().delStoreProduct(goods.getStoreProducts().getStoreAndProductAndCategoryId())
                                .subscribe(new RxSubscribe<Boolean>() {
                                    @Override
                                    protected void _onNext(Boolean isSuccess) {
                                        handleDeleteResult(isSuccess);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addSubscription(d);
                                    }

                                    protected void handleDeleteResult(Boolean isSuccess) {
                                        // On success, posting RefreshGoodsEvent triggers
                                        // onSubscribe above, which reloads page one without the
                                        // deleted item.
                                        if (isSuccess) {
                                            ToastUtils.showToast(_mActivity, "删除成功~");
                                            EventBus.getDefault().post(new RefreshGoodsEvent());
                                        } else _onError(null, "删除失败~");
                                    }

                                    @Override
                                    protected void _onError(String errorCode, String errorMsg) {
                                        ToastUtils.showToast(_mActivity, errorMsg);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                        ShopListFrag.this.dismissLoading();
                                    }
                                });
                    }
                }).show(getChildFragmentManager(), "deleteDialog");
    }

    @Override
    public void shareClick(GoodsEntity goods) {
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.STORE_GOODS_SHARE.getShareTag(), goods.getStoreProducts().getStoreAndProductAndCategoryId() + "", null)
                .subscribe(new RxSubscribe<ShareDataEntity>() {
                    @Override
                    protected void _onNext(ShareDataEntity shareEntity) {
                        handleShare(shareEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleShare(ShareDataEntity shareEntity) {
                        // Server share values are the defaults. The product's own share title,
                        // share details and cover image replace them when non-empty. For example,
                        // an empty product share title keeps the server title, while a product
                        // title "A" gives the title "A".
                        String title = shareEntity.getShareTitle();
                        String content = shareEntity.getShareExplain();
                        String icon = shareEntity.getSharePic();
                        String shareTitle = goods.getStoreProducts().getShareTitle();
                        title = TextUtils.isEmpty(shareTitle) ? title : shareTitle; //标题
                        String shareDetails = goods.getStoreProducts().getShareDetails();
                        content = TextUtils.isEmpty(shareDetails) ? content : shareDetails; //内容
                        // 商品的图片
                        if (!TextUtils.isEmpty(goods.getProductCoverImg())) icon = goods.getProductCoverImg();
                        // The link always comes from the server. The share result callbacks do
                        // nothing.
                        SharePlatformDialog.share(_mActivity, title, content, shareEntity.getShareUrl(), icon,new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(_mActivity, errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        ShopListFrag.this.dismissLoading();
                    }
                });
    }

    /**
     * Results are applied only when resultCode is RESULT_OK; other results are ignored after the
     * super call.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SORT) {
                ClassifyEcEntity ecClassificationDTO = data.getParcelable("extra_classify_ec_entity");
                // Needs both the returned category and the item remembered by sortClick; if either
                // is missing, nothing is sent.
                if (ecClassificationDTO == null || goodsEntity == null) return;
                showLoading();
                // Moves the remembered product into the chosen store category, then reloads
                // through RefreshGoodsEvent on success.
                RepoProvider.getInstance().getEcRepo().categoryBatchStroeProduct(goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId(), ecClassificationDTO.getStoreCategoryId())
                        .subscribe(new RxSubscribe<Boolean>() {
                            @Override
                            protected void _onNext(Boolean isSuccess) {
                                handleCategoryResult(isSuccess);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscription(d);
                            }

                            protected void handleCategoryResult(Boolean isSuccess) {
                                if (isSuccess) {
                                    ToastUtils.showToast(_mActivity, "分类成功~");
                                    EventBus.getDefault().post(new RefreshGoodsEvent());
                                } else _onError(null, "分类失败~");
                            }

                            @Override
                            protected void _onError(String errorCode, String errorMsg) {
                                ToastUtils.showToast(_mActivity, errorMsg);
                            }

                            @Override
                            protected void _onComplete() {
                                ShopListFrag.this.dismissLoading();
                            }
                        });
            } else if (requestCode == REQUEST_RECOMMEND) {
                // Copies the four recommendation and share fields onto the remembered item in
                // place, with no reload. notifyDataSetChanged redraws rows from that object, so
                // the change shows when it is the adapter's own item.
                StoreProductsEntity storeProducts = data.getParcelable("goodEntity");
                if (storeProducts == null || goodsEntity == null) return;
                goodsEntity.getStoreProducts().setRecommendLanguage(storeProducts.getRecommendLanguage());
                goodsEntity.getStoreProducts().setIsRecommend(storeProducts.isIsRecommend());
                goodsEntity.getStoreProducts().setShareTitle(storeProducts.getShareTitle());
                goodsEntity.getStoreProducts().setShareDetails(storeProducts.getShareDetails());
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Opens the merchant filter, fetching cities and merchants first if they are not cached.
     */
    @Override
    public void centerClick() {
        if (CollectionUtils.isEmpty(mListLocation)) {
            getCityList(storeId, false);
        } else {
            showMerchantDialog();
        }
    }

    /**
     * Builds the merchant choices. With no city chosen, it merges every city's merchants, skipping
     * null lists. With a city chosen, it uses that city's list, or an empty one if the key is not
     * in the map.
     */
    private void showMerchantDialog() {
        List<CitysEntity.BusinessBeanX.BusinessBean> businessBeanList;
        if (TextUtils.isEmpty(address)) {
            Iterator<Map.Entry<String, List<CitysEntity.BusinessBeanX.BusinessBean>>> iterator = mMapBusinessBeanX.entrySet().iterator();
            businessBeanList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, List<CitysEntity.BusinessBeanX.BusinessBean>> next = iterator.next();
                List<CitysEntity.BusinessBeanX.BusinessBean> value = next.getValue();
                if (value != null) businessBeanList.addAll(value);
            }
        } else {
            businessBeanList = mMapBusinessBeanX.get(address);
            if (businessBeanList == null) businessBeanList = new ArrayList<>();
        }
        // A synthetic "全部" row with no business id is put first; choosing it clears the merchant
        // filter.
        CitysEntity.BusinessBeanX.BusinessBean businessBean = new CitysEntity.BusinessBeanX.BusinessBean();
        businessBean.setBusinessName("全部");
        // Copies the list before inserting the "全部" row, so the lists stored in mMapBusinessBeanX
        // are left unchanged.
        List<CitysEntity.BusinessBeanX.BusinessBean> list = new ArrayList<>(businessBeanList);
        list.add(0, businessBean);
        new SelectSingleRowDialogT<CitysEntity.BusinessBeanX.BusinessBean>().setChooseCallback(new SelectSingleRowDialogT.SelectSingleCallback<CitysEntity.BusinessBeanX.BusinessBean>() {
            @Override
            public void choose(CitysEntity.BusinessBeanX.BusinessBean item) {
                handleBusiness(item);
            }

            public void handleBusiness(CitysEntity.BusinessBeanX.BusinessBean item) {
                // An empty id means the "全部" row was chosen, so the label reverts to the
                // placeholder.
                if (TextUtils.isEmpty(item.getBusinessId())) {
                    storeHeader.setCenterValue("商号筛选");
                    businessId = null;
                } else {
                    businessId = item.getBusinessId();
                    storeHeader.setCenterValue(item.getBusinessName());
                }
                // Any merchant change clears the category filter and restarts at page one.
                storeHeader.setIndustry("类目筛选");
                identityEntity = null;
                mPage = DEFAULT_PAGE_START;
                requestData();
            }
        }).show(getChildFragmentManager(), list);
    }

    @Override
    public void leftClick() {
        dialogCitys();
    }

    /**
     * Opens the category filter. The dialog and its callback are created once; the data is fetched
     * here only if the preload in initData left mIndustryDatas empty.
     */
    @Override
    public void rightClick() {
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity itemOne, IndustryListEntity.ChildsBean itemTwo) {
                    // The selection object is reused across choices and is only recreated after a
                    // city or merchant change sets it to null.
                    if (identityEntity == null) identityEntity = new IdentityEntity();
                    if (itemOne != null) {
                        identityEntity.setKey1(String.valueOf(itemOne.getId()));
                        identityEntity.setName1(itemOne.getTitle());
                    }
                    if (itemTwo != null) {
                        identityEntity.setKey2(String.valueOf(itemTwo.getId()));
                        identityEntity.setName2(itemTwo.getTitle());
                    } else {
                        identityEntity.setKey2(null);
                        identityEntity.setName2(null);
                    }
                    // Only the second-level name reaches the header.
                    setIndustryUI(identityEntity.getName1(), identityEntity.getName2());
                    mPage = DEFAULT_PAGE_START;
                    requestData();
                }
            });
        }
        if (CollectionUtils.isEmpty(mIndustryDatas)) {
            getIndustryList(true);
        } else
            mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
    }


    /**
     * name1 is unused. A second-level "全部" shows the placeholder label; any other name is shown as
     * is.
     */
    private void setIndustryUI(String name1, String name2) {
        if ("全部".equals(name2)) {
            storeHeader.setIndustry("类目筛选");
        } else {
            storeHeader.setIndustry(name2);
        }
    }

    /**
     * isShow is false for the silent preload and true when the user asked for the dialog. It
     * controls whether the dialog opens and whether errors are shown.
     */
    private void getIndustryList(boolean isShow) {
        RepoProvider.getInstance().getEcRepo().getCategoryList()
                .subscribe(new RxSubscribe<List<IndustryListEntity>>() {
                    @Override
                    protected void _onNext(List<IndustryListEntity> entities) {
                        handleIndustries(entities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleIndustries(List<IndustryListEntity> entities) {
                        // An empty or null response keeps the previous list. Otherwise the list is
                        // replaced, never appended, so repeated fetches do not duplicate entries.
                        if (!CollectionUtils.isEmpty(entities)) {
                            mIndustryDatas.clear();
                            // Adds a top-level "全部" entry with a single "全部" child, giving the
                            // user a way to pick no category.
                            IndustryListEntity industryListEntity = new IndustryListEntity();
                            industryListEntity.setTitle("全部");
                            ArrayList<IndustryListEntity.ChildsBean> childsBeanList = new ArrayList<>();
                            IndustryListEntity.ChildsBean childsBean = new IndustryListEntity.ChildsBean();
                            childsBean.setTitle("全部");
                            childsBeanList.add(childsBean);
                            industryListEntity.setChilds(childsBeanList);
                            mIndustryDatas.add(industryListEntity);
                            mIndustryDatas.addAll(entities);
                        }
                        // When the user asked for the dialog, it opens even if the fetch returned
                        // nothing, showing the data currently held.
                        if (isShow) {
                            mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        // Errors during the silent preload are not shown; rightClick will retry
                        // while the list is empty.
                        if (isShow) {
                            ToastUtils.showToast(_mActivity, errorMsg);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }
}
