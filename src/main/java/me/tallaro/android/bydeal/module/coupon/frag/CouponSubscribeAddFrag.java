/*
 * Fragment that adds a new coupon subscription on top of the shared form. It is created with empty
 * arguments, so the base builds a blank entity. Once the base has validated the form, the save
 * hook sends the entity's fields through addSubscribeInfo. On a true result it shows a toast,
 * posts an EmptyHolder on the default EventBus and pops.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.holder.EmptyHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link BaseFragment} subclass.
 * 添加优惠券订阅
 */
public class CouponSubscribeAddFrag extends BaseCouponSubscribeAddEditFrag {


    public CouponSubscribeAddFrag() {
        // Required empty public constructor
    }

    /**
     * The bundle carries no "coupon_list_item", so the base starts from a blank entity.
     */
    public static CouponSubscribeAddFrag newInstance() {
        Bundle args = new Bundle();
        CouponSubscribeAddFrag fragment = new CouponSubscribeAddFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_sub_add);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
    }

    @Override
    protected void onTitleRightClick() {
        // Reached only after the base's row validation has passed.
        addSubscribe();
    }

    private void addSubscribe() {
        // The guard shows a fixed toast and skips the request.
        if (mItemEntity == null) {
            ToastUtils.showToast(getContext(), "\u53c2\u6570\u65e0\u6548");
            return;
        }
        // The fields are passed in the order the repository method takes them, with empty strings
        // in three slots next to province, city and county.
        RepoProvider.getInstance().getProfileRepo()
                .addSubscribeInfo(mItemEntity.getTagsMaker(), mItemEntity.getTagsTitle(), mItemEntity.getSecondMaker(), mItemEntity.getSecondTitle(),
                        "", mItemEntity.getProvince(), "",
                        mItemEntity.getCity(), "",
                        mItemEntity.getCounty(),
                        mItemEntity.getAddress(),
                        mItemEntity.getLng(), mItemEntity.getLat(),
                        mItemEntity.getDistanceMarker(), mItemEntity.getDistanceTitle(), mItemEntity.getDistanceCodeValue())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        handleAddResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleAddResult(Boolean result) {
                        // On true the user sees a fixed success toast, EventBus subscribers
                        // receive an EmptyHolder, and the fragment pops; on false a fixed failure
                        // toast keeps the form open.
                        if (result) {
                            ToastUtils.showToast(getContext(), "\u8ba2\u9605\u6dfb\u52a0\u6210\u529f");
                            EventBus.getDefault().post(new EmptyHolder());
                            pop();
                        } else {
                            ToastUtils.showToast(getContext(), "\u8ba2\u9605\u6dfb\u52a0\u5931\u8d25");
                        }
                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    // No loading indicator was shown for this request, so there is nothing to
                    // dismiss.
                    @Override
                    protected void _onComplete() {
                    }
                });

    }

}
