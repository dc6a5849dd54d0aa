/*
 * Searches merchants by keyword and shows them in a paged list with pull-to-refresh turned off.
 * The search screen sets the keyword through setKeyWord; each call resets mPage to 1 and reloads.
 * onLoadMore advances the page, and both paths go through requestData to findCobberMerchants with
 * ten items per page. Tapping a merchant hands a DistributionListFrag of type MERCHANT to the
 * parent fragment's support delegate.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

public class DistributionMerchantResult extends BaseRVFragment<MerchantSimpleEntity> {

    /**
     * Null until setKeyWord is called. initData requests with whatever value it holds at that
     * moment.
     */
    private String keyword;

    private Disposable mRequest;

    public static DistributionMerchantResult newInstance() {
        Bundle bundle = new Bundle();
        DistributionMerchantResult frag = new DistributionMerchantResult();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MerchantAdapter();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void initData() {
        // Adds a full-width divider one pixel high to llTop, above the list.
        View divider = new View(_mActivity);
        divider.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        llTop.addView(divider);

        setItemDecoration(2);
        setCanPullToRefresh(false);
        setEmptyView(R.mipmap.ic_goods_empty, "抱歉，没有此商号");

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MerchantSimpleEntity item = (MerchantSimpleEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Fragment parentFragment = getParentFragment();
                // Nothing happens when the parent is not an ISupportFragment. The merchant's list
                // screen goes to the parent's delegate instead of being started from this child
                // page.
                if (parentFragment instanceof ISupportFragment) {
                    ((ISupportFragment) parentFragment).getSupportDelegate()
                            .start(DistributionListFrag.newInstance(item.getBusinessId(), item.getBusinessName(), "MERCHANT"));
                }
            }
        });
        // First load, using the current mPage and keyword.
        requestData();
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        mPage = DEFAULT_PAGE_START;
        if (mRequest != null) {
            mRequest.dispose();
        }
        // While mAdapter is still null the keyword is only stored, and the requestData call in
        // initData uses it later.
        if (mAdapter != null) {
            requestData();
        }
    }

    private void requestData() {
        RepoProvider.getInstance().getEcRepo()
                .findCobberMerchants(null, null, null, keyword, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<MerchantSimpleEntity>>() {
                    @Override
                    protected void _onNext(List<MerchantSimpleEntity> o) {
                        onMerchantsLoaded(o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequest = d;
                        addSubscription(d);
                    }

                    protected void onMerchantsLoaded(List<MerchantSimpleEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The first page and later pages both report failure through loadMoreFail
                        // and show the message as a toast.
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity, message);
                    }
                });
    }
}
