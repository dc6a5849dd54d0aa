/*
 * Shows the store's goods in one store category as a paged list sorted by time, and handles the
 * per-item menu actions: recommend, move to another category, put on or take off the shelf, and
 * share. initData reads the category from the arguments and starts the first load; pull-to-refresh
 * and load-more set mPage and call requestData. The first non-empty result adds a sort header and
 * a batch-management footer. A menu tap stores the tapped item in goodsEntity, and
 * onFragmentResult applies the returned data to that item. A successful shelf or category change
 * posts two EventBus events and drops the item from the local list instead of reloading.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.GoodsStatusChangedEvent;
import me.tallaro.android.bydeal.module.ec.event.GoodsCategoryChangedEvent;
import me.tallaro.android.bydeal.module.ec.event.ClassifyGoodsRefreshEvent;
import me.tallaro.android.bydeal.module.ec.adapter.ShopItemAdapter;
import me.tallaro.android.bydeal.module.ec.view.EcBottomComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品管理 分类
 */

public class GoodsManageClassifyFrag extends BaseRVFragment implements EcBottomComponent.MenuClick {

    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String EXTRA_NAME = "extra_name";
    private static final String EXTRA_ID = "extra_id";
    private String storeCategoryName;
    private String storeCategoryId;
    private boolean isHeadAdded;
    private Drawable drawableUp;
    private Drawable drawableDown;
    private TextView tvHead;
    /**
     * Sort direction sent with every list request; starts false and is flipped only by a tap on
     * the header.
     */
    private boolean isUp;
    /**
     * Item whose menu was tapped most recently; the result of a child page started by
     * recommendClick or sortClick is applied to it in onFragmentResult.
     */
    private GoodsEntity goodsEntity;
    /**
     * Request codes passed to startForResult so onFragmentResult can tell the category picker's
     * result from the recommend page's result.
     */
    private static final int REQUEST_SORT = 1;
    private static final int REQUEST_RECOMMEND = 2;

    /**
     * Use this factory to create the fragment, because initData reads its arguments without a null
     * check.
     */
    public static GoodsManageClassifyFrag newInstance(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putString(EXTRA_NAME, name);
        GoodsManageClassifyFrag fragment = new GoodsManageClassifyFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new ShopItemAdapter(this, true);
    }

