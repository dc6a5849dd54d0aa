/*
 * Shows the signed-in user's IM tribes of one tribe type in a refreshable list, with the type
 * fixed at creation through the "type" argument. initData reads that type, makes a row click open
 * the tribe's chat, registers for EventBus events, sets a type-specific empty view and starts the
 * first refresh. Both pull-to-refresh and any ImEvent go to requestData. requestData fetches every
 * tribe from the server on a background task, keeps those whose type matches, and swaps them into
 * the adapter on the UI thread. There is no paging: load-more does nothing, and the list is marked
 * as ended after each load.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.im.event.ImEvent;
import me.tallaro.android.bydeal.base.biz.im.ImManager;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.module.message.adapter.TribeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMGroupListFrag extends BaseRVFragment {
    /**
     * Set in initData from the arguments and compared by identity in requestData's filter; enum
     * constants make == an exact match.
     */
    private YWTribeType type;

    public static IMGroupListFrag newInstance(YWTribeType tribeType) {

        Bundle args = new Bundle();
        // The key "type" must match the key read back in getTitle and initData.
        args.putSerializable("type", tribeType);

        IMGroupListFrag fragment = new IMGroupListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only CHATTING_GROUP gets the first title; any other type, such as CHATTING_TRIBE,
            // gets the second.
            return arguments.getSerializable("type") == YWTribeType.CHATTING_GROUP ? "我的掌约群" : "我的商家群";
        }
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new TribeAdapter();
    }

    @Override
    protected void initData() {
        // Unlike getTitle, this assumes arguments are present, so the fragment has to be built
        // through newInstance.
        type = (YWTribeType) getArguments().getSerializable("type");

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions for which the adapter returns no item.
                YWTribe item = (YWTribe) mAdapter.getItem(position);
                if (item != null) {
                    // The tribe id is passed to the chat screen as a decimal string.
                    ImUtils.openTribeChatting(_mActivity, String.valueOf(item.getTribeId()));
                }
            }
        });

        // The guard stops a second registration if initData runs again; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setItemDecoration(2);
        if (type == YWTribeType.CHATTING_GROUP)
            setEmptyView(R.mipmap.ic_comm_empty_his, "暂无掌约群");
        else {
            setEmptyView(R.mipmap.ic_comm_empty_his, "暂无商家群");
        }
        autoRefresh();
    }

    @Subscribe
    public void onSubscribe(ImEvent event) {
        // Any non-null ImEvent, whatever it reports, reloads the whole tribe list from the server.
        if (event != null)
            requestData();

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestData() {
        final YWIMKit kit = ImManager.getInstance().getImKit();
        // Without an IM kit nothing is fetched, but the refresh is still ended so the indicator
        // does not stay spinning.
        if (kit != null) {
            // The server call starts on a background task, and its callbacks touch the adapter
            // only through runOnUiThread.
            TaskRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    kit.getTribeService().getAllTribesFromServer(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            // The first callback argument is taken to be the full tribe list.
                            List<YWTribe> tribes = (List<YWTribe>) result[0];
                            // A fresh list is built on every load and replaces the adapter data
                            // wholesale. For example, with 3 tribes returned, 2 of them
                            // CHATTING_GROUP, the group screen shows 2 rows and the other screen
                            // shows 1.
                            final List<YWTribe> datas = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(tribes)) {
                                for (YWTribe tribe : tribes) {
                                    if (tribe.getTribeType() == type) {
                                        datas.add(tribe);
                                    }
                                }
                            }
                            TaskRunner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(datas);
                                    // With no paging, the list is marked as ended right after each
                                    // load.
                                    mAdapter.loadMoreEnd();

                                    refreshComplete();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i) {
                        }

                        @Override
                        public void onError(int i, String s) {
                            // A failed load keeps the rows already shown and only clears the
                            // loading and refresh indicators.
                            TaskRunner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    refreshComplete();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            refreshComplete();
        }
    }

    @Override
    protected void onPullToRefresh() {
        requestData();

    }

    @Override
    protected void onLoadMore() {

    }
}
