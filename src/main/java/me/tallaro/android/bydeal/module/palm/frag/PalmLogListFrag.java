/*
 * Paged list of clock-in logs for one palm id, loaded 10 per page through treatyLogs. A tap opens
 * PalmLogDetailFrag for entries that have a log, or PublishPalmLogFrag for entries without one
 * when the is_second flag is set. The list reloads from page 1 on pull-to-refresh and whenever a
 * LogPublishedEvent arrives on the default EventBus; the fragment registers there in initData and
 * unregisters in onDestroy. mPage is shared by every load path and decides whether results replace
 * the list or extend it.
 */
package me.tallaro.android.bydeal.module.palm.frag;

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
import me.tallaro.android.bydeal.base.entity.palm.ClocksEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.LogCompt;
import me.tallaro.android.bydeal.module.palm.event.LogPublishedEvent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 掌控日志列表
 */

public class PalmLogListFrag extends BaseRVFragment {

    private String palmarId;
    /**
     * When false, rows without a log do nothing on tap.
     */
    private boolean isSecond;

    public static PalmLogListFrag newInstance(String palmarId, boolean isSecond) {
        Bundle args = new Bundle();
        args.putString("palm_id", palmarId);
        args.putBoolean("is_second", isSecond);

        PalmLogListFrag fragment = new PalmLogListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<ClocksEntity, BaseViewHolder>(R.layout.compt_log) {

            @Override
            protected void convert(BaseViewHolder helper, final ClocksEntity entity) {
                ((LogCompt) helper.itemView).setDate(entity);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //有日志，跳转到日志详情
                        if (entity.isHasLog()) {
                            start(PalmLogDetailFrag.newInstance(entity));
                        } else {

                            // Without a log, only is_second mode offers to write one, keyed by the
                            // entry's clock id; otherwise the tap is ignored.
                            if(isSecond) {
                                //无日志，跳转到填写日志
                                start(PublishPalmLogFrag.newInstance(entity.getClockId()));
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {

        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        palmarId = getArguments().getString("palm_id");
        isSecond = getArguments().getBoolean("is_second");

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a bottom gap of 2, scaled by AutoLayoutUtils, under every row.
                outRect.bottom = AutoLayoutUtils.scaleSize(2);
            }
        });
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.deal_mine_empty));
        // Only this first load shows the loading dialog; refresh, load more and events pass false.
        requestData(true);
    }

    @Override
    protected void onLoadMore() {
        // mPage is increased before the request, so requestData always fetches the page that mPage
        // currently names.
        mPage++;
        requestData(false);
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData(false);
    }


    private void requestData(boolean show) {
        if (show) {
            showLoading();
        }
        RepoProvider.getInstance().getPalmAboutRepo().treatyLogs(palmarId, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                handleResult((List<ClocksEntity>) data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleResult(List<ClocksEntity> list) {

                // Page 1 clears the existing rows first, so a refresh or event reload replaces the
                // list, while later pages append to it.
                if (mPage == DEFAULT_PAGE_START) {
                    mAdapter.setNewData(null);
                }

                if (!CollectionUtils.isEmpty(list)) {
                    mAdapter.addData(list);
                    // A full page keeps load more on; for example, 7 rows means the last page was
                    // reached and load more is switched off, as it is for an empty result.
                    mAdapter.setEnableLoadMore(list.size() >= DEFAULT_PAGE_SIZE);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                loadMoreFail();
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // The refresh indicator is completed only for page-1 loads, while load-more
                // completion and dismissLoading run every time, even when no dialog was shown.
                if (mPage == DEFAULT_PAGE_START) {
                    refreshComplete();
                }
                mAdapter.loadMoreComplete();
                dismissLoading();
            }
        });
    }

    @Subscribe
    public void onScubscribe(LogPublishedEvent event) {
        // Same reset as pull-to-refresh, with no loading dialog.
        mPage = DEFAULT_PAGE_START;
        requestData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitle() {
        return "打卡日志";
    }

}
