/*
 * Shows the current user's own consultations as a paged list of 10 per page. Refresh, load-more
 * and login all reset or advance mPage and then call requestData. requestData clears the adapter
 * on page 1, appends each page, and turns off load-more once a page comes back short. Tapping a
 * row opens the consultation detail.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.MyConsultAdapter;

public class MyConsultFragment extends BaseRVFragment {

    public static MyConsultFragment newInstance() {

        Bundle args = new Bundle();

        MyConsultFragment fragment = new MyConsultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyConsultAdapter();
    }

    @Override
    protected void initData() {
        setItemDecoration(2);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity item = (ConsultDetailEntity) adapter.getItem(position);
                start(ConsultingDetailFrag.newInstance(item.getUuid(), "MyConsultFragment"));
            }
        });
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.law_no_consult_explain));
        // No direct requestData call is made here; the first page comes from autoRefresh.
        autoRefresh();
    }

    @Override
    protected String getTitle() {
        return "我的咨询";
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * After a login the list goes back to page 1 so it shows the newly signed-in user's
     * consultations.
     */
    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        // The first argument is an empty string, followed by the page and a fixed page size of 10.
        RepoProvider.getInstance().getLawRepo().meConsultPage("", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<ConsultDetailEntity>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleList(List<ConsultDetailEntity> list){
                        // Page 1 replaces the old rows. Any later page is appended to what is
                        // already shown.
                        if (mPage==DEFAULT_PAGE_START){
                            mAdapter.setNewData(null);
                        }
                        if (!CollectionUtils.isEmpty(list)){
                            mAdapter.addData(list);
                            // Load-more stays on only for a full page: 10 rows keep it enabled,
                            // while 7 rows or an empty or null list turn it off.
                            mAdapter.setEnableLoadMore(list.size() >= DEFAULT_PAGE_SIZE);
                        }
                        else {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Errors show a toast and step a load-more page back; the adapter is
                        // left unchanged here.
                        if (mPage > DEFAULT_PAGE_START) {
                            mPage--;
                        }
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // The refresh indicator is finished only for page 1, while the load-more
                        // state is closed after every page.
                        if (mPage==DEFAULT_PAGE_START){
                            refreshComplete();
                        }
                        mAdapter.loadMoreComplete();
                    }
                });
    }
}
