/*
 * Shows merchant (business) search results for a keyword, fetched through findActMerchants 10 per
 * page. setKeyWord stores the keyword, resets mPage to 1 and fetches again once the adapter
 * exists, and onLoadMore moves to the next page, with responses routed to loadMoreSuccess or
 * loadMoreFail. Tapping a result stores the keyword as a "finder" SearchHistoryEntity if no match
 * is found, then passes a MerchantHomeFrag with "BUSINESS" and the entry's business id to the
 * grandparent fragment's support delegate. The footer passes CreateMerchantFrag.newInstance(false)
 * the same way, and the Realm handle lasts from initData until onDestroy.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.List;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.SearchHistoryEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.rating.view.EmptyResultView;
import me.yokeyword.fragmentation.ISupportFragment;

public class RatingMerchantResult extends BaseRVFragment {
    /**
     * The Bundle carries no arguments; the search text is supplied later through setKeyWord.
     */
    public static RatingMerchantResult newInstance() {
        Bundle bundle = new Bundle();
        RatingMerchantResult ratingSearchResult = new RatingMerchantResult();
        ratingSearchResult.setArguments(bundle);
        return ratingSearchResult;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * The current search text, used as the query and as the name of the stored history record; it
     * is null until setKeyWord runs.
     */
    private String keyword;
    /**
     * Realm handle owned by this fragment, read only by the item-click listener and closed in
     * onDestroy.
     */
    private Realm realm;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MerchantAdapter();
    }

    @Override
    protected void initData() {
        // Obtained first because the item-click listener registered below depends on it.
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        // Adds a one-pixel full-width divider to llTop above the results.
        View lineVie = new View(_mActivity);
        lineVie.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        lineVie.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llTop.addView(lineVie);
        // Sets a vertical LinearLayoutManager on the list before the decoration and the footer are
        // applied.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        setItemDecoration(2);
        // Only load-more paging is active, since pull-to-refresh is disabled and its handler is
        // empty.
        setCanPullToRefresh(false);
        // Footer offering to create a merchant when the wanted one is not in the results.
        EmptyResultView foot = new EmptyResultView(_mActivity);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is passed on only when both the parent and the grandparent are
                // ISupportFragment; otherwise the tap does nothing.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    Fragment fragment = parentFragment.getParentFragment();
                    if (fragment instanceof ISupportFragment) {
                        ((ISupportFragment) (fragment)).getSupportDelegate().start(CreateMerchantFrag.newInstance(false));
                    }
                }
            }
        });
        mAdapter.setFooterView(foot);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks for an existing "finder" record with this keyword so that repeated taps
                // after one search do not store duplicates.
                SearchHistoryEntity historyEntity = realm.where(SearchHistoryEntity.class).equalTo("type", "finder").equalTo("name", keyword).findFirst();
                if (historyEntity == null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            realm.copyToRealm(new SearchHistoryEntity(keyword, "finder"));

                        }
                    });

                }
                // The tapped MerchantSimpleEntity supplies the business id for the merchant home
                // page.
                MerchantSimpleEntity simpleEntity = (MerchantSimpleEntity) adapter.getItem(position);
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    Fragment fragment = parentFragment.getParentFragment();
                    if (fragment instanceof ISupportFragment) {
                        ((ISupportFragment) fragment).getSupportDelegate().start(MerchantHomeFrag.newInstance("BUSINESS", simpleEntity.getBusinessId()));
                    }
                }
            }
        });
        // Loads the first page with the keyword and mPage set so far.
        requestData();
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // Advances the page before fetching. For example, page 2 is requested after page 1 has
        // been shown.
        mPage += 1;
        requestData();
    }

    /**
     * Before initData the adapter is null, so only the keyword and page are stored, and initData's
     * own request uses them.
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        mPage = DEFAULT_PAGE_START;
        if (mAdapter != null)
            requestData();
    }

    /**
     * Unlike the freelance search, findActMerchants takes no extra type argument. The Disposable
     * is handed to addSubscription.
     */
    private void requestData() {
        RepoProvider.getInstance().getMerchantRepo().findActMerchants(keyword, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The untyped Object from RxSubscribe is cast to the merchant list.
                        showMerchantResults((List<MerchantSimpleEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showMerchantResults(List<MerchantSimpleEntity> data) {
                        // Responses that arrive while mAdapter is null are dropped.
                        if (mAdapter != null) {
                            loadMoreSuccess(data);
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // The server message is shown before the load-more footer is switched to
                        // its failed state.
                        if (mAdapter != null) {
                            ToastUtils.showToast(_mActivity, msg);
                            loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initData obtained the handle.
        if (realm != null)
            realm.close();
        super.onDestroy();

    }

}
