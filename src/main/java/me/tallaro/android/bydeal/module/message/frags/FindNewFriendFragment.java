/*
 * Pages through the user's new-friend entries, 10 per request, and opens the other person's home
 * page when an entry is tapped. Pull-to-refresh, load-more, and the two @Subscribe handlers all
 * set mPage and then call getData. getData hands the result list to BaseRVFragment's
 * loadMoreSuccess or, on error, to loadMoreFail.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.adapter.FindNewFriendAdapter;
import me.tallaro.android.bydeal.module.message.event.FriendAddedEvent;
import me.tallaro.android.bydeal.module.message.event.RefreshEvent;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindNewFriendFragment extends BaseRVFragment {

    @Override
    protected String getTitle() {
        return "新的好友";
    }

    /**
     * Receives the RefreshEvent that FriendRequestFrag creates after a request is accepted by the
     * server, and reloads from page 1 so the new entry appears.
     */
    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        //获取到刷新事件后
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Subscribe
    public void onMessageEvent(FriendAddedEvent event) {
        mPage = DEFAULT_PAGE_START;
        getData();
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FindNewFriendAdapter(this);
    }

    @Override
    protected void initData() {
        autoRefresh();
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂无新的好友");
        // Compares the entry's userId with the current user's id to decide who the other party is.
        // A match means the request was received, so the sender (fromUserId) is opened; otherwise
        // the current user sent it, and the recipient (userId) is opened.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewFriendEntity entity = (NewFriendEntity) mAdapter.getItem(position);
                if (entity == null) return;
                if (entity.getUserId() == UserManager.getInstance().getId()) {
                    //接收到申请
                    start(MyHomePageFragment.newInstance(entity.getFromUserId(), null));
                } else {
                    //发送了好友申请
                    start(MyHomePageFragment.newInstance(entity.getUserId(), null));
                }
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // Moves to the next page before fetching; getData only reads mPage, so the order matters.
        mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getData() {
        // The page size is BaseRVFragment's DEFAULT_PAGE_SIZE. The subscription is registered
        // through addSubscription in onSubscribe.
        RepoProvider.getInstance().getMessageRepo().getNewFriend(mPage, DEFAULT_PAGE_SIZE).subscribe(
                new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleNewFriends((List<NewFriendEntity>) o);
                    }

                    @SuppressWarnings("unchecked")
                    protected void handleNewFriends(List<NewFriendEntity> newFriends) {
                        loadMoreSuccess(newFriends);
                        // Forces a full redraw after loadMoreSuccess has taken the page.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // The toast shows the server message, and loadMoreFail lets the list leave
                        // its loading state.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                }
        );
    }
}
