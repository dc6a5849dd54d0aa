/*
 * Searches merchants by keyword and lets the user act on a result, in one of two modes chosen by
 * the isFormHtml argument. A SearchView header starts each search from the first page, and a
 * footer offers to create a new merchant. Results fill a MerchantAdapter whose empty view stays
 * hidden until the first reply arrives. In the default mode a tap opens the auth form unless the
 * merchant is under audit or already enabled. With isFormHtml set, a tap sends a claim request
 * instead; on success it returns RESULT_OK to the previous fragment and pops.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.tallaro.android.bydeal.module.merchant.view.SearchFooterView;
import me.tallaro.android.bydeal.module.merchant.view.SearchView;
import me.tallaro.android.bydeal.module.rating.frags.CreateMerchantFrag;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class MerchantSearchFrag extends BaseRVFragment{

    private SearchView headerView;
    /**
     * Held in a field so its own primary-button listener can dismiss it.
     */
    private CmDialogFragment dialogFragment;

    public static MerchantSearchFrag newInstance(boolean isFormHtml) {
        Bundle args =  new Bundle();
        args.putBoolean("isFormHtml", isFormHtml);
        MerchantSearchFrag fragment =  new MerchantSearchFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private String mKeyWord;
    /**
     * Read once in initData from the arguments, and false when the argument is absent.
     */
    private boolean isFormHtml;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MerchantAdapter();
    }

    @Override
    protected String getTitle() {
        return "搜索商号";
    }

    @Override
    protected void initData() {
        isFormHtml = getArguments().getBoolean("isFormHtml", false);
        headerView = new SearchView(_mActivity);
        headerView.setCallback(new SearchView.Callback() {

            @Override
            public void search(String key) {
                // Every new search restarts at the first page with the new keyword.
                mKeyWord = key;
                mPage = DEFAULT_PAGE_START;
                doSearch();
            }

            @Override
            public void onClear() {
                // Clearing hides the empty view as well as the data, so a cleared box shows no "no
                // results" message.
                mAdapter.getEmptyView().setVisibility(View.GONE);
                mAdapter.setNewData(null);
            }
        });
        headerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
        addHeaderView(headerView);
        View lineView = new View(_mActivity);
        lineView.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // A one-pixel line is appended to llTop to divide it from the list.
        llTop.addView(lineView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The bottom gap uses AutoLayoutUtils.scale(1), so it follows the layout scaling
                // rather than a fixed pixel count.
                outRect.bottom = AutoLayoutUtils.scale(1);
            }
        });
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In claim mode the status checks are skipped and any tapped merchant is sent for
                // claiming. Otherwise a merchant with status_auditTo or status_enabled only gets a
                // toast, and every other status opens the auth form for its business id.
                MerchantSimpleEntity merchant = (MerchantSimpleEntity) mAdapter.getData().get(position);
                if (isFormHtml)
                    updatePartnerEntryByUserId (merchant);
                else if ("status_auditTo".equals(merchant.getBusinessStatus())) {
                    ToastUtils.showToast(_mActivity,"该商号认证审核中");
                } else if ("status_enabled".equals(merchant.getBusinessStatus())) {
                    ToastUtils.showToast(_mActivity,"该商号已认证");
                } else {
                    start(MerchantAuthFragment.newInstance(merchant.getBusinessId()));
                }
            }
        });
        setEmptyView(R.mipmap.ic_empty_search,"未搜索到相关结果，请直接创建并认证");
        SearchFooterView footerView = new SearchFooterView(_mActivity);
        footerView.setTipAndText("还没找到商号？", "创建商号");
        footerView.setCallback(new SearchFooterView.Callback() {
            @Override
            public void create() {
                // In claim mode the create page opens with true. Otherwise an auth form opens
                // without a business id, unlike the item path, which passes one.
                if(isFormHtml)
                    start(CreateMerchantFrag.newInstance(true));
                else
                    start(new MerchantAuthFragment());
            }
        });
        addFooterView(footerView);
        // Pull-to-refresh is off and onPullToRefresh is empty, so results change only through the
        // search callback.
        setCanPullToRefresh(false);
        // Hidden until loadMerchants shows it, so no "no results" message appears before the first
        // search.
        mAdapter.getEmptyView().setVisibility(View.GONE);
    }

    /***
     * 认领商家
     * @param merchant 商家
     */

    private void updatePartnerEntryByUserId (MerchantSimpleEntity merchant) {
        // The loading indicator is dismissed only in _onComplete. The error path shows just the
        // toast.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().updatePartnerEntryByUserId(merchant.getBusinessId())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleBindResult((Boolean) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * On true the user sees a toast, and an empty bundle is returned with RESULT_OK before
     * popping. On false a dialog explains the failure, and its single primary button closes it.
     */
    protected void handleBindResult(boolean result) {
        if (result) {
            ToastUtils.showToast(_mActivity, "认领成功");
            setFragmentResult(RESULT_OK, new Bundle());
            pop();
        } else {
            dialogFragment = CmDialogFragment
                    .getInstance("添加失败","该商家被认领次数已达上限", null, "知道了")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            dialogFragment.dismiss();
                        }
                    });
            dialogFragment.show(getChildFragmentManager(), "");
        }
    }

    private void doSearch() {
        // Only a first-page search shows the loading indicator, and _onComplete dismisses it under
        // the same check. Once onLoadMore has raised mPage, a later page neither shows nor
        // dismisses it.
        if (mPage == DEFAULT_PAGE_START)
            showLoading();
        RepoProvider.getInstance().getMerchantRepo().findActMerchants(mKeyWord,mPage,DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object merchantSimpleEntities) {
                        loadMerchants((List<MerchantSimpleEntity>)merchantSimpleEntities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity,msg);
                    }

                    @Override
                    protected void _onComplete() {
                        if (mPage == DEFAULT_PAGE_START)
                            dismissLoading();
                    }
                });
    }

    protected void loadMerchants(List<MerchantSimpleEntity> merchants){
        // Showing the empty view here means it appears once any reply arrives, so an empty result
        // list shows the "no results" message.
        mAdapter.getEmptyView().setVisibility(View.VISIBLE);
        loadMoreSuccess(merchants);
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // Advances the page and repeats the search with the stored keyword.
        mPage++;
        doSearch();
    }
}
