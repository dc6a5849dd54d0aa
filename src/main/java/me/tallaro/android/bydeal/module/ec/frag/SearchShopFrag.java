/*
 * Shows a paged list of shops in one of two modes, chosen by a boolean argument: the user's
 * favorite stores, or store search results for a key. initData reads the argument and the stored
 * search key, registers for events and starts a refresh. Pull-to-refresh and load-more set or
 * advance mPage and then call loadData, which sends the request for the current mode. Results go
 * to loadMoreSuccess; errors show a toast and call loadMoreFail. In favorites mode rows can be
 * swiped and deleted after a confirm dialog, and a successful search also saves its key to a
 * search history in shared preferences.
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
import me.tallaro.android.bydeal.base.entity.ec.EcInfoEntity;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.DefaultTextHolder;
import me.tallaro.android.bydeal.module.ec.event.ShopListRefreshEvent;
import me.tallaro.android.bydeal.module.ec.adapter.SearchShopAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：搜索店铺，我的店铺
 */

public class SearchShopFrag extends BaseRVFragment {

    /**
     * True selects the favorites list and swipe-delete; false selects search. It is read from the
     * "isCollect" argument and stays false when the fragment has no arguments.
     */
    private boolean mIsCollect;
    private List<EcInfoEntity> mList = null;
    /**
     * Key passed to searchShop. It starts as the stored preference value and is replaced only by a
     * DefaultTextHolder event with non-empty text.
     */
    private String mSearchKey = null;

    /**
     * The flag is stored under "isCollect", the same key initData reads back.
     */
    public static SearchShopFrag newInstance(boolean isCollect) {

        Bundle args = new Bundle();
        args.putBoolean("isCollect", isCollect);
        SearchShopFrag fragment = new SearchShopFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SearchShopAdapter();
    }

    @Override
    protected void initData() {
        // mIsCollect must be set before autoRefresh below, because loadData picks the request type
        // from it.
        if (getArguments() != null) {
            mIsCollect = getArguments().getBoolean("isCollect");
        }
        // Reads "key" from the "temp" preference store, defaulting to "", so the first search uses
        // the last stored key.
        mSearchKey = (String) SpUtils.getValueFrom(getContext(),"temp","key","");
        registerEventBus();
        mList = new ArrayList<>();
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_shop_noproduct, "抱歉，没有相关小店~");
        autoRefresh();
        // Swipe handling is added only in favorites mode, the only mode whose rows can be deleted.
        if (mIsCollect) {
            mRecyclerView.addOnItemTouchListener(new SwipeItemLayout
                    .OnSwipeItemTouchListener(getContext()));
        }
        ((SearchShopAdapter) mAdapter).setOnSlideDeleteListener(new SearchShopAdapter.OnSlideDeleteListener() {
            @Override
            public void onMainClick(int position, EcInfoEntity entity) {
                // Opens the shop page through the fragment one level up in favorites mode and two
                // levels up in search mode, so each mode assumes its own nesting depth.
                if (mIsCollect) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MyShopMainFrag.newInstance(entity.getStoreId()));
                }else{
                    ((ISupportFragment) getParentFragment().getParentFragment()).getSupportDelegate().start(MyShopMainFrag.newInstance(entity.getStoreId()));
                }
            }


