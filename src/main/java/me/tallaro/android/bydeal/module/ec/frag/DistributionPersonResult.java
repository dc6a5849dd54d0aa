/*
 * Searches individual sellers by keyword and shows them in a paged list with pull-to-refresh
 * turned off. setKeyWord stores the keyword, resets mPage to 1 and reloads, and onLoadMore
 * advances the page. Both call requestData, which asks findCobberPersons for ten items per page
 * and passes "both" as a fixed filter. Tapping a seller gives the parent fragment's support
 * delegate a DistributionListFrag of type PERSON.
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
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

public class DistributionPersonResult extends BaseRVFragment<FreelanceSimpleEntity> {

    /**
     * Null until setKeyWord runs. initData requests with whatever value it holds at that moment.
     */
    private String keyword;

    private Disposable mRequest;

    public static DistributionPersonResult newInstance() {
        Bundle bundle = new Bundle();
        DistributionPersonResult frag = new DistributionPersonResult();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FreelanceAdapter();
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
        // A full-width divider one pixel high is placed in llTop above the results.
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
                final FreelanceSimpleEntity item = (FreelanceSimpleEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Fragment parentFragment = getParentFragment();
                // The item's business id and name build the list screen, which is passed to the
                // parent's delegate and not to this page. A parent that is not an ISupportFragment
                // makes the tap do nothing.
                if (parentFragment instanceof ISupportFragment) {
                    ((ISupportFragment) parentFragment).getSupportDelegate().start(DistributionListFrag.newInstance(item.getBusinessId(), item.getBusinessName(), "PERSON"));
                }
            }
        });
        // The first request runs with the current keyword, which may still be null.
        requestData();
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        mPage = DEFAULT_PAGE_START;
        if (mRequest != null) {
            mRequest.dispose();
        }
        // Before the adapter exists, only the keyword and page are stored, and initData loads them
        // later.
        if (mAdapter != null) {
            requestData();
        }
    }

    private void requestData() {
        RepoProvider.getInstance().getEcRepo()
                .findCobberPersons(null, null, null, keyword, "both", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<FreelanceSimpleEntity>>() {
                    @Override
                    protected void _onNext(List<FreelanceSimpleEntity> o) {
                        onPersonsLoaded(o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRequest = d;
                        addSubscription(d);
                    }

                    protected void onPersonsLoaded(List<FreelanceSimpleEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Load failures of any page go to loadMoreFail, and the message is shown
                        // as a toast.
                        loadMoreFail();
                        ToastUtils.showToast(_mActivity, message);
                    }
                });
    }
}
