/*
 * Lists the products of one business, loading them from the EC repository ten at a time, and lets
 * the user add a product to their own store. newInstance packs the business id, name and type into
 * the arguments, and initData reads them back, sets the title and sends item clicks to
 * DistributionDetailFrag. Pull-to-refresh resets mPage to 1 and load-more increments it; both then
 * call requestData, which hands results to the base class's loadMoreSuccess and failures to
 * loadMoreFail. The adapter calls addGoods through its Callback, and a successful add removes that
 * row from the list.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.GoodsAddedEvent;
import me.tallaro.android.bydeal.module.ec.adapter.DistributionGoodAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class DistributionListFrag extends BaseRVFragment<GoodsEntity> implements DistributionGoodAdapter.Callback {

    /**
     * Set only in initData from the arguments. requestData sends this and businessType as the
     * query, so both stay null when the fragment has no arguments.
     */
    private String businessId;
    private String businessType;

    /**
     * The name is used only as the screen title; the id and type drive the product query.
     */
    public static ISupportFragment newInstance(String businessId, String businessName, String businessType) {
        DistributionListFrag frag = new DistributionListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("businessName", businessName);
        bundle.putString("businessId", businessId);
        bundle.putString("businessType", businessType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Passes this fragment as the adapter's Callback, so an add request from a row reaches
        // addGoods.
        return new DistributionGoodAdapter(this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Without arguments nothing is set up: no title, no click listener and no first load.
            return;
        }
        setCmTitle(arguments.getString("businessName"));
        businessId = arguments.getString("businessId");
        businessType = arguments.getString("businessType");
        autoRefresh();
        setEmptyView(R.mipmap.ic_goods_empty, "抱歉，没有相关商品");
        setItemDecoration(20);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from mAdapter rather than from the listener's adapter argument. A
                // null item is ignored.
                final GoodsEntity item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The detail screen gets the business id and type stored on the item, not this
                // fragment's fields.
                start(DistributionDetailFrag.newInstance(item.getProductId(), item.getBusinessType(), item.getBusinessId()));
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // Pages count from 1, which onPullToRefresh sets. After a refresh and two load-mores, the
        // request asks for page 3.
        mPage++;
        requestData();
    }

    private void requestData() {
        // Every request uses a fixed page size of 10.
        RepoProvider.getInstance().getEcRepo()
                .getProductListByIdAndType(businessId, businessType, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<GoodsEntity>>() {
                    @Override
                    protected void _onNext(List<GoodsEntity> goodsList) {
                        onProductsLoaded(goodsList);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the fragment through addSubscription, in
                        // both this query and the add call.
                        DistributionListFrag.this.addSubscription(d);
                    }

                    protected void onProductsLoaded(List<GoodsEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Any failure goes to loadMoreFail, whether a refresh or a load-more
                        // started the request, and the server message is shown as a toast.
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity, message);
                    }
                });
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting mPage before the request makes a refresh start again from the first page
        // instead of continuing the current count.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    @Override
    protected String getTitle() {
        // Returns an empty string; the visible title is the business name that initData sets
        // through setCmTitle.
        return "";
    }

    @Override
    public void addGoods(final GoodsEntity goods) {
        // A null product is dropped before showLoading runs, so no loading state is opened for it.
        if (goods ==null)return;
        showLoading();
        RepoProvider.getInstance().getEcRepo()
                .addProductToStore(goods.getBusinessId(), goods.getBusinessType(), goods.getProductId())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean result) {
                        onAddResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        DistributionListFrag.this.addSubscription(d);
                    }

                    protected void onAddResult(Boolean result) {
                        if (result) {
                            ToastUtils.showToast(_mActivity, "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
                            // List.remove(Object) drops the first row equal to goods, and
                            // notifyDataSetChanged then redraws the list without it.
                            mAdapter.getData().remove(goods);
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new GoodsAddedEvent());
                        } else {
                            // A false result reuses the error path with a null code. A null code
                            // never matches 1001, so it ends in a toast.
                            _onError(null,"添加失败");
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        // Closes the loading state that addGoods opened.
                        dismissLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Only code 1001 opens the dialog, whose primary button starts EcInfoFrag
                        // with a null argument. Every other code shows its message as a toast.
                        if ("1001".equals(code)) {
                            CmDialogFragment.getInstance("完善小店信息",
                                    "请先完善“小店信息”才可\n正式启动小店",
                                    "知道了", "去完善")
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            start(EcInfoFrag.newInstance(null));
                                        }
                                    })
                                    .show(getChildFragmentManager(), "");
                        } else {
                            ToastUtils.showToast(_mActivity, message);
                        }
                    }
                });
    }
}
