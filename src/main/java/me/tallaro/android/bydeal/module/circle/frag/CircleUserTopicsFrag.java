/*
 * Pages through the topics one user has posted, ten per page, inside a parent fragment that must
 * implement ISupportFragment. BaseRVFragment supplies the adapter, the page counter mPage and the
 * refresh and load-more hooks. initData reads the user id and requests the current page;
 * pull-to-refresh resets to page 1 and load-more advances one page. Every result goes to
 * loadMoreSuccess. A global APPBAR_STATUS callback switches pull-to-refresh on or off.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.adapter.CircleHomePageAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

public class CircleUserTopicsFrag extends BaseRVFragment {

    /**
     * User whose topics are listed; 0 until initData reads the "userId" argument.
     */
    private long mUserId = 0;
    private IGlobalCallBack appBarCallBack;

    public static CircleUserTopicsFrag newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        CircleUserTopicsFrag frag = new CircleUserTopicsFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new CircleHomePageAdapter();
    }

    @Override
    protected void initData() {
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mUserId = getArguments().getLong("userId");
        autoRefresh();
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时没有话题~");
        getTopic(mUserId);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on CircleHomePageAdapter holding ContentBean rows. The detail
                // page is started through the parent's support delegate, so it opens on the
                // parent's stack rather than inside this child fragment.
                CircleCategoryDetailEntity.TopicsBean.ContentBean item = (CircleCategoryDetailEntity.TopicsBean.ContentBean) adapter.getItem(position);
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CircleDetailReplayFrag.newInstance(item.getTopicId(), false));
            }
        });

        CallBackManager.getInstance().addCallback(CallBackType.APPBAR_STATUS, appBarCallBack = new IGlobalCallBack() {
            @Override
            public void executeCallback(Enum type, Object args) {
                // The callback argument is cast to Boolean, so anyone firing APPBAR_STATUS must
                // pass a Boolean; the value goes straight to setCanPullToRefresh.
                onAppBarStatusChanged(type, (Boolean) args);
            }

            public void onAppBarStatusChanged(Enum type, Boolean args) {
                // Re-checks the type so only APPBAR_STATUS deliveries change the refresh setting.
                if(type == CallBackType.APPBAR_STATUS) {
                    setCanPullToRefresh(args);
                }
            }
        });
    }
    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so after page 1 the next call asks for page 2.
        mPage++;
        getTopic(mUserId);
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh restarts from page 1, and loadMoreSuccess then receives page 1's rows.
        mPage = DEFAULT_PAGE_START;
        getTopic(mUserId);
    }

    private void getTopic(long userId) {
        RepoProvider.getInstance()
                .getCircleRepo()
                .getUserTopics(userId, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        onTopicsLoaded((List<CircleCategoryDetailEntity.TopicsBean.ContentBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onTopicsLoaded(List<CircleCategoryDetailEntity.TopicsBean.ContentBean> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String msgId, String msg) {
                        // Shows the server's error message as a toast; the base class ends the
                        // refresh, shows the retry footer and steps a load-more page back.
                        ToastUtils.showToast(getContext(), msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallBackManager.getInstance().removeCallBack(CallBackType.APPBAR_STATUS, appBarCallBack);
    }
}
