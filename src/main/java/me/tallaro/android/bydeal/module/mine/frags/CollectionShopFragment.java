/*
 * Shows favourited merchants as a paged list whose rows slide open to a delete menu. Refresh, load
 * more, a MerchantRefreshEvent and a login each set mPage and call getData. getData requests
 * MERCHANT favourites and passes the raw CollectionEntity page straight to the adapter. A content
 * tap opens the merchant home through the parent fragment. A menu tap asks for confirmation, calls
 * favoriteMerchant with the item's subject key and type, and removes the row when the result is
 * true.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.mine.CollectionEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.slidemenu.DeleteSlideMenuAdapter;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.event.MerchantRefreshEvent;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.mine.adapter.CollectionShopAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class CollectionShopFragment extends BaseRVFragment {

    /**
     * This is the same instance that getAdapter returns to the base class, kept with its concrete
     * type so initData can attach the slide-menu listener; it stays null until getAdapter runs.
     */
    private CollectionShopAdapter collectionShopAdapter;

    public static CollectionShopFragment newInstance() {
        Bundle args = new Bundle();
        CollectionShopFragment fragment = new CollectionShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        collectionShopAdapter = new CollectionShopAdapter();
        return collectionShopAdapter;
    }

    @Override
    protected void initData() {
        registerEventBus();
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时还没有记录~");
        autoRefresh();

        collectionShopAdapter.setOnClickListener(new DeleteSlideMenuAdapter.OnItemActionListener() {
            @Override
            public void onMenuClick(int position) {
                dialogDelete(position);
            }

            @Override
            public void onContentClick(int position) {
                // The item is read at click time; its subject type and key identify the merchant
                // page to open.
                CollectionEntity entity = collectionShopAdapter.getItem(position);
                ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(MerchantHomeFrag.newInstance(entity.getSubjectType(), entity.getSubjectKey()));
            }
        });
    }

    @Subscribe
    public void onSubscribe(MerchantRefreshEvent event) {
        // Unlike the goods tab, the event is not null-checked and getData is called directly
        // instead of autoRefresh.
        this.mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        // The base login handling runs first, then the list reloads from the first page for the
        // new user.
        super.onLogin(userEntity);
        this.mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Override
    protected void onLoadMore() {
        // mPage must advance before getData because the request reads it.
        this.mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        this.mPage = DEFAULT_PAGE_START;
        getData();
    }

    private void getData() {
        // Requests one page of MERCHANT favourites of DEFAULT_PAGE_SIZE items at the current
        // mPage.
        RepoProvider.getInstance().getProfileRepo().getFavoritePage("MERCHANT", null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onFavoritesLoaded((List<CollectionEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // A failed request shows the server message and marks the load as failed,
                        // for refreshes as well as load-more.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void onFavoritesLoaded(List<CollectionEntity> entities) {
                        // There is no null check or conversion here; the adapter receives the
                        // CollectionEntity list as returned.
                        loadMoreSuccess(entities);
                    }
                });
    }

    private void dialogDelete(final int position) {
        CmDialogFragment.getInstance("是否删除该收藏？")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        // The item is read from mAdapter when the user confirms, not when the menu
                        // was tapped.
                        CollectionEntity entity = (CollectionEntity) mAdapter.getItem(position);
                        favorite(position, entity.getSubjectKey(), entity.getSubjectType());
                    }
                })
                .show(getFragmentManager(), null);
    }

    private void favorite(final int position, String merchantCode, String merchantType) {
        // The subject key is passed as the merchant code and the subject type as the merchant
        // type.
        RepoProvider.getInstance().getMerchantRepo().favoriteMerchant(merchantCode, merchantType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onFavoriteResult((Boolean) o);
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

                    protected void onFavoriteResult(Boolean result) {
                        // A true result removes the row at the captured position without a
                        // message; any other result leaves the list as it is.
                        if (result) {
                            mAdapter.remove(position);
                        }
                    }
                });
    }
}
