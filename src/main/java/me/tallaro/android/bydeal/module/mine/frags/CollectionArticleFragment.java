/*
 * Lists the user's saved news articles in a paged list whose rows slide open to reveal a delete
 * action. Loading goes through getData using the current mPage. Pull-to-refresh, login, and any
 * FavoriteChangedEvent reset to the first page, while load-more increments mPage. Tapping a row's
 * content opens the article on the parent fragment's navigation stack. The delete action asks for
 * confirmation, then removes the row only if the server reports success.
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
import me.tallaro.android.bydeal.module.index.frag.MasterArticleReplayFrag;
import me.tallaro.android.bydeal.module.mine.FavoriteChangedEvent;
import me.tallaro.android.bydeal.module.mine.adapter.CollectionArticleAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class CollectionArticleFragment extends BaseRVFragment {
    /**
     * Set in getAdapter and read in initData, so getAdapter must have run before initData is
     * called.
     */
    private CollectionArticleAdapter collectionArticleAdapter;

    @Override
    protected String getTitle() {
        return null;
    }


    public static CollectionArticleFragment newInstance() {
        Bundle args = new Bundle();
        CollectionArticleFragment fragment = new CollectionArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        collectionArticleAdapter = new CollectionArticleAdapter();
        return collectionArticleAdapter;
    }

    @Override
    protected void initData() {
        // Registration is needed for onSubscribe below to receive FavoriteChangedEvent, which
        // reloads the list from the first page.
        registerEventBus();
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时还没有记录~");
        // The slide-menu adapter gives two targets per row: the revealed menu, which deletes, and
        // the content, which opens the article.
        collectionArticleAdapter.setOnClickListener(new DeleteSlideMenuAdapter.OnItemActionListener() {
            @Override
            public void onMenuClick(int position) {
                dialogDelete(position);
            }

            @Override
            public void onContentClick(int position) {
                // The parent fragment must implement ISupportFragment or this cast throws. The
                // detail page is pushed on the parent's stack, not inside this embedded list.
                CollectionEntity collectionEntity = collectionArticleAdapter.getItem(position);
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MasterArticleReplayFrag.newInstance(collectionEntity.getSubjectKey()));
            }
        });
        autoRefresh();
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        super.onLogin(userEntity);
        // A new login resets paging, so the first page of the new account's favorites replaces the
        // list.
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Subscribe
    public void onSubscribe(FavoriteChangedEvent favoriteChangedEvent) {
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so getData fetches the next page. For example,
        // after page DEFAULT_PAGE_START it asks for DEFAULT_PAGE_START + 1.
        ++mPage;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    private void dialogDelete(final int position) {
        CmDialogFragment.getInstance("是否删除该收藏？").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // The position is captured when the menu is tapped and used again when the dialog
                // is confirmed.
                CollectionEntity collectionEntity = (CollectionEntity) mAdapter.getItem(position);
                deleteCollect(position, collectionEntity.getSubjectKey());
            }
        }).show(getFragmentManager(), null);
    }

    private void deleteCollect(final int position, String subjectKey) {
        RepoProvider.getInstance().getIndexRepo().addOrcancelFavoriteNews(subjectKey).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleDeleteResult((Boolean) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleDeleteResult(Boolean isDelete) {
                // Only a true result removes the row at the captured position. On false the list
                // is left unchanged and no message is shown.
                if (isDelete) {
                    mAdapter.remove(position);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    private void getData() {
        // Requests the "NEWS" favorites for the current page with DEFAULT_PAGE_SIZE rows, passing
        // null for the second filter argument.
        RepoProvider.getInstance().getProfileRepo().getFavoritePage("NEWS",null,mPage,DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleFavoritePage((List<CollectionEntity>) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleFavoritePage(List<CollectionEntity> list) {
                loadMoreSuccess(list);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);

                // Tells the list that the load failed, after the server's message has been shown.
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }
        });
    }
}
