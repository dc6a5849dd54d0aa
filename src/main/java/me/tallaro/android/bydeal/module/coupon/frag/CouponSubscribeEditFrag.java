/*
 * Lets the user edit or delete one coupon subscription, the one held in mItemEntity. A delete tap
 * asks for confirmation in a dialog and then calls the profile repository's delSubscribeInfo. The
 * title bar's right-hand action sends the entity's fields to updateSubscribeInfo. On success each
 * path posts an EventBus event and then pops this fragment, so other screens can refresh: a
 * CouponIdHolder for a delete, a CouponSubscribeItemHolder for an update. Every request's
 * Disposable goes through addSubscription, tying it to this fragment's subscriptions.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.holder.CouponIdHolder;
import me.tallaro.android.bydeal.module.coupon.holder.CouponSubscribeItemHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑优惠券订阅
 */

public class CouponSubscribeEditFrag extends BaseCouponSubscribeAddEditFrag {

    /**
     * The item is put into the arguments Bundle as a Parcelable under the key "coupon_list_item",
     * so it is kept when the framework re-creates the fragment.
     */
    public static CouponSubscribeEditFrag newInstance(CouponSubscribeListItemEntity itemEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("coupon_list_item", itemEntity);
        CouponSubscribeEditFrag fragment = new CouponSubscribeEditFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_sub_edit);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // setUI runs only after the base init has finished, and then fills in the delete button
        // and the industry, address and range views.
        super.init(view, savedInstanceState);
        setUI();
    }

    private void setUI() {
        // The delete button is shown whether or not an item is present. The industry, address and
        // range fields are filled only when mItemEntity is non-null.
        tvDelete.setVisibility(View.VISIBLE);
        if (mItemEntity != null) {
            setIndustryUI(mItemEntity.getTagsTitle(), mItemEntity.getSecondTitle());
            setAddressUI(mItemEntity.getAddress());
            setRangeUI(mItemEntity.getDistanceTitle());
        }
    }

    /**
     * Nothing is deleted unless the primary button is pressed. Pressing it dismisses the dialog
     * first, then starts the request with the same id that opened the dialog.
     */
    private void showDelDialog(long id) {
        final CmDialogFragment dialog = CmDialogFragment.getInstance(getString(R.string.coupon_sub_del_hint));
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                dialog.dismiss();
                delSubscribeInfo(id);
            }
        });
        dialog.show(getFragmentManager(), "DeleteDialog");
    }

    private void delSubscribeInfo(long id) {
        // The loading indicator is dismissed in both handleResult and _onError, so both outcomes
        // end it.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().delSubscribeInfo(id).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleResult((Boolean) o);
            }

            protected void handleResult(Boolean success) {
                dismissLoading();
                if (success) {
                    ToastUtils.showToast(getContext(), "订阅删除成功");
                    // The deleted id is posted before popping;
                    // CouponSubscribeMainFrag.onSubscribeDelete uses it to drop the row and, if
                    // that row was selected, to pick a new one.
                    EventBus.getDefault().post(new CouponIdHolder(id));
                    pop();
                } else {
                    ToastUtils.showToast(getContext(), "订阅删除失败");
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                dismissLoading();
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @OnClick({R.id.tvDelete})
    public void onClick(View view) {
        if (view.getId() == R.id.tvDelete) {
            // The id is read when the button is tapped, so the dialog deletes whichever
            // subscription mItemEntity holds at that moment.
            showDelDialog(mItemEntity.getId());
        }
    }

    @Override
    protected void onTitleRightClick() {
        editSubscribe();
    }

    private void editSubscribe() {
        // With no entity, a toast is shown and no request is made.
        if (mItemEntity == null) {
            ToastUtils.showToast(getContext(), "参数无效");
            return;
        }
        // Every value except three empty strings comes straight from mItemEntity; the empty
        // strings sit just before the province, city and county values.
        RepoProvider.getInstance().getProfileRepo().updateSubscribeInfo(
                mItemEntity.getId(),
                mItemEntity.getTagsMaker(), mItemEntity.getTagsTitle(), mItemEntity.getSecondMaker(), mItemEntity.getSecondTitle(),
                "", mItemEntity.getProvince(), "", mItemEntity.getCity(),
                "", mItemEntity.getCounty(), mItemEntity.getAddress(), mItemEntity.getLng(),
                mItemEntity.getLat(), mItemEntity.getDistanceMarker(), mItemEntity.getDistanceTitle(), mItemEntity.getDistanceCodeValue())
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
                            ToastUtils.showToast(getContext(), "订阅更新成功");
                            // A clone of the entity is posted;
                            // CouponSubscribeMainFrag.onSubscribeEdit finds the matching row by
                            // id, puts the item in its place, and reloads coupons if that row is
                            // the selected one.
                            EventBus.getDefault().post(new CouponSubscribeItemHolder(mItemEntity.clone()));
                            pop();
                        } else {
                            ToastUtils.showToast(getContext(), "订阅更新失败");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

}
