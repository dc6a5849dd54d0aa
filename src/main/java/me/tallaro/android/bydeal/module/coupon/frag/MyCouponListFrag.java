/*
 * Shows one page of the user's coupons for a single type code, taken from the arguments and sent
 * to getCouponList. Rows can be swiped to show a delete button. Taps open the detail or use pages
 * through the parent fragment's support delegate. The list loads 10 items per page through the
 * base class's refresh and load-more hooks. Deleting a row disables its button, calls delCoupon,
 * and removes the row only when the server returns true.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.mine.CouponListEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.adapter.MyCouponListAdapter;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

public class MyCouponListFrag extends BaseRVFragment {

    /**
     * Stays -1 when there are no arguments, and it is sent as is as the type in every list
     * request.
     */
    private short mType = -1;

    /**
     * The delete button of the row whose delete request is running.
     */
    private View mDeleteView;

    /**
     * The type is stored under "type", which initData reads back into mType and the adapter.
     */
    public static MyCouponListFrag newInstance(short type) {
        Bundle args = new Bundle();
        args.putShort("type", type);
        MyCouponListFrag fragment = new MyCouponListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyCouponListAdapter();
    }

    @Override
    protected void initData() {
        // Without arguments, the adapter's type is never set.
        if (getArguments() != null) {
            mType = getArguments().getShort("type");
            ((MyCouponListAdapter) mAdapter).setType(mType);
        }

        autoRefresh();
        setEmptyView(R.mipmap.ic_bill_empty,"暂时还没有优惠券");
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0,30,30,30));
        View headerView = new View(getContext());
        // A blank header 30 scaled units tall adds space above the first card.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoLayoutUtils.scaleSize(30)));
        addHeaderView(headerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListEntity data = (CouponListEntity) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.ll_main://详情
                        ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CouponDetailFrag.newInstance(data.getCode()));
                        break;
                    case R.id.tv_delete:
                        // The delete button is disabled at once, so repeated taps do not send more
                        // delete requests while one is running.
                        mDeleteView = view;
                        view.setEnabled(false);
                        deleteCoupon(position,data.getCode());
                        break;
                    case R.id.tv_use:
                        ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CouponUseFrag.newInstance(data.getCode()));
                        break;
                }
            }
        });
        // This touch listener handles the swipe gesture that reveals each row's delete button.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        getCoupon();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getCoupon();
    }

    private void getCoupon(){
        // Each request sends the current page, a page size of 10 and this tab's type.
        RepoProvider.getInstance().getProfileRepo().getCouponList(mPage,DEFAULT_PAGE_SIZE,mType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleCoupons((List<CouponListEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(),message);
                        // After a failed request, the server message is shown and the base list is
                        // told that loading the page failed.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void handleCoupons(List<CouponListEntity> couponlist){
                        loadMoreSuccess(couponlist);
                    }
                });
    }

    private void deleteCoupon(final int position,String id){
        showLoading();
        RepoProvider.getInstance().getProfileRepo().delCoupon(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleDeleted((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(),message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                mDeleteView.setEnabled(true);
            }

            protected void handleDeleted(Boolean deleted){
                // The row is removed at the position captured at tap time. A false result leaves
                // the row in place and shows no toast.
                if (deleted){
                    mAdapter.remove(position);
                    ToastUtils.showToast(getContext(),"删除成功");
                }
            }
        });
    }
}
