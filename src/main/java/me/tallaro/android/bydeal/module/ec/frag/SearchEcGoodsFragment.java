/*
 * Runs a keyword search over e-commerce goods and lists the results in a paged RecyclerView. A
 * search header at the top starts a new search from the first page, clears the results, or closes
 * the screen, and scrolling to the end loads the next page. The fragment implements
 * EcBottomComponent.MenuClick, so it handles an item's recommend, sort, shelve, delete and share
 * actions. Most actions call the repository and, on success, update the listed GoodsEntity in
 * place, refresh the adapter and post a GoodsChangedEvent. Sort and recommend open another
 * fragment for a result, and the item they act on is kept in goodsEntity until onFragmentResult
 * applies the returned values.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.EcIndexDTO;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.StoreProductsEntity;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.GoodsChangedEvent;
import me.tallaro.android.bydeal.module.ec.adapter.ShopItemAdapter;
import me.tallaro.android.bydeal.module.ec.view.EcBottomComponent;
import me.tallaro.android.bydeal.module.law.frag.ConsultingDetailFrag;
import me.tallaro.android.bydeal.module.law.view.LawyerHeaderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索电商商品
 */
public class SearchEcGoodsFragment extends BaseRVFragment implements EcBottomComponent.MenuClick {


    /**
     * Request codes passed to startForResult; onFragmentResult uses them to tell the
     * category-picker result apart from the recommend-editor result.
     */
    private static final int REQUEST_SORT = 1;
    private static final int REQUEST_RECOMMEND = 2;

    /**
     * Search term from the header, reused by every page request, including load-more, until the
     * next search.
     */
    private String mKeyword;
    /**
     * Item that the last sort or recommend action was opened for; onFragmentResult writes the
     * returned values into it, so it always refers to the most recent such click.
     */
    private GoodsEntity goodsEntity;

