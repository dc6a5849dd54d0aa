/*
 * Paged list of the clock-in logs of one treaty. initData reads the treaty id and the isSecond
 * flag, sets up row spacing and the empty view, and loads page 1. Pull-to-refresh, load-more and a
 * LogPublishedEvent from EventBus all lead into requestData, which fetches ten logs per page and
 * hands them to handleLogs. Tapping a row opens the log detail when the row has a log, or, when
 * isSecond is true, the publish screen for that entry.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.event.LogPublishedEvent;
import me.tallaro.android.bydeal.module.deal.view.LogCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogListFrag extends BaseRVFragment {

    private long treatyId;
    /**
     * Set from arguments; when true, rows without a log open PublishLogFrag instead of ignoring
     * the tap.
     */
    private boolean isSecond;

    public static LogListFrag newInstance(long treatyId, boolean isSecond) {
        Bundle args = new Bundle();
        args.putLong("treaty_id", treatyId);
        args.putBoolean("is_second", isSecond);
        LogListFrag fragment = new LogListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<ClocksEntity, BaseViewHolder>(R.layout.compt_log) {
            @Override
            protected void convert(BaseViewHolder helper, ClocksEntity item) {
                ((LogCompt) helper.itemView).setDate(item);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with a log always open the detail. Rows without one open
                        // PublishLogFrag only when isSecond is true, with the item's string id
                        // parsed as a long; otherwise the tap does nothing.
                        if(item.isHasLog()){
                            start(LogDetailFrag.newInstance(item));
                        }else if(isSecond){
                            start(PublishLogFrag.newInstance(Long.parseLong(item.getId())));
                        }
                    }
                });
            }
        };
    }

    @Override
    protected String getTitle() {
        return "打卡日志";
    }

    @Override
    protected void initData() {
        // The guard stops a second initData run from registering again, which EventBus rejects
        // with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        treatyId = getArguments().getLong("treaty_id");
        isSecond = getArguments().getBoolean("is_second");
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a one-dp gap below it.
                outRect.bottom = AutoLayoutUtils.dp(1);
            }
        });
        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setPadding(0, AutoLayoutUtils.height(200), 0, 0);
        emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his)
                .setEmptyContent(getString(R.string.deal_mine_empty));
        mAdapter.setEmptyView(emptyView);
        requestData(true);
    }

    @Override
    protected void onLoadMore() {
        // mPage is advanced before the request, so handleLogs compares against the page number
        // that is in flight.
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData(true);
    }

    /**
     * The dialog shows only for the first load and pull-to-refresh; load-more and event-driven
     * reloads run silently. The page size of 10 here must match the threshold in handleLogs.
     */
    private void requestData(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        RepoProvider.getInstance().getDealRepo()
                .treatyLogs(treatyId, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<ClocksEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the fragment's subscription list lets the
                        // fragment keep track of the running request.
                        LogListFrag.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<ClocksEntity> logInfo) {
                        handleLogs(logInfo);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        loadMoreFail();
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Only a first-page load ends the pull-to-refresh indicator; the load-more
                        // footer and the dialog are closed in every case.
                        if(mPage == DEFAULT_PAGE_START){
                            refreshComplete();
                        }
                        mAdapter.loadMoreComplete();
                        dismissLoading();
                    }
                });

    }

    /**
     * Page 1 replaces the list, and later pages append to it. An empty page, or one shorter than
     * ten, switches load-more off: ten rows leave it on, seven rows turn it off. An empty first
     * page leaves the list cleared, so the empty view shows.
     */
    protected void handleLogs(List<ClocksEntity> logs) {
        if (mPage == DEFAULT_PAGE_START) {
            mAdapter.setNewData(null);
        }
        if (CollectionUtils.isEmpty(logs)) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.addData(logs);
            mAdapter.setEnableLoadMore(logs.size() < DEFAULT_PAGE_SIZE ? false : true);
        }
    }


    /**
     * Any LogPublishedEvent reloads from page 1 without the loading dialog.
     */
    @Subscribe
    public void onScubscribe(LogPublishedEvent event) {
        mPage = DEFAULT_PAGE_START;
        requestData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