    @Override
    protected void initData() {

        // The isRegistered check stops a second registration of the same instance; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        storeCategoryId = getArguments().getString(EXTRA_ID);
        storeCategoryName = getArguments().getString(EXTRA_NAME);

        // The category name becomes the visible title, which is why getTitle returns an empty
        // string.
        this.setCmTitle(storeCategoryName);
        this.setItemDecoration(20);
        setEmptyView(R.mipmap.ic_shop_noproduct, "暂无商品，请到“待上架”挑选并上架商品");

        // Starts the first page load; the header and footer are added only after that load returns
        // goods.
        autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity goodsEntity = (GoodsEntity) mAdapter.getData().get(position);
                // Opens the goods detail with the store id, an empty second argument and the
                // item's combined store/product/category id.
                start(GoodsDetailEcFrag.newInstance(goodsEntity.getStoreProducts().getStoreId(), "", goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId()));
            }
        });
    }

    /**
     * 头部 时间排序
     */
    private void addHead() {
        // setCompoundDrawables uses the drawable's own bounds, so both arrows get explicit bounds
        // from their minimum size; without bounds they would not draw.
        drawableUp = getResources().getDrawable(R.mipmap.ic_goods_sort_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());

        drawableDown = getResources().getDrawable(R.mipmap.ic_goods_sort_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        View headView = getLayoutInflater().inflate(R.layout.head_goods_manage_classify, null);

        tvHead = headView.findViewById(R.id.tv_time_sort);

        // The whole header is the tap target: each tap flips the direction, swaps the arrow and
        // reloads from the first page with the new order.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isUp = !isUp;
                updateHeadSort(isUp);
                autoRefresh();
            }
        });
        addHeaderView(headView);

    }

    /**
     * This is the only place an arrow is set, so no arrow is applied by this code until the first
     * tap on the header.
     */
    private void updateHeadSort(boolean isUp) {
        tvHead.setCompoundDrawables(null, null, isUp ? drawableUp : drawableDown, null);
    }

    /**
     * 脚部 进入批量管理
     */
    private void addFoot() {
        View footView = getLayoutInflater().inflate(R.layout.foot_goods_manage_classify, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens batch management for the same category id this list shows.
                start(GoodsBatchManageFrag.newInstance(storeCategoryId));
            }
        });

        addFooterView(footView);
    }


    @Override
    protected void onLoadMore() {
        // Advances to the next page before requesting it; requestData always reads mPage.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resets to the first page so loadMoreSuccess receives page one again.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        // The query uses the current category, sort direction, page and the base class's page
        // size.
        RepoProvider.getInstance().getEcRepo().getStoreProdyctByCategoreId(storeCategoryId, isUp, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The repository emits an untyped Object, so the result is cast to the
                        // goods list here.
                        handleGoods((List<GoodsEntity>) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        // Lets the base list leave its loading state after a failed request.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base fragment's collection of
                        // subscriptions.
                        addSubscription(disposable);
                    }

                    protected void handleGoods(List<GoodsEntity> list) {
                        loadMoreSuccess(list);
                        // isHeadAdded makes sure the header and footer are added at most once, on
                        // the first response that leaves the adapter non-empty. If the list later
                        // becomes empty, they stay.
                        if (mAdapter.getData().size() > 0 && !isHeadAdded) {
                            addHead();
                            addFoot();
                            isHeadAdded = true;
                        }
                    }
                });
    }

    /**
     * Another screen can post ClassifyGoodsRefreshEvent to make this list reload.
     */
    @Subscribe
    public void onScubscribe(ClassifyGoodsRefreshEvent event) {
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void recommendClick(boolean recommend, GoodsEntity entity) {
        // Remembers the item, then opens the recommend page; its result returns under
        // REQUEST_RECOMMEND.
        goodsEntity = entity;
        startForResult(StoreRecommendFrag.newInstance(entity), REQUEST_RECOMMEND);
    }

    @Override
    public void sortClick(GoodsEntity entity) {
        goodsEntity = entity;
        // Opens the category page with true and waits for the chosen category under REQUEST_SORT.
        startForResult(GoodsClassifyManageFrag.newInstance(true), REQUEST_SORT);
    }

    @Override
    public void shelvesClick(final boolean isShelf, final GoodsEntity entity) {
        goodsEntity = entity;
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        // isShelf decides whether the item is put on or taken off the shelf. The item's business
        // id and type are sent with the change.
        RepoProvider.getInstance().getEcRepo().outBatchStoreProduct(entity.getStoreProducts().getStoreAndProductAndCategoryId(), isShelf, entity.getBusinessId(), entity.getBusinessType())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleOutBatch((OutBatchDTO) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleOutBatch(OutBatchDTO outBean) {
                        // Only a response flagged as updated counts as success.
                        if (outBean.isUpdate()) {
                            // Taking an item off the shelf always gives one message. Putting one
                            // on gives a longer message when isOne is true and a short one
                            // otherwise.
                            ToastUtils.showToast(_mActivity, isShelf ? (outBean.isOne() ? "商品上架成功,该商号的“优惠卡”已发送到“小店优惠卡”频道~" : "商品上架成功~") : "商品下架成功~");
                            EventBus.getDefault().post(new GoodsStatusChangedEvent());
                            EventBus.getDefault().post(new GoodsCategoryChangedEvent());
                            // The changed item is removed from the loaded data and the list is
                            // redrawn, with no new request.
                            mAdapter.getData().remove(entity);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A response that is not flagged as updated goes through _onError, so
                            // it is shown as the same kind of toast as a network error.
                            _onError(null, "商品上架失败~");
                        }
                    }
                });
    }

    @Override
    public void shareClick(final GoodsEntity entity) {
        showLoading();
        // Asks the server for share data, using the store-goods share tag and the item's combined
        // id as a string.
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.STORE_GOODS_SHARE.getShareTag(), String.valueOf(entity.getStoreProducts().getStoreAndProductAndCategoryId()), null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleShareData((ShareDataEntity) o);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleShareData(final ShareDataEntity shareDataEntity) {
                        String shareTitle = shareDataEntity.getShareTitle();
                        String shareDes = shareDataEntity.getShareExplain();
                        String sharePicUrl = shareDataEntity.getSharePic();

                        String shareUrl = shareDataEntity.getShareUrl();

                        //分享标题 和 分享说明
                        String productShareTitle = entity.getStoreProducts().getShareTitle();
                        String productShareExplain = entity.getStoreProducts().getShareDetails();
                        if (!TextUtils.isEmpty(productShareTitle)) {
                            shareTitle = productShareTitle;
                        }

                        if (!TextUtils.isEmpty(productShareExplain)) {
                            shareDes = productShareExplain;
                        }

                        // Opens the platform chooser with the merged title and description and the
                        // server's URL and picture.
                        SharePlatformDialog.share(_mActivity, shareTitle, shareDes, shareUrl, sharePicUrl, new PlatformActionListener() {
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
                });
    }

    @Override
    public void deleteClick(GoodsEntity entity) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result code is ignored, so a page closed without a result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SORT) {
                ClassifyEcEntity entity = data.getParcelable("extra_classify_ec_entity");
                // Needs both a returned category and a remembered item; otherwise nothing is sent.
                if (entity != null && goodsEntity != null) {
                    showLoading();
                    // Moves the remembered item into the chosen category.
                    RepoProvider.getInstance().getEcRepo().categoryBatchStroeProduct(goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId(), entity.getStoreCategoryId())
                            .subscribe(new RxSubscribe() {
                                @Override
                                protected void _onNext(Object o) {
                                    handleCategoryResult((Boolean) o);
                                }

                                @Override
                                protected void _onError(String errorCode, String message) {
                                    ToastUtils.showToast(_mActivity, message);
                                }

                                @Override
                                protected void _onComplete() {
                                    dismissLoading();
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    addSubscription(disposable);
                                }

                                protected void handleCategoryResult(Boolean success) {
                                    if (success) {
                                        ToastUtils.showToast(_mActivity, "分类成功~");
                                        EventBus.getDefault().post(new GoodsStatusChangedEvent());
                                        EventBus.getDefault().post(new GoodsCategoryChangedEvent());
                                        // The item now belongs to another category, so it is
                                        // dropped from this list.
                                        mAdapter.getData().remove(goodsEntity);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        _onError(null, "分类失败~");
                                    }
                                }
                            });
                }

            } else if (requestCode == REQUEST_RECOMMEND) {
                StoreProductsEntity entity = data.getParcelable("goodEntity");
                if (entity != null && goodsEntity != null) {
                    // Copies the recommend flag, recommend text and share text from the returned
                    // entity onto the item already in the adapter, then redraws so the row shows
                    // them.
                    goodsEntity.getStoreProducts().setRecommendLanguage(entity.getRecommendLanguage());
                    goodsEntity.getStoreProducts().setIsRecommend(entity.isIsRecommend());

                    goodsEntity.getStoreProducts().setShareTitle(entity.getShareTitle());
                    goodsEntity.getStoreProducts().setShareDetails(entity.getShareDetails());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
