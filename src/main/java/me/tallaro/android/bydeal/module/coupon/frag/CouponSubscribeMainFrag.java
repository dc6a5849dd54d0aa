/*
 * Shows coupons near one selected coupon subscription, with a drop-down list of all the user's
 * subscriptions to switch between. init sets up the coupon list first, with pull-to-refresh and
 * load-more paging. It then sets up the subscription list, loads every subscription, selects the
 * first and requests its first page of coupons. The selected subscription is kept in mCurSubscribe
 * and the page number in mPage, and requestCouponList reads both. EventBus events from the add,
 * edit and delete screens keep the subscription list in step, and receiving a coupon posts an
 * event of its own.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponAllEntity;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.holder.CouponIdHolder;
import me.tallaro.android.bydeal.module.coupon.holder.CouponSubscribeItemHolder;
import me.tallaro.android.bydeal.module.coupon.holder.EmptyHolder;
import me.tallaro.android.bydeal.module.coupon.holder.DiscountCouponHolder;
import me.tallaro.android.bydeal.module.coupon.adapter.CouponSubscribeAddressAdapter;
import me.tallaro.android.bydeal.module.coupon.view.CouponSubAddressCompt;
import me.tallaro.android.bydeal.module.coupon.view.DiscountCouponCompt;
import me.tallaro.base.autolayout.AutoConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.frag_coupon_subscribe_main)
public class CouponSubscribeMainFrag extends BaseFragment {

    /**
     * Page size sent to searchCoupons. A returned page shorter than this is treated as the last
     * one.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Pages are numbered from 1; isFirstPage compares mPage with this value.
     */
    public static final int DEFAULT_PAGE_START = 1;

    @BindView(R.id.layoutTop)
    View layoutTop;
    @BindView(R.id.comptAddress)
    CouponSubAddressCompt comptAddress;

    @BindView(R.id.layoutPopupDown)
    AutoConstraintLayout layoutPopupDown;
    @BindView(R.id.addressRecyclerView)
    RecyclerView addressRecyclerView;

    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Count label inside the coupon list header. It is assigned only in addHeader, which
     * getSubscribeInfoList's callbacks call before any coupon request.
     */
    private TextView tvCount;

    private CouponSubscribeMainAdapter mCouponAdapter;

    private CouponSubscribeAddressAdapter mSubscribeAdapter;

    /**
     * The subscription whose coupons are shown. While it is null, requestCouponList sends nothing
     * and only resets the refresh and load-more indicators.
     */
    private CouponSubscribeListItemEntity mCurSubscribe;

    /**
     * The coupon page currently being loaded. Load-more increments it; a refresh or a new
     * selection from the list sets it back to DEFAULT_PAGE_START; a failed later page steps it
     * back by one.
     */
    private int mPage = DEFAULT_PAGE_START;


    public static CouponSubscribeMainFrag newInstance() {
        Bundle args = new Bundle();
        CouponSubscribeMainFrag fragment = new CouponSubscribeMainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_sub_title);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Both adapters must exist before getSubscribeInfoList runs, because its callback fills
        // mSubscribeAdapter and then calls requestCouponList on mCouponAdapter.
        setCouponList();
        setSubscribeList();
        getSubscribeInfoList();
        registerEventBus();
    }

    @Subscribe
    public void onSubscribeDelete(CouponIdHolder holder) {
        if (holder == null) {
            return;
        }
        long id = holder.getValue();
        for (int i = 0; i < mSubscribeAdapter.getData().size(); i++) {
            if (mSubscribeAdapter.getItem(i).getId() == id) {
                mSubscribeAdapter.remove(i);
                break;
            }
        }
        if (mCurSubscribe != null && mCurSubscribe.getId() == id) {
            //选中的被删除
            if (CollectionUtils.isEmpty(mSubscribeAdapter.getData())) {
                layoutTop.setVisibility(View.GONE);
                setEmptyView(true);
                mCurSubscribe = null;
                mCouponAdapter.setNewData(new ArrayList<DiscountCouponEntity>());
            } else {
                layoutTop.setVisibility(View.VISIBLE);
                setEmptyView(false);

                mCurSubscribe = mSubscribeAdapter.getItem(0);
                chooseSubscribe(mCurSubscribe.getId());
                comptAddress.setData(mCurSubscribe);
                requestCouponList();
            }
        }
    }

    @Subscribe
    public void onSubscribeAdd(EmptyHolder holder) {
        if (holder == null) {
            return;
        }
        getSubscribeInfoList();
    }

    @Subscribe
    public void onSubscribeEdit(CouponSubscribeItemHolder itemHolder) {
        if (itemHolder == null || itemHolder.getItem() == null) {
            return;
        }
        long id = itemHolder.getItem().getId();
        for (int i = 0; i < mSubscribeAdapter.getData().size(); i++) {
            if (mSubscribeAdapter.getItem(i).getId() == id) {
                boolean choose = mSubscribeAdapter.getItem(i).isChoose();
                mSubscribeAdapter.setData(i, itemHolder.getItem());
                mSubscribeAdapter.getItem(i).setChoose(choose);
                mSubscribeAdapter.notifyDataSetChanged();
                break;
            }
        }

        if (mCurSubscribe != null && id == mCurSubscribe.getId()) {
            mCurSubscribe = itemHolder.getItem();
            comptAddress.setData(mCurSubscribe);
            chooseSubscribe(mCurSubscribe.getId());

            mPage = DEFAULT_PAGE_START;
            requestCouponList();
        }
    }

    private void addHeader() {
        // The header count check means the header is added once, however many times the
        // subscription list reloads.
        if (mCouponAdapter.getHeaderLayoutCount() <= 0) {
            View headerView = View.inflate(getContext(), R.layout.header_coupon_subscribe_main, null);
            tvCount = headerView.findViewById(R.id.tvCount);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mCouponAdapter.addHeaderView(headerView);
        }
    }

    /**
     * A new empty view is built on each call. true selects R.string.coupon_sub_empty and false
     * selects R.string.coupon_sub_area_empty.
     */
    private void setEmptyView(boolean noSubscribe) {
        EmptyViewCompt emptyCompt = new EmptyViewCompt(getContext());
        emptyCompt.setEmptyIcon(R.mipmap.ic_coupon_nothing);
        emptyCompt.setEmptyContent(getString(noSubscribe ? R.string.coupon_sub_empty : R.string.coupon_sub_area_empty));
        mCouponAdapter.setEmptyView(emptyCompt.show());
    }


    private void getSubscribeInfoList() {
        // Asks for page 1 with a page size of 9999999, so all subscriptions arrive in one
        // response.
        RepoProvider.getInstance().getProfileRepo().getSubscribeInfoList(DEFAULT_PAGE_START, 9999999)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleList((List<CouponSubscribeListItemEntity>) o);
                    }

                    protected void handleList(List<CouponSubscribeListItemEntity> listItemEntities) {
                        // Old rows are dropped first. On an empty result the list stays empty, the
                        // top bar is hidden and no coupon request is made.
                        mSubscribeAdapter.getData().clear();
                        if (CollectionUtils.isEmpty(listItemEntities)) {
                            setEmptyView(true);
                            addHeader();
                            layoutTop.setVisibility(View.GONE);
                        } else {
                            setEmptyView(false);
                            addHeader();
                            layoutTop.setVisibility(View.VISIBLE);
                            mSubscribeAdapter.addData(listItemEntities);
                            // The first subscription in the response is selected, and its coupons
                            // are loaded from page 1.
                            mCurSubscribe = listItemEntities.get(0);
                            comptAddress.setData(mCurSubscribe);
                            chooseSubscribe(mCurSubscribe.getId());
                            mPage = DEFAULT_PAGE_START;
                            requestCouponList();
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // On failure the choice of empty message depends on whether earlier rows
                        // remain. The header is still added, so tvCount exists for later coupon
                        // responses.
                        setEmptyView(CollectionUtils.isEmpty(mSubscribeAdapter.getData()));
                        addHeader();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Marks only the row with the given id as chosen and clears the flag on every other row, then
     * redraws the whole list. If no row matches, none is chosen.
     */
    private void chooseSubscribe(long id) {
        for (int i = 0; i < mSubscribeAdapter.getData().size(); i++) {
            CouponSubscribeListItemEntity itemEntity = mSubscribeAdapter.getData().get(i);
            itemEntity.setChoose(id == itemEntity.getId());
        }
        mSubscribeAdapter.notifyDataSetChanged();
    }

    private void setCouponList() {
        if (mCouponAdapter == null) {
            mCouponAdapter = new CouponSubscribeMainAdapter();
        }
        mCouponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is advanced before the request. If that page fails, _onError steps it
                // back, so the next load-more asks for the same page again.
                mPage++;
                requestCouponList();
            }
        }, recyclerView);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                            && (recyclerView.getChildAt(0).getTop() == 0);
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from page 1 for the current selection.
                mPage = DEFAULT_PAGE_START;
                requestCouponList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCouponAdapter);
    }

    private void setSubscribeList() {
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addressRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        if (mSubscribeAdapter == null) {
            mSubscribeAdapter = new CouponSubscribeAddressAdapter();
        }
        mSubscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row makes it the selection, updates the address bar, closes the
                // drop-down and reloads coupons from page 1.
                mCurSubscribe = mSubscribeAdapter.getItem(position);
                //选中
                chooseSubscribe(mCurSubscribe.getId());
                comptAddress.setData(mCurSubscribe);
                layoutPopupDown.setVisibility(View.GONE);

                mPage = DEFAULT_PAGE_START;
                requestCouponList();
            }
        });
        addressRecyclerView.setAdapter(mSubscribeAdapter);
    }

    /**
     * Page 1 replaces the adapter's data and stops the refresh spinner; later pages are appended.
     * A null list counts as empty. Example: page 1 returns 10 items, so loadMoreComplete lets
     * another page load; page 3 then returns 4, which are appended, and loadMoreEnd stops further
     * loading.
     */
    protected void loadMoreSuccess(List<DiscountCouponEntity> dataList) {
        if (mCouponAdapter == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        if (isFirstPage()) {
            mCouponAdapter.setNewData(dataList);
            ptrLayout.refreshComplete();
            if (dataList.size() < DEFAULT_PAGE_SIZE) {
                mCouponAdapter.loadMoreEnd();
            }
        } else {
            mCouponAdapter.addData(dataList);
        }

        if (dataList.size() < DEFAULT_PAGE_SIZE) {
            mCouponAdapter.loadMoreEnd();
        } else {
            mCouponAdapter.loadMoreComplete();
        }
    }

    protected boolean isFirstPage() {
        return mPage == DEFAULT_PAGE_START;
    }

    private void requestCouponList() {
        // Without a selected subscription no request is sent; the else branch only resets the
        // refresh and load-more indicators.
        if (mCurSubscribe != null) {
            RepoProvider.getInstance().getProfileRepo().searchCoupons(mCurSubscribe.getTagsMaker(), mCurSubscribe.getSecondMaker(),
                    mCurSubscribe.getLng(), mCurSubscribe.getLat(), mCurSubscribe.getDistanceCodeValue(), mPage, DEFAULT_PAGE_SIZE)
                    .subscribe(new RxSubscribe() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        protected void _onNext(Object o) {
                            handleResult((DiscountCouponAllEntity) o);
                        }

                        protected void handleResult(DiscountCouponAllEntity entity) {
                            if (entity != null) {
                                // The count shown comes from the response's total, not from the
                                // number of rows loaded so far.
                                tvCount.setText(getString(R.string.coupon_sub_around_total, entity.getTotal()));
                                loadMoreSuccess(entity.getResult());
                            }
                        }

                        @Override
                        protected void _onError(String errorCode, String message) {
                            ToastUtils.showToast(getContext(), message);
                            // If page 1 fails, only the refresh spinner is stopped. If a later
                            // page fails, that page is un-counted and the adapter's load-more is
                            // marked failed.
                            if (isFirstPage()) {
                                ptrLayout.refreshComplete();
                            } else {
                                mPage--;
                                mCouponAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        protected void _onComplete() {

                        }
                    });
        } else {
            //复位
            ptrLayout.refreshComplete();
            mCouponAdapter.loadMoreComplete();
        }

    }

    @OnClick({R.id.layoutTop, R.id.imgArrowUp, R.id.layoutPopupDown, R.id.layoutManagerSub, R.id.layoutAddSub})
    public void onClick(View view) {
        int id = view.getId();
        // layoutTop opens the subscription drop-down, and the up arrow or the drop-down layout
        // itself closes it. The other two targets open the manage and add screens.
        if (id == R.id.layoutTop) {
            layoutPopupDown.setVisibility(View.VISIBLE);
        } else if (id == R.id.imgArrowUp || id == R.id.layoutPopupDown) {
            layoutPopupDown.setVisibility(View.GONE);
        } else if (id == R.id.layoutManagerSub) {
            start(CouponSubscribeManageFrag.newInstance());
        } else if (id == R.id.layoutAddSub) {
            start(CouponSubscribeAddFrag.newInstance());
        }
    }

    /**
     * pos is an index into the adapter's data, not an adapter position; on success that coupon is
     * marked received, the list is redrawn and a clone is posted as a DiscountCouponHolder. The
     * loading indicator is dismissed in _onComplete.
     */
    private void getCoupon(String uuid, int pos) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().receiveCoupon(uuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleResult((boolean) o);
                    }

                    protected void handleResult(boolean success) {
                        if (success) {
                            DiscountCouponEntity entity = mCouponAdapter.getData().get(pos);
                            entity.setHasReceive(true);
                            mCouponAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getContext(), getString(R.string.coupon_get_success));
                            EventBus.getDefault().post(new DiscountCouponHolder(entity.clone()));
                        } else {
                            ToastUtils.showToast(getContext(), "领取失败");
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
        // On logout the fragment stack is popped back to MainFragment.
        popTo(MainFragment.class, false);
    }

    /**
     * Binds each DiscountCouponEntity to a row laid out from compt_discount_coupon. It lets the
     * fragment request a coupon from that row.
     */
    private class CouponSubscribeMainAdapter extends BaseQuickAdapter<DiscountCouponEntity, BaseViewHolder> {

        private CouponSubscribeMainAdapter() {
            super(R.layout.compt_discount_coupon);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final DiscountCouponEntity entity) {
            // The row's root view is the DiscountCouponCompt itself. The index passed to it leaves
            // out header rows: adapter position 3 with one header gives index 2.
            DiscountCouponCompt couponCompt = (DiscountCouponCompt) holder.itemView;
            couponCompt.setData(holder.getAdapterPosition() - mCouponAdapter.getHeaderLayoutCount(), entity);
            // The coupon is requested only if it has not been received yet. The index is computed
            // from the holder when the row is tapped, not when it is bound.
            couponCompt.setCallback(new DiscountCouponCompt.OnClickCallback() {
                @Override
                public void onReceive() {
                    //领取优惠券
                    if (!entity.isHasReceive()) {
                        getCoupon(entity.getUuid(), holder.getAdapterPosition() - mCouponAdapter.getHeaderLayoutCount());
                    }
                }
            });
        }
    }
}
