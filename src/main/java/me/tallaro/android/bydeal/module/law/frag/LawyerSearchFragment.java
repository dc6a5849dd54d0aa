/*
 * Lets the user search consultations by keyword in a paged list with no pull-to-refresh. A search
 * header saves the keyword, resets to page 1 and calls requestData. Load-more reuses the same
 * keyword for later pages. The empty-result placeholder stays hidden until a search runs and is
 * hidden again when the field is cleared. Tapping a row opens the consultation detail.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.MyConsultAdapter;
import me.tallaro.android.bydeal.module.law.view.LawyerHeaderView;

public class LawyerSearchFragment extends BaseRVFragment {
    /**
     * Null until the first search. onLoadMore sends whatever keyword was last searched.
     */
    private String mKeyword;
    public static LawyerSearchFragment newInstance() {

        Bundle args = new Bundle();

        LawyerSearchFragment fragment = new LawyerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        return true;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyConsultAdapter();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {

        LawyerHeaderView headerView = new LawyerHeaderView(_mActivity);
        headerView.setCallback(new LawyerHeaderView.Callback() {
            @Override
            public void onSearch(String keyword) {
                // A new search starts again from page 1 with a loading dialog. It also makes the
                // empty view visible so that "no results" can show if nothing comes back.
                mKeyword = keyword;
                mPage = DEFAULT_PAGE_START;
                requestData(true);
                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                pop();
            }

            @Override
            public void onClear() {
               // Clearing empties the list and hides the placeholder, so a blank search field
               // shows neither rows nor "no results".
               mAdapter.setNewData(null);
               mAdapter.getEmptyView().setVisibility(View.GONE);
            }
        });
        addHeaderView(headerView);

        // A one-pixel divider in the line_edeeee colour is appended to llTop.
        View view = new View(_mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        llTop.addView(view);

        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, headerView);
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0,0,2,0));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity item = (ConsultDetailEntity) adapter.getItem(position);
                // Positions with no item are ignored, so no detail page opens for them.
                if (item==null){
                    return;
                }
                start(ConsultingDetailFrag.newInstance(item.getUuid(), "MyConsultListFragment"));
            }
        });
        // Pull-to-refresh is turned off, which is why onPullToRefresh is left empty.
        setCanPullToRefresh(false);
        setEmptyView(R.mipmap.ic_empty_search, "暂无搜索结果~");
        // Hidden at first so nothing appears before the user has searched.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        // The keyboard opens on the search field as soon as the page is set up.
        KeyboardUtils.showKeyboard(headerView.getEtSearch() ,_mActivity);
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {

    }

    private void requestData(final boolean showDialog) {
        // Only new searches pass true. Load-more pages pass false, so no loading dialog covers the
        // list while more rows are fetched.
        if (showDialog){
            showLoading();
        }

       // The first three arguments are empty strings. The keyword, the current page and a page
       // size of 10 follow.
       RepoProvider.getInstance().getLawRepo().searchCommunal("", "", "", mKeyword, mPage, DEFAULT_PAGE_SIZE)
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
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                      // dismissLoading is also called for load-more requests that never showed the
                      // dialog.
                      dismissLoading();
                    }
                });
    }
}
