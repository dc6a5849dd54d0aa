/*
 * Pages through the replies one user has posted, ten per page, inside a parent fragment that must
 * implement ISupportFragment. BaseRVFragment supplies the adapter, the page counter mPage and the
 * refresh and load-more hooks. initData reads the user id, sets the empty view and decoration, and
 * requests the current page. Pull-to-refresh resets to page 1 and load-more advances one page;
 * successes go to loadMoreSuccess, and failures show a toast and call loadMoreFail. A global
 * APPBAR_STATUS callback toggles pull-to-refresh. Tapping a reply opens its reply list on the
 * parent's stack.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.circle.MineReplayEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.adapter.MineReplyTopicAdapter;
import me.tallaro.android.bydeal.module.message.frags.CircleReplyListFrag;
import me.yokeyword.fragmentation.ISupportFragment;

public class MineReplyTopicsFrag extends BaseRVFragment {

    /**
     * User whose replies are listed; 0 until initData reads the "userId" argument.
     */
    private long mUserId = 0;
    private IGlobalCallBack appBarCallBack;

    public static MineReplyTopicsFrag newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        MineReplyTopicsFrag frag = new MineReplyTopicsFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MineReplyTopicAdapter();
    }

    @Override
    protected void initData() {
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mUserId = getArguments().getLong("userId");
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时没有回复~");
        setItemDecoration(2);
        autoRefresh();
        getData(mUserId);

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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on MineReplyTopicAdapter holding MineReplayEntity rows. The
                // reply list opens through the parent's support delegate, keyed by the item's grol
                // id and grol type.
                MineReplayEntity item = (MineReplayEntity) adapter.getItem(position);

                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CircleReplyListFrag.newInstance(
                        item.getNewpointGrolId(),
                        item.getNewpointGrolType(),
                        true));
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so after page 1 the next call asks for page 2.
        mPage++;
        getData(mUserId);
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh restarts from page 1, and loadMoreSuccess then receives page 1's rows.
        mPage = DEFAULT_PAGE_START;
        getData(mUserId);
    }

    private void getData(long userId) {
        RepoProvider.getInstance()
                .getCircleRepo()
                .userReplaceNewpoints(userId, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        onRepliesLoaded((List<MineReplayEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onRepliesLoaded(List<MineReplayEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String msgId, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        // Reports the failure to the base class so its load-more footer can show
                        // the failed state.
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
