/*
 * Shows a paged list of comment replies for one circle and goal type, fetched by one of two
 * repository queries chosen by the isSelf argument. Scrolls are forwarded to an optional
 * ICommentsCallback, and tapping a row opens the reply detail on the parent fragment's stack. When
 * a CommentDeletedEvent arrives, the row for the deleted comment or reply is removed locally and
 * its record is deleted on the server as well. The callback has to be set before the base class
 * asks for the adapter, since the adapter receives it at construction.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleReplyEntity;
import me.tallaro.android.bydeal.base.entity.comments.CommentsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.frag.MasterReplyDetailReplyFrag;
import me.tallaro.android.bydeal.module.index.inter.ICommentsCallback;
import me.tallaro.android.bydeal.module.message.adapter.CircleReplyAdapter;
import me.tallaro.android.bydeal.module.message.event.CommentDeletedEvent;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class CircleReplyContentFrag extends BaseRVFragment {

    private String circleId;
    private String goalType;
    private boolean isSelf;
    /**
     * Read in two ways: the adapter keeps the value present when getAdapter ran, while the scroll
     * listener reads this field on each scroll, so a later setCallback reaches only the scroll
     * forwarding.
     */
    ICommentsCallback callback;
    private CircleReplyAdapter replyAdapter;

    /**
     * The three arguments are stored under keys that getAdapter and initData read back.
     */
    public static CircleReplyContentFrag newInstance(String circleId, String goalType, boolean isSelf){
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putString("goalType",goalType);
        bundle.putBoolean("isSelf",isSelf);
        CircleReplyContentFrag frag = new CircleReplyContentFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    public ICommentsCallback getCallback() {
        return callback;
    }

    public void setCallback(ICommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Reads isSelf from the arguments directly: initData uses replyAdapter, so this runs
        // before initData fills the isSelf field.
        Bundle bundle = getArguments();
        if(bundle!=null){
            replyAdapter = new CircleReplyAdapter(callback,bundle.getBoolean("isSelf"));
            return replyAdapter;
        }
        return null;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            circleId = bundle.getString("circleId");
            goalType = bundle.getString("goalType");
            isSelf = bundle.getBoolean("isSelf",false);
        }
        autoRefresh();
        setItemDecoration(20);
        // Scroll offsets go to the callback only when one is set at the time of the scroll.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(callback!=null){
                    callback.onScroll(recyclerView,dx,dy);
                }
            }
        });
        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleReplyEntity data = replyAdapter.getItem(position);
                // getItem gives null for an out-of-range position, so such taps are ignored.
                if(data==null) return;
                Fragment parentFragment = getParentFragment();
                // The detail fragment is started through the parent's support delegate, so it goes
                // onto the parent's stack; if the parent is not an ISupportFragment, the tap does
                // nothing.
                if(parentFragment instanceof ISupportFragment){
                    CommentsEntity entity = new CommentsEntity();
                    // The row's extJson string carries the topic title, topic id, comment uuid and
                    // reply uuid that the detail screen needs; a row whose JSON yields null opens
                    // nothing.
                    CircleReplyEntity.ExtJson ext = JsonUtil.getInstance().fromJson(data.getExtJson(),CircleReplyEntity.ExtJson.class);
                    if(ext!=null){
                        entity.setTopicTitle(ext.getTitle());
                        entity.setTopicId(ext.getTopicId());
                        entity.setUuid(ext.getCommentUuid());
                        entity.setShowHost(true);
                        ((ISupportFragment) parentFragment).getSupportDelegate().start(MasterReplyDetailReplyFrag.newInstance(entity,ext.getReplyUuid(),false));
                    }
                }

            }
        });
        registerEventBus();
    }

    @Subscribe
    public void onSubscribe(CommentDeletedEvent event) {
        if (event == null) {
            return;
        }
        if(event.isComment()){
            List<CircleReplyEntity> data = mAdapter.getData();
            for(CircleReplyEntity entity : data){
                // Each row's extJson is parsed again on every event to find its comment uuid; rows
                // without one are skipped.
                CircleReplyEntity.ExtJson ext = JsonUtil.getInstance().fromJson(entity.getExtJson(),CircleReplyEntity.ExtJson.class);
                if(ext!=null && ext.getCommentUuid()!=null && ext.getCommentUuid().equals(event.getCommentUuid())){
                    // Removes the row locally first, then asks the server to delete the record by
                    // the row's own id, not by the uuid.
                    mAdapter.remove(data.indexOf(entity));
                    deleteComment(entity.getId());
                    // Leaving the loop at once avoids iterating further over the list just
                    // changed.
                    break;
                }
            }
        }
        if(event.isReply()){
            List<CircleReplyEntity> data = mAdapter.getData();
            for(CircleReplyEntity entity : data){
                CircleReplyEntity.ExtJson ext = JsonUtil.getInstance().fromJson(entity.getExtJson(),CircleReplyEntity.ExtJson.class);
                if(ext!=null && ext.getReplyUuid()!=null && ext.getReplyUuid().equals(event.getReplyUuid())){
                    mAdapter.remove(data.indexOf(entity));
                    deleteComment(entity.getId());
                    break;
                }
            }
        }

    }

    private void deleteComment(String id) {
        RepoProvider.getInstance()
                .getMessageRepo()
                .delCommentNewpoint(id)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean deleted) {
                        handleDeleteResult(deleted);
                    }

                    protected void handleDeleteResult(Boolean result) {

                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {

                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void requestData(){
        // isSelf picks the query: true sends the current user's id from UserManager together with
        // the circle, goal type and page; false uses the query without a user id.
        if(isSelf){
            RepoProvider.getInstance()
                    .getMessageRepo()
                    .userCommentNewpoints(String.valueOf(UserManager.getInstance().getId()),
                            circleId,
                            goalType,
                            mPage,
                            DEFAULT_PAGE_SIZE)
                    .subscribe(new RxSubscribe<List<CircleReplyEntity>>() {
                        @Override
                        protected void _onNext(List<CircleReplyEntity> circleReplyEntities) {
                            handleResult(circleReplyEntities);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        protected void _onComplete() {

                        }

                        @Override
                        protected void _onError(String errCode, String errMsg) {
                            // A failure shows the message and reports the page as failed to the
                            // base list.
                            ToastUtils.showToast(_mActivity,errMsg);
                            loadMoreFail();
                        }

                        protected void handleResult(List<CircleReplyEntity> circleReplyEntities) {
                            // Pages go to the base list as received, without sorting.
                            loadMoreSuccess(circleReplyEntities);
                        }
                    });
        }else{
            RepoProvider.getInstance()
                    .getMessageRepo()
                    .myCommentNewpoints(circleId,goalType,mPage,DEFAULT_PAGE_SIZE)
                    .subscribe(new RxSubscribe<List<CircleReplyEntity>>() {
                        @Override
                        protected void _onNext(List<CircleReplyEntity> circleReplyEntities) {
                            handleResult(circleReplyEntities);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        protected void _onComplete() {

                        }

                        @Override
                        protected void _onError(String errCode, String errMsg) {
                            ToastUtils.showToast(_mActivity,errMsg);
                            loadMoreFail();
                        }

                        protected void handleResult(List<CircleReplyEntity> circleReplyEntities) {
                            loadMoreSuccess(circleReplyEntities);
                        }
                    });
        }

    }

    @Override
    protected void onLoadMore() {
        // The next page is requested with the incremented mPage.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Refresh restarts from the first page.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }
}
