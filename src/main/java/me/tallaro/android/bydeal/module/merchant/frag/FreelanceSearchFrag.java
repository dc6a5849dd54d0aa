/*
 * Lets the user search personal merchant entries by keyword, then open the authentication screen
 * for one of them or for a new entry. The search header stores the keyword, resets the page and
 * calls doSearch. doSearch queries the merchant repository and passes the returned list to the
 * base class's loadMoreSuccess. Tapping a result checks its business status before opening
 * FreelanceAuthFragment. The footer opens that screen with no id. initData turns off both
 * pull-to-refresh and adapter load-more.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.tallaro.android.bydeal.module.merchant.view.SearchFooterView;
import me.tallaro.android.bydeal.module.merchant.view.SearchView;

public class FreelanceSearchFrag extends BaseRVFragment {

    private SearchView headerView;

    /**
     * Last submitted keyword, kept so that doSearch and onLoadMore query the same term for every
     * page.
     */
    private String keyWord;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FreelanceAdapter();
    }

    @Override
    protected void initData() {
        setCanPullToRefresh(false);
        headerView = new SearchView(_mActivity);
        headerView.setCallback(new SearchView.Callback() {
            @Override
            public void search(String keyword) {
                keyWord = keyword;
                // Resetting the page makes a new keyword start from the first page instead of
                // continuing the previous search's page count.
                mPage = DEFAULT_PAGE_START;
                doSearch();
            }

            @Override
            public void onClear() {
                // Hiding the empty view first means an emptied list does not show the no-result
                // hint after a clear.
                mAdapter.getEmptyView().setVisibility(View.GONE);
                mAdapter.setNewData(null);
            }
        });
        headerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
        addHeaderView(headerView);
        View view = new View(_mActivity);
        view.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llTop.addView(view);
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 1, 0));
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every item in the adapter's data is a FreelanceSimpleEntity,
                // which is the type doSearch delivers.
                FreelanceSimpleEntity entity = (FreelanceSimpleEntity) mAdapter.getData().get(position);
                // Calling equals on the constant keeps a null status from throwing. Only these two
                // statuses show a toast; any other status, including null, opens the
                // authentication screen with the entry's id.
                if ("status_auditTo".equals(entity.getBusinessStatus())) {
                    ToastUtils.showToast(_mActivity, "该商号认证审核中");
                } else if ("status_enabled".equals(entity.getBusinessStatus())) {
                    ToastUtils.showToast(_mActivity, "该商号已认证");
                } else {
                    start(FreelanceAuthFragment.newInstance(entity.getBusinessId()));
                }
            }
        });
        setEmptyView(R.mipmap.ic_empty_search, "未搜索到相关结果，请直接创建并认证");
        // The empty view stays hidden until a search response arrives, so an empty list does not
        // show the hint before the user has searched.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        SearchFooterView footerView = new SearchFooterView(_mActivity);
        footerView.setCallback(new SearchFooterView.Callback() {
            @Override
            public void create() {
                // A null id opens the authentication screen for creating a new entry rather than
                // an existing one.
                start(FreelanceAuthFragment.newInstance(null));
            }
        });
        addFooterView(footerView);
    }

    private void doSearch() {
        // The repository gets the literal "both", the current page and the default page size, so
        // the page value sets which slice comes back.
        RepoProvider.getInstance().getMerchantRepo().findActPersons(keyWord, "both", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<FreelanceSimpleEntity>>() {
            @Override
            protected void _onNext(List<FreelanceSimpleEntity> data) {
                showResult(data);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable with the base fragment lets it track this request
                // alongside its other subscriptions.
                addSubscription(disposable);
            }

            protected void showResult(List<FreelanceSimpleEntity> list) {
                // The empty view is shown only once data has arrived, so an empty result list then
                // displays the no-result hint.
                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                loadMoreSuccess(list);
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page is incremented before fetching, and the stored keyword is reused for the next
        // page.
        mPage++;
        doSearch();
    }

    @Override
    protected void onPullToRefresh() {

    }


    @Override
    protected String getTitle() {
        return "搜索个人商号";
    }




}