    /**
     * The Bundle is empty; the fragment takes no arguments and gets its keyword from the search
     * header.
     */
    public static SearchEcGoodsFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchEcGoodsFragment f = new SearchEcGoodsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is given this fragment, which implements the MenuClick callbacks defined
        // below.
        return new ShopItemAdapter(this);
    }

    @Override
    protected void initData() {
        // The header serves as the search bar: onSearch, onCancel and onClear drive searching,
        // closing and clearing.
        LawyerHeaderView headView = new LawyerHeaderView(_mActivity);
        headView.setEtSearchHint("请输入您要搜索的商品名称");
        headView.setCallback(new LawyerHeaderView.Callback() {
            @Override
            public void onSearch(String keyword) {
                mKeyword = keyword;
                // Resetting to the first page before requesting keeps a new keyword from
                // continuing at the page number reached by the last search's load-more calls.
                mPage = DEFAULT_PAGE_START;
                requestData(true);
                // The empty view starts hidden, so a search result with no goods can show the "no
                // such goods" message; onClear hides it again.
                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                pop();
            }

            @Override
            public void onClear() {
                // Passing null to setNewData removes all listed results.
                mAdapter.setNewData(null);
                mAdapter.getEmptyView().setVisibility(View.GONE);
            }
        });

        addHeaderView(headView);
        //顶部分割线
        View line = new View(_mActivity);
        // A one-pixel-high full-width divider added under the top area.
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        llTop.addView(line);

        // StatusBarUtil makes the status bar translucent with alpha 0 and takes the search header
        // as the view to offset, so the header is not drawn under the status bar.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, headView);

        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity consultDetailEntity = (ConsultDetailEntity) adapter.getItem(position);
                if (consultDetailEntity == null) return;
                start(ConsultingDetailFrag.newInstance(consultDetailEntity.getUuid(), "MyConsultListFragment"));
            }
        });

        // Pull-to-refresh is off, so new results come only from a search and more results only
        // from load-more.
        setCanPullToRefresh(false);
        setItemDecoration(20);
        setEmptyView(R.mipmap.ic_goods_empty, "抱歉，没有此商品~");
        mAdapter.getEmptyView().setVisibility(View.GONE);
        // The soft keyboard opens on the search field right away so the user can type at once.
        KeyboardUtils.showSoftInput(headView.getEtSearch(), _mActivity);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity goodsEntity = (GoodsEntity) mAdapter.getData().get(position);
                if (goodsEntity == null) return;
                // The detail screen needs the store id and the combined store/product/category id
                // from store products, so an item without them does nothing on click.
                if (goodsEntity.getStoreProducts() == null) {
                    return;
                }
                start(GoodsDetailEcFrag.newInstance(goodsEntity.getStoreProducts().getStoreId(), "", goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId()));
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page number goes up before the request, so each load-more fetches the page after the
        // last one requested.
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {

    }

    /**
     * The loading dialog appears only when showDialog is true, as for a new search; load-more
     * passes false. The result page goes to loadMoreSuccess and an error goes to loadMoreFail.
     */
    private void requestData(boolean showDialog) {
        if (showDialog) showLoading();
        RepoProvider.getInstance().getEcRepo()
                .getStoreMainList(mKeyword, null, null, null, true, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleIndex((EcIndexDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is registered with the base fragment through
                        // addSubscription.
                        addSubscription(d);
                    }

                    protected void handleIndex(EcIndexDTO data) {

                        loadMoreSuccess(data.getResult());
                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        // The dialog is dismissed only if this request showed it, so a load-more
                        // completion does not close a dialog it never opened.
                        if (showDialog) dismissLoading();
                    }
                });
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        return true;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void recommendClick(boolean isRecommend, GoodsEntity goods) {
        // The item is remembered before the editor opens so that the REQUEST_RECOMMEND result can
        // be written back into it.
        this.goodsEntity = goods;
        startForResult(StoreRecommendFrag.newInstance(goods), REQUEST_RECOMMEND);
    }

    @Override
    public void sortClick(GoodsEntity goods) {
        this.goodsEntity = goods;
        // Opens the category manager for a result with true; the chosen category comes back under
        // REQUEST_SORT.
        startForResult(GoodsClassifyManageFrag.newInstance(true), REQUEST_SORT);
    }

    @Override
    public void shelvesClick(boolean isPutaway, GoodsEntity goods) {
        // Shelving an item on or off sends its combined store/product/category id and business id
        // and type; isPutaway true asks to shelve the item, false to take it off.
        showLoading();
        RepoProvider.getInstance().getEcRepo().outBatchStoreProduct(goods.getStoreProducts().getStoreAndProductAndCategoryId(), isPutaway, goods.getBusinessId(), goods.getBusinessType()).
                subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleOutBatch((OutBatchDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleOutBatch(OutBatchDTO dto) {
                        // Local state changes only when the server reports an update; otherwise
                        // the failure message is shown through _onError.
                        if (dto.isUpdate()) {
                            // The message is picked in three cases: off-shelf if isPutaway is
                            // false; if it is true and dto.isOne() is also true, the message that
                            // also mentions the preferential card; otherwise the plain on-shelf
                            // message.
                            ToastUtils.showToast(_mActivity, !isPutaway ? "商品下架成功~" : dto.isOne() ? "商品上架成功,该商号的“优惠卡”已发送到“小店优惠卡”频道~" : "商品上架成功~");
                            // The listed entity is changed in place and the list redrawn, so the
                            // new shelf state appears without reloading the search.
                            goods.getStoreProducts().setIsPutaway(isPutaway);
                            mAdapter.notifyDataSetChanged();
                            //设计商品上下架
                            EventBus.getDefault().post(new GoodsChangedEvent());
                        } else {
                            _onError(null, isPutaway ? "商品上架失败~" : "商品下架失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void deleteClick(GoodsEntity goods) {
        // Deletion runs only after the user confirms with the primary button of this dialog;
        // cancelling sends no request.
        CmDialogFragment
                .getInstance("您确定要删除该商品吗？",
                        "删除后商品将消失，如需查找，请到\n" +
                                "“发现-赚钱变现-分销选货频道”搜索",
                        getString(R.string.common_cancel), getString(R.string.common_ok))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        showLoading();
                        RepoProvider.getInstance().getEcRepo().delStoreProduct(goods.getStoreProducts().getStoreAndProductAndCategoryId()).
                                subscribe(new RxSubscribe() {
                                    @Override
                                    protected void _onNext(Object o) {
                                        handleDeleteResult((Boolean) o);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addSubscription(d);
                                    }

                                    protected void handleDeleteResult(Boolean success) {
                                        // On success, List.remove(Object) takes out the first
                                        // element equal to goods, and the adapter redraws the
                                        // shortened list.
                                        if (success) {
                                            ToastUtils.showToast(_mActivity, "删除成功~");
                                            mAdapter.getData().remove(goods);
                                            mAdapter.notifyDataSetChanged();
                                            //商铺商品删除成功
                                            EventBus.getDefault().post(new GoodsChangedEvent());
                                        } else {
                                            _onError(null, "删除失败~");
                                        }
                                    }

                                    @Override
                                    protected void _onError(String code, String error) {
                                        ToastUtils.showToast(_mActivity, error);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                        dismissLoading();
                                    }
                                });
                    }
                }).show(getChildFragmentManager(), "deleteDialog");

    }

    @Override
    public void shareClick(GoodsEntity goods) {
        // The share URL request sends the STORE_GOODS_SHARE tag with the combined id as a string.
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.STORE_GOODS_SHARE.getShareTag(),
                        String.valueOf(goods.getStoreProducts().getStoreAndProductAndCategoryId()), null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        shareWithData((ShareDataEntity) o);
                    }

                    // Title, body and cover start from the server's share data. The product's own
                    // share title and details replace the first two when not empty; for example a
                    // server title "A" stays "A" if the product's share title is empty and becomes
                    // "B" if it is "B". The cover and URL always come from the server.
                    protected void shareWithData(ShareDataEntity shareData) {
                        String title = shareData.getShareTitle();
                        String body = shareData.getShareExplain();
                        String cover = shareData.getSharePic();

                        //商品自定义的分享标题和内容优先
                        String shareTitle = goods.getStoreProducts().getShareTitle();
                        if (!TextUtils.isEmpty(shareTitle)) {
                            title = shareTitle;
                        }
                        String shareDetails = goods.getStoreProducts().getShareDetails();
                        if (!TextUtils.isEmpty(shareDetails)) {
                            body = shareDetails;
                        }
                        SharePlatformDialog.share(_mActivity, title, body, shareData.getShareUrl(),
                                cover, new PlatformActionListener() {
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
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or editor leaves the
        // item unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SORT) { //店铺分类返回
                // The category picker returns its choice under "extra_classify_ec_entity"; without
                // one, no request is made.
                final ClassifyEcEntity classifyEcEntity = data.getParcelable("extra_classify_ec_entity");
                if (classifyEcEntity != null) {
                    // The check comes before showLoading, so a missing item returns without
                    // leaving a dialog open.
                    if (goodsEntity == null) return;
                    showLoading();
                    // The category request sends the item's combined id and the chosen store
                    // category id. On success, the category name and id are copied into the listed
                    // item, so the list shows the new category without reloading.
                    RepoProvider.getInstance().getEcRepo().categoryBatchStroeProduct(goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId(), classifyEcEntity.getStoreCategoryId())
                            .subscribe(new RxSubscribe() {
                                @Override
                                protected void _onNext(Object o) {
                                    handleCategoryResult((Boolean) o);
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    addSubscription(d);
                                }

                                protected void handleCategoryResult(Boolean success) {
                                    if (success) {
                                        ToastUtils.showToast(_mActivity, "分类成功~");
                                        goodsEntity.getStoreProducts().setStoreCategoryName(classifyEcEntity.getStoreCategoryName());
                                        goodsEntity.getStoreProducts().setStorecCategoryId((classifyEcEntity.getStoreCategoryId()));
                                        mAdapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new GoodsChangedEvent());
                                    } else {
                                        _onError(null, "分类失败~");
                                    }
                                }

                                @Override
                                protected void _onError(String code, String error) {
                                    ToastUtils.showToast(_mActivity, error);
                                }

                                @Override
                                protected void _onComplete() {
                                    dismissLoading();
                                }
                            });
                }
            } else if (requestCode == REQUEST_RECOMMEND) {
                // The recommend editor returns a StoreProductsEntity under "goodEntity". Its
                // recommend language, recommend flag, share title and share details are copied
                // onto the remembered item. Those share fields are what shareClick later prefers
                // over the server's defaults.
                StoreProductsEntity product = data.getParcelable("goodEntity");
                if (product != null && goodsEntity != null) {
                    goodsEntity.getStoreProducts().setRecommendLanguage(product.getRecommendLanguage());
                    goodsEntity.getStoreProducts().setIsRecommend(product.isIsRecommend());
                    goodsEntity.getStoreProducts().setShareTitle(product.getShareTitle());
                    goodsEntity.getStoreProducts().setShareDetails(product.getShareDetails());
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    }
}
