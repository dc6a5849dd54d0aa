/*
 * Shows freelance search results for a keyword, fetched from the merchant repo 10 per page with
 * "both" as the second argument. setKeyWord stores the keyword, resets mPage to 1 and fetches
 * again once the adapter exists, and onLoadMore moves to the next page. Every response goes to the
 * base class through loadMoreSuccess or loadMoreFail. Tapping a result stores the keyword as a
 * "finder" SearchHistoryEntity when no matching record is found, then passes a MerchantHomeFrag
 * for that entry to the grandparent fragment's support delegate. The footer passes a
 * CreateFreelanceFrag to the same delegate, and the Realm handle lasts from initData until
 * onDestroy.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.List;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.SearchHistoryEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.rating.view.EmptyResultView;
import me.yokeyword.fragmentation.ISupportFragment;

//个体户搜索结果
public class RatingFreelanceResult extends BaseRVFragment {

    /**
     * The Bundle is empty and no arguments are read back, so the keyword always arrives later
     * through setKeyWord.
     */
    public static RatingFreelanceResult newInstance() {
        Bundle bundle = new Bundle();
        RatingFreelanceResult ratingFreelanceResult = new RatingFreelanceResult();
        ratingFreelanceResult.setArguments(bundle);
        return ratingFreelanceResult;
    }
    @Override
    protected String getTitle() {
        return null;
    }

    private CmDialogFragment dialogFragment;
    /**
     * Holds the current search text, used both as the query for findActPersons and as the name of
     * the history record; it stays null until setKeyWord runs.
     */
    private String keyword;
    /**
     * Realm handle owned by this fragment; it is only used by the item-click listener and is
     * closed in onDestroy.
     */
    private Realm realm;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FreelanceAdapter();
    }

    @Override
    protected void initData() {
        // The handle is obtained before any listener is attached, because the item-click handler
        // below reads it.
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        // Builds a full-width divider one pixel high and places it in llTop above the list.
        View lineVie = new View(_mActivity);
        lineVie.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        lineVie.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llTop.addView(lineVie);
        setItemDecoration(2);
        // Pull-to-refresh is turned off, and onPullToRefresh is empty, so load-more paging is the
        // only way to fetch more data.
        setCanPullToRefresh(false);
        // The footer sits under the results, so a user who can't find the entry they want can tap
        // it to create one.
        EmptyResultView foot = new EmptyResultView(_mActivity);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks up two levels: the tap only has an effect when both the parent and the
                // grandparent are ISupportFragment. Otherwise it is silently ignored.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    Fragment fragment = parentFragment.getParentFragment();
                    if (fragment instanceof ISupportFragment) {
                        ((ISupportFragment) fragment).getSupportDelegate().start(new CreateFreelanceFrag());
                    }
                }

            }
        });
        mAdapter.setFooterView(foot);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks for an existing "finder" record with the current keyword so that tapping
                // several results for one search stores only one history entry.
                SearchHistoryEntity historyEntity = realm.where(SearchHistoryEntity.class).equalTo("type", "finder").equalTo("name", keyword).findFirst();
                if (historyEntity == null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            realm.copyToRealm(new SearchHistoryEntity(keyword, "finder"));
                        }
                    });

                }
                // position comes from the adapter's own callback, so getItem returns the tapped
                // FreelanceSimpleEntity, whose business id is passed with "PERSON".
                FreelanceSimpleEntity entity = (FreelanceSimpleEntity) adapter.getItem(position);
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    Fragment fragment = parentFragment.getParentFragment();
                    if (fragment instanceof ISupportFragment) {
                        ((ISupportFragment) fragment).getSupportDelegate().start(MerchantHomeFrag.newInstance("PERSON", entity.getBusinessId()));
                    }
                }
            }
        });
        // Requests the first page right away, using whatever keyword and mPage are set at this
        // point.
        requestData();
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request. For example, after page 1 has been shown,
        // reaching the end asks for page 2 with 10 items.
        mPage += 1;
        requestData();
    }

    /**
     * Safe to call before the view exists: while mAdapter is null only the keyword and page are
     * stored, and initData's requestData later picks them up.
     */
    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        mPage = DEFAULT_PAGE_START;
        if (mAdapter != null)
            requestData();
    }

    /**
     * The subscription is handed to addSubscription so the base fragment holds the Disposable.
     */
    private void requestData() {
        RepoProvider.getInstance().getMerchantRepo().findActPersons(keyword, "both", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // RxSubscribe delivers an untyped Object, so it is cast to the result list
                        // here.
                        showFreelanceResults((List<FreelanceSimpleEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showFreelanceResults(List<FreelanceSimpleEntity> data) {
                        // The mAdapter check skips responses that arrive when there is no adapter.
                        if (mAdapter != null)
                            loadMoreSuccess(data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        // On failure the load-more footer is marked as failed and the server
                        // message is shown as a toast.
                        if (mAdapter != null) {
                            loadMoreFail();
                            ToastUtils.showToast(_mActivity, msg);
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed before initData ever obtained the
        // handle.
        if (realm != null)
            realm.close();
        super.onDestroy();
    }
}