            // Deletion is not immediate; it goes through the confirm dialog first.
            @Override
            public void onDeleteClick(int position, EcInfoEntity entity) {

                dialogDelete(position, entity);
            }
        });

    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        // The page advances before the request, so the next page is fetched for the current mode.
        mPage++;
        loadData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resets to the first page so the list is reloaded from the start.
        mPage = DEFAULT_PAGE_START;
        loadData();
    }

    @Subscribe
    public void onSubscribe(ShopListRefreshEvent event){
        // Any non-null refresh event restarts from the first page and keeps the current mode and
        // key.
        if(event!=null){
            mPage = DEFAULT_PAGE_START;
            autoRefresh();
        }

    }
    @Subscribe
    public void onSubscribe(DefaultTextHolder holder) {
        // Empty or null text is ignored, so the current key and list stay as they are.
        if (holder != null && !TextUtils.isEmpty(holder.getText())) {
            mPage = DEFAULT_PAGE_START;
            mSearchKey = holder.getText();
            autoRefresh();
        }
    }

    private void loadData() {
        if (mIsCollect) {
            getCollect();
        } else {
            searchShop(mSearchKey);
        }
    }

    /**
     * 获取收藏小店数据
     */
    private void getCollect() {

        // Requests one page of favorites of type "STORE", using mPage and DEFAULT_PAGE_SIZE.
        RepoProvider.getInstance().getProfileRepo().getFavoritePage("STORE", null, mPage,
                DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed to the base class through addSubscription.
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleCollectPage((List<CollectionEntity>) o);
            }

            @Override
            protected void _onError(String reason, String message) {
                ToastUtils.showToast(getContext(), message);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            // A null page returns without calling loadMoreSuccess or loadMoreFail.
            protected void handleCollectPage(List<CollectionEntity> entities) {
                if (entities == null) {
                    return;
                }
                loadMoreSuccess(transform(entities));
            }
        });
    }

    /**
     * Converts each favorite's extendJson into a shop entity and skips entries whose JSON is null
     * or empty. For example, three favorites with one empty extendJson give two shops. A null
     * input gives an empty list.
     */
    private List<EcInfoEntity> transform(List<CollectionEntity> entities) {
        if (entities == null) {
            return new ArrayList<>();
        }
        List<EcInfoEntity> list = new ArrayList<>();
        for (CollectionEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.getExtendJson())) {
                list.add(JsonUtil.getInstance().fromJson(entity.getExtendJson(), EcInfoEntity.class));
            }
        }
        return list;
    }

    /**
     * 搜索小店
     */
    private void searchShop(String key) {
        // Searches stores by key with the two middle filters null, paged by mPage and
        // DEFAULT_PAGE_SIZE.
        RepoProvider.getInstance().getEcRepo().stores(key, null, null, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleSearchResult((List<EcInfoEntity>) o);
            }

            @Override
            protected void _onError(String reason, String message) {
                ToastUtils.showToast(getContext(), message);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            protected void handleSearchResult(List<EcInfoEntity> data) {
                if (data == null) {
                    return;
                }
                // Results are shown first; the search key is recorded in the history afterwards.
                loadMoreSuccess(data);
                // History is a JSON array of strings stored under "search_key", with "" as the
                // default.
                String historyStr = (String) SpUtils.getValue(getContext(), "search_key", "");
                List<String> list;
                if (historyStr != null) {
                    list = JsonUtil.getInstance().fromJsonList(historyStr, String.class);
                } else {
                    list = new ArrayList<>();
                }
                // 搜索历史去重后追加到末尾
                if (!TextUtils.isEmpty(key)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (key.equals(list.get(i))) {
                            list.remove(i);
                        }
                    }
                    // The newest key ends up last. For example, history [a, b] and key a gives [b,
                    // a] after removal and append.
                    list.add(key);
                    // The whole list is serialized back to JSON and overwrites the stored history.
                    SpUtils.putValue(getContext(), "search_key", JsonUtil.getInstance().toJson(list));
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteCollect(final int position, String storeId) {
        // The loading indicator shown here is dismissed only in _onComplete.
        showLoading();
        // Sends the userFavorite request for this store with type "STORE"; the Boolean result
        // decides whether the row is removed.
        RepoProvider.getInstance().getCircleRepo().userFavorite("STORE", storeId).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleDeleteResult((Boolean) o);
            }

            @Override
            protected void _onError(String reason, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void handleDeleteResult(Boolean res) {
                // On a false result the row stays and no toast is shown.
                if (res) {
                    // Removes the row by the position captured when the delete button was clicked.
                    mAdapter.remove(position);
                    ToastUtils.showToast(getContext(), "删除成功");
                }
            }
        });
    }

    /**
     * deleteCollect runs only when the dialog's primary button is pressed; dismissing the dialog
     * does nothing.
     */
    private void dialogDelete(final int position, final EcInfoEntity entity) {
        CmDialogFragment.getInstance("是否删除该收藏？")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteCollect(position, entity.getStoreId());
                    }
                }).show(getFragmentManager(), null);

    }

}
