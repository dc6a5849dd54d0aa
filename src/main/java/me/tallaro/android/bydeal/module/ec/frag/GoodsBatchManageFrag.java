/*
 * Lists a store category's goods page by page, with a select toggle on each item, and applies
 * batch actions to the selected ones. Selection lives in each GoodsEntity's selected flag. The
 * right title text selects or clears all items, and getIds turns the selected items into a
 * comma-separated id string. One footer button sends an out-batch request; the other opens
 * GoodsClassifyManageFrag, and a ClassifyEcHolder posted on the default EventBus triggers the
 * move. After either request succeeds, change events are posted and the selected items are dropped
 * from the list.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.ClassifyChangedEvent;
import me.tallaro.android.bydeal.module.ec.event.ClassifyEcHolder;
import me.tallaro.android.bydeal.module.ec.event.GoodsChangedEvent;
import me.tallaro.android.bydeal.module.ec.view.EcGoodsSelectCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 批量管理
 */
public class GoodsBatchManageFrag extends BaseRVFragment {

    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String EXTRA_ID = "extra_id";

    /**
     * Category whose goods are listed; it is passed to every page request.
     */
    private String storeCategoryId;

    public static GoodsBatchManageFrag newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        GoodsBatchManageFrag frag = new GoodsBatchManageFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.compt_ec_goods_select) {
            @Override
            protected void convert(BaseViewHolder helper, final GoodsEntity item) {
                // Each row is an EcGoodsSelectCompt, so the holder's item view is cast and filled
                // directly.
                EcGoodsSelectCompt itemView = (EcGoodsSelectCompt) helper.itemView;
                itemView.setData(item);
                itemView.setCallback(new EcGoodsSelectCompt.OnClickCallback() {
                    @Override
                    public void onSelect() {
                        // Flips the item's own flag, then redraws the whole list so the row shows
                        // its new state.
                        item.setSelected(!item.isSelected());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        // Registers only once even if initData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        storeCategoryId = getArguments().getString(EXTRA_ID);
        setCmTitleRightText("全选");
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.deal_mine_empty));
        // Adds the batch-action footer, then starts the first load.
        addFoot();
        autoRefresh();
    }

    @Override
    public void onRightTextClick() {
        // isSelectAll becomes true as soon as one item is unselected, and that value is then
        // written to every item. With three items, one of them unselected, all three become
        // selected; with all three already selected, all become unselected. An empty list is left
        // as it is.
        boolean isSelectAll = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!((GoodsEntity) mAdapter.getData().get(i)).isSelected()) {
                isSelectAll = true;
                break;
            }
        }
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            ((GoodsEntity) mAdapter.getData().get(j)).setSelected(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addFoot() {
        View footView = getLayoutInflater().inflate(R.layout.foot_goods_batch_manage, null);
        footView.findViewById(R.id.fl_create_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The out-batch button needs at least one selected item; the ids sent come from
                // the selected items only.
                if (!isMoveClassify())
                    ToastUtils.showToast(getContext(), "请选择要下架的商品");
                else
                    outBatchStoreProduct(getIds(mAdapter.getData()));
            }
        });
        footView.findViewById(R.id.fl_classify_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GoodsClassifyManageFrag with true; the move itself runs when a
                // ClassifyEcHolder event reaches onScubscribe.
                if (!isMoveClassify())
                    ToastUtils.showToast(getContext(), "请选择要移动到别的分类的商品");
                else
                    start(GoodsClassifyManageFrag.newInstance(true));
            }
        });
        addFooterView(footView);
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before requesting; pull-to-refresh resets it to DEFAULT_PAGE_START.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    // region 请求

    private void requestData() {
        // Requests one page of the category, passing the true argument through unchanged.
        RepoProvider.getInstance().getEcRepo()
                .getStoreProdyctByCategoreId(storeCategoryId, true, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onLoaded((List<GoodsEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onLoaded(List<GoodsEntity> goodsList) {
                        // Hands the page to loadMoreSuccess in the base class.
                        loadMoreSuccess(goodsList);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                        // After showing the message, also tells the base list that the load
                        // failed.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    // endregion

    @Subscribe
    public void onScubscribe(ClassifyEcHolder holder) {
        // Ignores events that carry no category; otherwise moves every selected item to that
        // category id.
        if (holder == null || holder.getClassifyEcEntity() == null)
            return;
        moveGoods(getIds(mAdapter.getData()), holder.getClassifyEcEntity().getStoreCategoryId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins, with commas, the ids of selected items that have store products. Selected items with
     * ids 11 and 12 first give "11,12,", and the trailing comma is cut to leave "11,12".
     * Unselected items and items without store products are skipped; an empty list or no selection
     * gives an empty string.
     */
    private String getIds(List<GoodsEntity> list) {

        if (CollectionUtils.isEmpty(list))
            return "";

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStoreProducts() == null)
                continue;
            //拿到其中被选中的的ID
            if (!list.get(i).isSelected())
                continue;

            sb.append(list.get(i).getStoreProducts().getStoreAndProductAndCategoryId());
            sb.append(",");
        }
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    // region 请求

    private void moveGoods(String ids, String categoryId) {
        RepoProvider.getInstance().getEcRepo()
                .categoryBatchStroeProduct(ids, categoryId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onMoved((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Shows a toast and posts both change events, then getNewList keeps only the
                    // unselected items, so the moved goods leave this list.
                    protected void onMoved(Boolean moved) {
                        ToastUtils.showToast(_mActivity, "批量移动成功");
                        EventBus.getDefault().post(new GoodsChangedEvent());
                        EventBus.getDefault().post(new ClassifyChangedEvent());
                        mAdapter.setNewData(getNewList());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    private void outBatchStoreProduct(String ids) {
        // The false and the two null arguments are passed unchanged.
        RepoProvider.getInstance().getEcRepo()
                .outBatchStoreProduct(ids, false, null, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onOutSuccess((OutBatchDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Same follow-up as after a move: a toast, both change events, and only
                    // unselected items kept.
                    protected void onOutSuccess(OutBatchDTO outBatchDTO) {
                        ToastUtils.showToast(_mActivity, "下架成功");
                        EventBus.getDefault().post(new GoodsChangedEvent());
                        EventBus.getDefault().post(new ClassifyChangedEvent());
                        mAdapter.setNewData(getNewList());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    // endregion

    private List<GoodsEntity> getNewList() {
        // Builds a new list of only the unselected items, used after a batch action so the
        // affected goods disappear without a reload.
        List<GoodsEntity> newList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            GoodsEntity goodsEntity = (GoodsEntity) mAdapter.getData().get(i);
            if (!goodsEntity.isSelected()) {
                newList.add(goodsEntity);
            }
        }
        return newList;
    }

    /**
     * 判断是否移动分类
     */
    private boolean isMoveClassify() {
        // True as soon as one item is selected; both footer buttons require it.
        boolean isMove = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (((GoodsEntity) mAdapter.getData().get(i)).isSelected()) {
                isMove = true;
                break;
            }
        }
        return isMove;
    }

    @Override
    protected String getTitle() {
        return "批量管理";
    }
}
