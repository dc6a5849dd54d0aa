/*
 * Lists the user's coupon subscriptions page by page, with pull-to-refresh and load-more, and lets
 * each entry be edited or deleted. init builds the adapter, wires the refresh header, list and
 * listeners, then starts an auto refresh. Refresh resets mPage to the first page and calls
 * requestList, and loadMoreSuccess then either replaces or extends the rows. mPage is shared
 * state: load-more increments it before the request, and a failed later page decrements it again.
 * EventBus events from other screens reload the list, remove a deleted entry or swap in an edited
 * one, and a successful delete here also posts its id on the bus.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.holder.CouponIdHolder;
import me.tallaro.android.bydeal.module.coupon.holder.CouponSubscribeItemHolder;
import me.tallaro.android.bydeal.module.coupon.holder.EmptyHolder;
import me.tallaro.android.bydeal.module.coupon.adapter.CouponSubscribeManageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_coupon_subscribe_manager)
public class CouponSubscribeManageFrag extends BaseFragment {
    /**
     * Entries requested per page; a page that returns fewer than this ends load-more.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Pages are numbered from 1, and isFirstPage compares mPage with this value.
     */
    public static final int DEFAULT_PAGE_START = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    /**
     * Created in init before setRefreshView runs, because setRefreshView configures it.
     */
    private CouponSubscribeManageAdapter mAdapter;
    /**
     * Page of the request being built or in flight; each success and failure path checks it
     * through isFirstPage.
     */
    private int mPage = DEFAULT_PAGE_START;

    /**
     * The arguments bundle stays empty; this screen takes no inputs.
     */
    public static CouponSubscribeManageFrag newInstance() {
        Bundle args = new Bundle();
        CouponSubscribeManageFrag fragment = new CouponSubscribeManageFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_sub_manager);
    }

    @Override
    protected void init(View view, Bundle bundle) {
        mAdapter = new CouponSubscribeManageAdapter();
        setRefreshView();
        // Registering on the bus lets the @Subscribe handlers below receive events posted by other
        // screens.
        registerEventBus();
        // The first load runs through the handler's onRefreshBegin, so no separate initial request
        // is made.
        ptrLayout.autoRefresh();
    }

    @Subscribe
    public void onUpdateSubscribe(EmptyHolder empty) {
        mPage = DEFAULT_PAGE_START;
        requestList();
    }

    @Subscribe
    public void onSubscribeDelete(CouponIdHolder holder) {
        if (holder == null){
            return;
        }

        long id = holder.getValue();
        for (int i = 0; i < mAdapter.getData().size(); i++){
            if (mAdapter.getItemId(i) == id){
                delSubscribeInfo(i, id);
                break;
            }
        }
    }

    @Subscribe
    public void onSubscribeEdit(CouponSubscribeItemHolder holder){
        if (holder == null || holder.getItem() == null){
            return;
        }

        long id = holder.getItem().getId();
        for (int i = 0; i < mAdapter.getData().size(); i++){
            if (mAdapter.getItemId(i) == id){
                mAdapter.setData(i, holder.getItem());
                break;
            }
        }
    }

    private void setRefreshView() {
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_coupon_nothing)
                .setEmptyContent(getString(R.string.coupon_sub_empty));
        mAdapter.setEmptyView(emptyViewCompt);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and _onError steps it back if that page
                // fails, so a retry asks for the same page.
                mPage++;
                requestList();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit opens the edit screen for the tapped item, while delete first asks for
                // confirmation before any request is made.
                switch (view.getId()) {
                    case R.id.layoutEdit:
                        start(CouponSubscribeEditFrag.newInstance(
                                mAdapter.getItem(position)));
                        break;
                    case R.id.layoutDel:
                        showDelDialog(position, mAdapter.getItemId(position));
                        break;

                }
            }
        });
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Refresh is allowed only at the very top of the list: the first visible
                    // position must be 0 and that child's top edge at 0. For example, a list
                    // scrolled down by a few pixels still has first position 0 but a negative top,
                    // so a pull scrolls it instead of refreshing.
                    return firstVisibleItem == 0 && recyclerView.getChildAt(0).getTop() == 0;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                mPage = DEFAULT_PAGE_START;
                requestList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        recyclerView.setAdapter(mAdapter);
    }

    private void requestList() {
        // mPage is read when the request is built, so it already reflects the increment made just
        // before by the load-more listener.
        RepoProvider.getInstance().getProfileRepo().getSubscribeInfoList(mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object object) {
                        // The response is cast unchecked to a list of subscription entries.
                        loadList((List<CouponSubscribeListItemEntity>) object);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void loadList(List<CouponSubscribeListItemEntity> list) {
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // On page 1 a failure only ends the refresh animation and keeps the
                        // existing rows. A later page rolls mPage back and marks load-more as
                        // failed.
                        if (isFirstPage()) {
                            ptrLayout.refreshComplete();
                        } else {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * A null page is treated as empty. Page 1 replaces all rows and ends the refresh spinner, and
     * later pages are appended. Then a short page ends load-more and a full page reopens it: 10
     * rows on page 2 keeps load-more on, while 3 rows stops it.
     */
    protected void loadMoreSuccess(List list) {
        // Returns without effect if called before init has created the adapter.
        if (mAdapter == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList();
        }
        if (isFirstPage()) {
            mAdapter.setNewData(list);
            ptrLayout.refreshComplete();
            if (list.size() < DEFAULT_PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.addData(list);
        }
        if (list.size() < DEFAULT_PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    protected boolean isFirstPage() {
        return mPage == DEFAULT_PAGE_START;
    }

    private void showDelDialog(int position, long subscribeId) {
        // position and subscribeId are captured when the dialog opens and used unchanged when the
        // primary button is pressed.
        final CmDialogFragment dialog = CmDialogFragment.getInstance(getString(R.string.coupon_sub_del_hint));
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                dialog.dismiss();
                delSubscribeInfo(position, subscribeId);
            }
        });
        dialog.show(getFragmentManager(), "DeleteDialog");
    }

    private void delSubscribeInfo(int position, long id) {
        // The loading indicator stays up until _onComplete dismisses it.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().delSubscribeInfo(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object object) {
                        handleDeleteResult((Boolean) object);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void handleDeleteResult(Boolean result) {
                        // On success the row at the captured position is removed, and the id is
                        // broadcast on the bus as a CouponIdHolder.
                        if (result) {
                            ToastUtils.showToast(getContext(), "订阅删除成功");
                            mAdapter.remove(position);
                            EventBus.getDefault().post(new CouponIdHolder(id));
                        } else {
                            // A false result only shows a toast and leaves the row in place.
                            ToastUtils.showToast(getContext(), "订阅删除失败");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onLogout() {
        // On logout the screen returns to MainFragment through popTo.
        popTo(MainFragment.class, false);
    }


    @OnClick({R.id.layoutAddSub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutAddSub:
                start(CouponSubscribeAddFrag.newInstance());
                break;
        }
    }
}
