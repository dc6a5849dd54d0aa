/*
 * Shows a paged list of goods in one of two modes, fixed by the "isCollect" argument: the user's
 * saved "STOREGOODS" favorites, or search results for a keyword. initData reads the mode and the
 * last keyword from the "temp" preference file, then calls autoRefresh. Paging goes through
 * onPullToRefresh and onLoadMore, which set mPage and call loadData. loadData routes to getCollect
 * or searchGoods, and both hand their rows to loadMoreSuccess. A DefaultTextHolder event replaces
 * the keyword and a RefreshEvent reloads from the first page. A successful search also rewrites
 * the "search_key" history list that the history screen reads, and in favorites mode rows can be
 * swiped and deleted after a confirm dialog.
 */
package me.tallaro.android.bydeal.module.ec.frag;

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
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextHolder;
import me.tallaro.android.bydeal.module.ec.event.RefreshEvent;
import me.tallaro.android.bydeal.module.ec.adapter.LookForDiscountAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class SearchGoodsFrag extends BaseRVFragment {

    /**
     * Mode flag taken from the arguments; it decides the data source, whether swipe-delete is
     * enabled, and which ancestor fragment opens the detail page.
     */
    private boolean mIsCollect;
    private List<GoodsEntity> mList = null;
    /**
     * Keyword for search mode; seeded from the "temp" preferences and later replaced by non-empty
     * DefaultTextHolder events, so it can be an empty string on the first load.
     */
    private String mSearchKey = null;

    /**
     * The mode travels in the fragment arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static SearchGoodsFrag newInstance(boolean isCollect) {
        Bundle args = new Bundle();
        args.putBoolean("isCollect", isCollect);
        SearchGoodsFrag fragment = new SearchGoodsFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new LookForDiscountAdapter();
    }


    @Override
    protected String getTitle() {
        return null;
    }


    @Override
    protected void initData() {
        if (getArguments() != null)
            mIsCollect = getArguments().getBoolean("isCollect");
        // Reads the keyword that the search screen stored under "temp"/"key" before this list was
        // created; when nothing is stored it defaults to "".
        mSearchKey = (String) SpUtils.getValueFrom(getContext(), "temp", "key", "");
        // Registration is what lets the two @Subscribe handlers below receive RefreshEvent and
        // DefaultTextHolder posts.
        registerEventBus();
        mList = new ArrayList<>();
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_shop_noproduct, "抱歉，没有相关商品~");
        autoRefresh();
        // Swipe touch handling is added only for favorites, the only mode whose rows offer a
        // delete action.
        if (mIsCollect) {
            mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }
        ((LookForDiscountAdapter) mAdapter).setIsCollect(mIsCollect);
        ((LookForDiscountAdapter) mAdapter).setOnSlideDeleteListener(new LookForDiscountAdapter.OnSlideDeleteListener() {
            // In favorites mode the row carries storeId and productId directly and the parent
            // fragment starts the detail page. In search mode the ids come from the nested
            // store-products object and the fragment two levels up starts it, because this list
            // sits one level deeper in that case.
            @Override
            public void onMainClick(int position, GoodsEntity item) {
                //收藏
                if (mIsCollect)
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(GoodsDetailEcFrag.newInstance(item.getStoreId(), null, item.getProductId()));
                else
                    //搜索商品 - 商品
                    ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(GoodsDetailEcFrag.newInstance(item.getStoreProducts().getStoreId(), null, item.getStoreProducts().getStoreAndProductAndCategoryId()));
            }

            @Override
            public void onDeleteClick(int position, GoodsEntity item) {
                dialogDelete(position, item);
            }
        });
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        loadData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        loadData();
    }

    @Subscribe
    public void onSubscribe(RefreshEvent event) {
        // The event's contents are ignored; any RefreshEvent restarts loading from the first page.
        if (event != null) {
            mPage = DEFAULT_PAGE_START;
            autoRefresh();
        }
    }

    @Subscribe
    public void onSubscribe(DefaultTextHolder event) {
        // Empty text is ignored, so clearing the search box (which posts "") keeps the current
        // keyword and results.
        if (event == null || TextUtils.isEmpty(event.getText())) return;
        mPage = DEFAULT_PAGE_START;
        mSearchKey = event.getText();
        autoRefresh();
    }

    /**
     * Both sources share mPage and DEFAULT_PAGE_SIZE, and each ends in loadMoreSuccess or
     * loadMoreFail.
     */
    private void loadData() {
        if (mIsCollect) {
            getCollect();
        } else {
            searchGoods(mSearchKey);
        }

    }

    private void searchGoods(final String keyword) {
        // Queries by keyword for the current page; the remaining filter arguments are passed as
        // the fixed values shown.
        RepoProvider.getInstance().getEcRepo().getSelectGoodList(keyword, null, null, String.valueOf(1), mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onGoodsLoaded((List<GoodsEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                // Shows the server's message and reports the page as failed to the base list.
                ToastUtils.showToast(getContext(), message);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            // A null result is dropped without calling loadMoreSuccess or loadMoreFail and without
            // touching history. History is a JSON array of strings under "search_key". The keyword
            // is removed where it already occurs and then appended, so the newest search is last:
            // ["a","b"] searched with "a" becomes ["b"], then ["b","a"].
            protected void onGoodsLoaded(List<GoodsEntity> goodsEntityList) {
                if (goodsEntityList == null) return;
                loadMoreSuccess(goodsEntityList);
                String historyStr = (String) SpUtils.getValue(getContext(), "search_key", "");
                List<String> history;
                if (!TextUtils.isEmpty(historyStr)) {
                    history = JsonUtil.getInstance().fromJsonList(historyStr, String.class);
                } else {
                    history = new ArrayList<>();
                }
                // Empty keywords are never recorded in history.
                if (!TextUtils.isEmpty(keyword)) {
                    for (int i = 0; i < history.size(); i++) {
                        if (keyword.equals(history.get(i))) {
                            history.remove(i);
                        }
                    }
                    history.add(keyword);
                    SpUtils.putValue(getContext(), "search_key", JsonUtil.getInstance().toJson(history));
                }
            }
        });

    }

    private void getCollect() {
        // Loads one page of the user's favorites of type "STOREGOODS"; the null argument is passed
        // through as shown.
        RepoProvider.getInstance().getProfileRepo().getFavoritePage("STOREGOODS", null, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onCollectLoaded((List<CollectionEntity>) o);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
                loadMoreFail();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onComplete() {

            }

            protected void onCollectLoaded(List<CollectionEntity> collectionList) {
                // A null page is ignored; otherwise each favorite is converted to a GoodsEntity
                // before reaching the list.
                if (collectionList == null) return;
                loadMoreSuccess(transform(collectionList));
            }
        });
    }

    /**
     * Builds goods rows by parsing each favorite's extendJson as a GoodsEntity and overwriting its
     * product name with the favorite's subjectName. Favorites with empty extendJson are skipped,
     * so 3 favorites with one empty payload yield 2 rows. A null input gives an empty list.
     */
    private List<GoodsEntity> transform(List<CollectionEntity> collectionList) {
        if (collectionList == null) return new ArrayList<>();
        List<GoodsEntity> dataList = new ArrayList<>();
        for (CollectionEntity each : collectionList) {
            if (TextUtils.isEmpty(each.getExtendJson())) continue;
            GoodsEntity entity = JsonUtil.getInstance().fromJson(each.getExtendJson(), GoodsEntity.class);
            entity.setProductName(each.getSubjectName());
            dataList.add(entity);
        }
        return dataList;
    }

    /**
     * Calls userFavorite with the same "STOREGOODS" type and the subject id. The position is the
     * one captured when the dialog opened, and it is used to remove the row when the call returns
     * true.
     */
    private void deleteCollect(final int position, String subjectId) {
        showLoading();
        RepoProvider.getInstance().getCircleRepo().userFavorite("STOREGOODS", subjectId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onDeleteSuccess((Boolean) o);
            }

            @Override
            protected void _onError(String errorCode, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onComplete() {
                // The loading indicator shown at the start is dismissed here, on completion.
                dismissLoading();
            }

            protected void onDeleteSuccess(Boolean aBoolean) {
                // A false result leaves the list unchanged and shows no message.
                if (aBoolean) {
                    mAdapter.remove(position);
                    ToastUtils.showToast(getContext(), "删除成功");
                }
            }
        });

    }

    /**
     * Asks for confirmation first; on the primary button the item's productId is sent as the
     * subject id to delete.
     */
    private void dialogDelete(final int position, final GoodsEntity entity) {
        CmDialogFragment.getInstance("是否删除该收藏？").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                deleteCollect(position, entity.getProductId());
            }
        }).show(getFragmentManager(), null);
    }


}
