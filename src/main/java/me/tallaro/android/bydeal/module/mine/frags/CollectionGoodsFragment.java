/*
 * Shows the user's favourited goods as a paged list with swipe-to-delete rows. The base list
 * fragment's refresh and load-more hooks set mPage and call getData. getData requests GOODS
 * favourites, converts each record's extend JSON into a GoodsEntity and passes the page to
 * loadMoreSuccess. A GoodsRefreshEvent on the event bus restarts from the first page. Tapping a
 * row opens goods detail through the parent fragment; the delete action asks for confirmation,
 * calls userFavorite with the product id and removes the row when the result is true.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.goods.event.GoodsRefreshEvent;
import me.tallaro.android.bydeal.module.goods.frag.GoodsDetailFrag;
import me.tallaro.android.bydeal.module.mine.adapter.CollectionGoodsAdapter;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class CollectionGoodsFragment extends BaseRVFragment {

    private List<GoodsEntity> mList = null;

    public static CollectionGoodsFragment newInstance() {
        Bundle args = new Bundle();
        CollectionGoodsFragment fragment = new CollectionGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new CollectionGoodsAdapter();
    }

    @Override
    protected void initData() {
        // Registration is what lets the @Subscribe method below receive GoodsRefreshEvent.
        registerEventBus();
        mList = new ArrayList<>();
        setItemDecoration(AutoLayoutUtils.createItemDecoration(2));
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时还没有记录~");
        autoRefresh();
        // The SwipeItemLayout touch listener lets rows be swiped open to reveal the delete action
        // handled in onDeleteClick.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        ((CollectionGoodsAdapter) mAdapter).setOnSlideDeleteListener(new CollectionGoodsAdapter.OnSlideDeleteListener() {
            // The detail page is started on the parent's support delegate, so the parent must
            // implement ISupportFragment or the cast throws.
            @Override
            public void onMainClick(int position, GoodsEntity goodsEntity) {
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(GoodsDetailFrag.newInstance(goodsEntity.getProductId()));
            }

            @Override
            public void onDeleteClick(int position, GoodsEntity goodsEntity) {
                dialogDelete(position, goodsEntity);
            }
        });
    }

    @Subscribe
    public void onSubscribe(GoodsRefreshEvent event) {
        if (event != null) {
            // The page is reset before autoRefresh so the reload starts from the first page and
            // not from wherever load-more left it.
            mPage = DEFAULT_PAGE_START;
            autoRefresh();
        }
    }

    @Override
    protected void onLoadMore() {
        // getData reads mPage when it builds the request, so the page must advance before the
        // call.
        this.mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        this.mPage = DEFAULT_PAGE_START;
        getData();
    }

    private void getData() {
        // Each call fetches one page of GOODS favourites of DEFAULT_PAGE_SIZE items at the current
        // mPage.
        RepoProvider.getInstance().getProfileRepo().getFavoritePage("GOODS", null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onFavoritesLoaded((List<CollectionEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the disposable to the base fragment so this request is tracked
                        // with its other subscriptions.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The same loadMoreFail is reported whether the failed request was a
                        // refresh or a load-more.
                        ToastUtils.showToast(getContext(), message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void onFavoritesLoaded(List<CollectionEntity> entities) {
                        // A null page is dropped silently: neither loadMoreSuccess nor
                        // loadMoreFail is called.
                        if (entities == null) return;
                        loadMoreSuccess(transform(entities));
                    }
                });
    }

    /**
     * Records with an empty extend JSON are skipped, so the result can be shorter than the page;
     * for example, 10 records with 2 empty ones yield 8 goods. The product name from the JSON is
     * replaced by the favourite's subject name.
     */
    private List<GoodsEntity> transform(List<CollectionEntity> entities) {
        if (entities == null) return new ArrayList<>();
        List<GoodsEntity> list = new ArrayList<>();
        for (CollectionEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.getExtendJson())) {
                GoodsEntity goodsEntity = JsonUtil.getInstance().fromJson(entity.getExtendJson(), GoodsEntity.class);
                goodsEntity.setProductName(entity.getSubjectName());
                list.add(goodsEntity);
            }
        }
        return list;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * 删除收藏
     */
    private void deleteCollect(final int position, String productKey) {
        // The loading indicator shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getCircleRepo().userFavorite("GOODS", productKey)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void onDeleteResult(Boolean result) {
                        // Only a true result removes the row. It uses the position captured when
                        // the dialog was opened. A false result leaves the list unchanged and
                        // shows no message.
                        if (result) {
                            mAdapter.remove(position);
                            ToastUtils.showToast(getContext(), "删除成功");
                        }
                    }
                });
    }

    /**
     * Deletion happens only when the dialog's primary button is pressed; the position and entity
     * are fixed when the dialog opens.
     */
    private void dialogDelete(final int position, final GoodsEntity entity) {
        CmDialogFragment.getInstance("是否删除该收藏？")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteCollect(position, entity.getProductId());
                    }
                })
                .show(getFragmentManager(), null);
    }
}
