/*
 * Shows coupons near the user's location in a paged list, under a header that offers address,
 * industry and distance filters. initData registers with EventBus, sets the empty view, adds the
 * header and then checks the location permission. Once the permission is granted, a GPS fix fills
 * lat and lng and calls autoRefresh, which leads to requestData using the current filter fields.
 * Each filter choice (industry markers, a distance code, or an address picked on another screen)
 * overwrites those shared fields and refreshes, so every later page request uses them. Claiming a
 * coupon updates its row in place, and EventBus coupon events keep the received flag in sync.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponAllEntity;
import me.tallaro.android.bydeal.base.entity.profile.DiscountCouponEntity;
import me.tallaro.android.bydeal.base.entity.wallet.PoisAddressEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.LocationUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.holder.DiscountCouponHolder;
import me.tallaro.android.bydeal.module.coupon.view.DiscountCouponCompt;
import me.tallaro.android.bydeal.module.coupon.view.HeadDiscountCouponView;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 附近的优惠券
 */
public class NearbyCouponFrag extends BaseRVFragment {
    private String tagsMaker;//一级行业
    private String secondMaker;//二级行业
    private String distance;//附近优惠券距离
    /**
     * Both stay null until a GPS fix or a picked address sets them; onPullToRefresh treats either
     * one being empty as having no location yet.
     */
    private String lat;//纬度
    private String lng;//经度
    /**
     * Distance options from the "expand" classifications, kept together with typeDialog so the
     * dialog can be reopened without another request.
     */
    private List<ClassifyEntity> mDatas;
    /**
     * Built only from a GPS fix that has a city, and passed to the address picker as its starting
     * point; null before that.
     */
    private PoisAddressEntity currAddress;
    /**
     * Cached industry tree; it is replaced only when a non-empty response arrives, so an empty
     * reply keeps the previous contents.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();
    /**
     * Created on the first loaded industry list and reused after that.
     */
    private IndustryRowDialog mIndustryDialog;
    private SelectSingleRowDialog typeDialog;
    /**
     * Kept so that couponDistance can reattach the same handler when it reopens the cached dialog.
     */
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    static final int REQUEST_LOCATION = 1;
    private HeadDiscountCouponView head;

    /**
     * Passes an empty argument Bundle; all state is filled in at runtime.
     */
    public static NearbyCouponFrag newInstance() {
        Bundle args = new Bundle();
        NearbyCouponFrag fragment = new NearbyCouponFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row's root view is a DiscountCouponCompt bound to one DiscountCouponEntity.
        return new BaseQuickAdapter<DiscountCouponEntity, BaseViewHolder>(R.layout.compt_discount_coupon) {
            @Override
            protected void convert(final BaseViewHolder holder, final DiscountCouponEntity coupon) {
                DiscountCouponCompt itemView = (DiscountCouponCompt) holder.itemView;
                // Subtracting the header count turns an adapter position into an index into
                // mAdapter.getData(); with the one header, adapter position 3 becomes data index
                // 2.
                itemView.setData(holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount(), coupon);
                itemView.setCallback(new DiscountCouponCompt.OnClickCallback() {
                    @Override
                    public void onReceive() {
                        // Coupons of expand type "USER" are claimed through the goods repository
                        // and all others through the profile repository. The position is read at
                        // tap time, so rows that shifted after binding still map to the right data
                        // index.
                        if ("USER".equals(coupon.getExpandType())) {
                            getCommonCoupon(coupon.getUuid(), holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                        } else {
                            getCoupon(coupon.getUuid(), holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                        }
                    }
                });

            }
        };
    }

    @Override
    protected void initData() {

        // Guards against a second registration if initData runs again; unregistering happens only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The empty view is half the screen width tall.
        mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                .setEmptyIcon(R.mipmap.ic_coupon_nothing)
                .setEmptyContent(getString(R.string.coupon_discount_empty))
                .show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 2));
        // The header must exist before the permission check, because the GPS and denial paths
        // write the address text into it.
        addHead();
        requestPermissionBeforePost();
    }

    /**
     * setHeaderAndEmpty(true) keeps the filter header visible while the empty view shows. The
     * final visibility calls leave the top section and the red packet explanation hidden.
     */
    private void addHead() {

        head = new HeadDiscountCouponView(getContext());
        head.setRedPacketExplain(View.VISIBLE);
        head.setCallback(headCallback);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.addHeaderView(head);
        head.setTopVisibility(View.GONE);
        head.setRedPacketExplain(View.GONE);


    }

    private HeadDiscountCouponView.OnClickCallback headCallback = new HeadDiscountCouponView.OnClickCallback() {
        @Override
        public void onSelectAddress() {
            // The result returns through onFragmentResult, which does not check this request code.
            startForResult(SelectAddressFrag.newInstance(currAddress), 1);
        }

        @Override
        public void onCouponSubscribe() {
            start(CouponSubscribeMainFrag.newInstance());
        }

        @Override
        public void onCouponCard() {
            start(new MyCouponFrag());
        }

        @Override
        public void onCouponIndustry() {
            showIndustryDialog();
        }

        @Override
        public void onCouponDistance() {
            couponDistance();
        }
    };

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request, and the base class's loadMoreSuccess or
        // loadMoreFail handles the outcome.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to the first page only fetches when coordinates are known; otherwise the
        // permission and GPS path runs, and its autoRefresh reloads the list.
        mPage = DEFAULT_PAGE_START;
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            requestData();
        } else {
            requestPermissionBeforePost();
        }
    }

    /**
     * Filters that have not been chosen yet are still null and are passed to the search as they
     * are. Each Disposable goes to addSubscription so the base fragment can manage it.
     */
    private void requestData() {
        RepoProvider.getInstance().getProfileRepo().searchNearCoupons(tagsMaker, secondMaker, lng, lat, distance, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleCouponAll((DiscountCouponAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NearbyCouponFrag.this.addSubscription(d);
                    }

                    protected void handleCouponAll(DiscountCouponAllEntity entity) {
                        if (entity == null) return;
                        // The header shows the server's total count, while only this page's result
                        // list goes to loadMoreSuccess.
                        head.setCouponDiscountAll(entity.getTotal());
                        loadMoreSuccess(entity.getResult());
                    }

                    @Override
                    protected void _onError(String error, String errorMsg) {
                        // A failed page shows the server message and ends the load-more state
                        // through loadMoreFail.
                        ToastUtils.showToast(getContext(), errorMsg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * Reuses the dialog only when both it and its options exist; otherwise getData loads the
     * options and builds the dialog.
     */
    private void couponDistance() {
        if (typeDialog != null && !CollectionUtils.isEmpty(mDatas)) {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mDatas);
            return;
        }
        getData();
    }

    /**
     * The loading indicator stays up until the stream completes, not on error.
     */
    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("expand")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleClassifys((List<ClassifyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NearbyCouponFrag.this.addSubscription(d);
                    }

                    protected void handleClassifys(List<ClassifyEntity> list) {
                        // An empty list leaves typeDialog null, so the next tap requests the
                        // options again.
                        if (CollectionUtils.isEmpty(list)) return;
                        mDatas = list;
                        typeDialog = SelectSingleRowDialog.create()
                                .setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                                    @Override
                                    public void choose(ClassifyEntity classifyEntity) {
                                        if (classifyEntity == null) return;
                                        // The option's code value becomes the search distance,
                                        // while its title is what the header shows.
                                        distance = classifyEntity.getCodeValue();
                                        head.setDistance(classifyEntity.getTitle());
                                        autoRefresh();
                                    }
                                });
                        typeDialog.setRightText(getString(R.string.confirm));
                        typeDialog.show(getChildFragmentManager(), list);
                    }

                    @Override
                    protected void _onError(String error, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Shows loading while waiting for a fix. A result with an error code writes a failure message
     * into the header, and processing still goes on to the city check.
     */
    public void requestGps() {
        showLoading();
        LocationUtils.requestLocation(getContext(), true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                dismissLoading();
                if (amapLocation != null && amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    head.setAddress("定位失败");
                }
                if (amapLocation == null) return;
                // Location updates stop after the first non-null result, so only one fix is used
                // per request.
                LocationUtils.stopLocation();
                // Without a city nothing is stored, so lat and lng keep their old values and no
                // refresh happens.
                if (TextUtils.isEmpty(amapLocation.getCity())) return;
                currAddress = new PoisAddressEntity();
                // Stored as "longitude,latitude", the same order onFragmentResult splits a picked
                // address into lng and lat.
                currAddress.setLocation(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                currAddress.setAddress(amapLocation.getAddress());
                currAddress.setPname(amapLocation.getProvince());
                currAddress.setCityname(amapLocation.getCity());
                currAddress.setAdname(amapLocation.getDistrict());
                currAddress.setName(amapLocation.getAddress());

                lng = String.valueOf(amapLocation.getLongitude());
                lat = String.valueOf(amapLocation.getLatitude());
                // Refreshes as soon as both coordinates are set; the header address is updated
                // after that.
                autoRefresh();
                if (head != null) {
                    head.setAddress(amapLocation.getAddress());
                }
            }
        });
    }

    @AfterPermissionGranted(REQUEST_LOCATION)
    private void requestPermissionBeforePost() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestGps();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_phone_state),
                    REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Fetches the industry tree, creates the dialog once, then shows it even when the cache is
     * still empty.
     */
    private void getIndustryList() {
        RepoProvider.getInstance().getBizRepo().getIndustryList().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleIndustryList((List<IndustryListEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                NearbyCouponFrag.this.addSubscription(d);
            }

            protected void handleIndustryList(List<IndustryListEntity> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    mIndustryDatas.clear();
                    mIndustryDatas.addAll(list);
                }
                if (mIndustryDialog == null) {
                    mIndustryDialog = new IndustryRowDialog();
                    mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                        @Override
                        public void choose(IndustryListEntity topBean, IndustryListEntity.ChildsBean subBean) {
                            // Only a choice with both levels changes the filter; the top and sub
                            // markers become tagsMaker and secondMaker.
                            if (topBean == null || subBean == null) return;
                            tagsMaker = topBean.getMarker();
                            secondMaker = subBean.getMarker();
                            head.setCouponIndustry(subBean.getTitle());
                            autoRefresh();
                        }
                    });
                }
                // Uses getFragmentManager here, whereas the distance dialog uses
                // getChildFragmentManager.
                mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
            }

            @Override
            protected void _onError(String error, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Opens the cached dialog when data is present; otherwise getIndustryList fetches the data and
     * creates the dialog.
     */
    private void showIndustryDialog() {
        if (mIndustryDialog != null && !CollectionUtils.isEmpty(mIndustryDatas)) {
            mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
            return;
        }

        getIndustryList();

    }

    /**
     * Claims a coupon and marks the row at the given data index as received.
     */
    private void getCoupon(String uuid, final int position) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().receiveCoupon(uuid).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleReceive((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                NearbyCouponFrag.this.addSubscription(d);
            }

            protected void handleReceive(Boolean result) {
                // Only an exact Boolean.TRUE counts as success; false or null leaves the row
                // unchanged without a message.
                if (!Boolean.TRUE.equals(result)) {
                    return;
                }
                ((DiscountCouponEntity) mAdapter.getData().get(position)).setHasReceive(true);
                // Redraws every row so the changed item shows its received state.
                mAdapter.notifyDataSetChanged();
                ToastUtils.showToast(getContext(), getString(R.string.coupon_get_success));
            }

            @Override
            protected void _onError(String error, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                // Loading is dismissed on completion, not on error.
                dismissLoading();
            }
        });

    }

    /**
     * Claims a user-type coupon; any non-null result counts as success.
     */
    private void getCommonCoupon(String uuid, final int position) {
        showLoading();
        RepoProvider.getInstance().getGoodsRepo().getCouponsByUser(uuid).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleCommonCoupon((CouponResultEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                NearbyCouponFrag.this.addSubscription(d);
            }

            protected void handleCommonCoupon(CouponResultEntity result) {
                // Besides marking the row received, it copies the returned limit count into the
                // row.
                if (result != null) {
                    ((DiscountCouponEntity) mAdapter.getData().get(position)).setHasReceive(true);
                    ((DiscountCouponEntity) mAdapter.getData().get(position)).setLimitNum(result.getLimitNum());
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(getContext(), getString(R.string.coupon_get_success));
                }
            }

            @Override
            protected void _onError(String error, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });

    }

    /**
     * Every successful result is treated as an address pick under the "address" key.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (resultCode != RESULT_OK) return;
        PoisAddressEntity addressEntity = data.getParcelable("address");
        if (addressEntity == null) return;
        // Coordinates change only when the location holds a comma; "120.1,30.2" gives lng "120.1"
        // and lat "30.2" and triggers a refresh.
        if (!TextUtils.isEmpty(addressEntity.getLocation()) && addressEntity.getLocation().contains(",")) {
            String[] lngLat = addressEntity.getLocation().split(",");
            lng = lngLat[0];
            lat = lngLat[1];
            autoRefresh();
        }
        // The header shows the picked name even when the location could not be split and no
        // refresh ran.
        head.setAddress(addressEntity.getName());
    }

    @Override
    protected String getTitle() {
        return "附近优惠券";
    }

    /**
     * Copies the received flag from an EventBus coupon event onto the first row with the same
     * non-empty uuid, then stops searching.
     */
    @Subscribe
    public void onScubscribe(DiscountCouponHolder holder) {
        if (holder == null || holder.getCoupon() == null) return;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            String uuid = ((DiscountCouponEntity) mAdapter.getData().get(i)).getUuid();
            if (!TextUtils.isEmpty(uuid) && uuid.equals(holder.getCoupon().getUuid())) {
                ((DiscountCouponEntity) mAdapter.getData().get(i)).setHasReceive(holder.getCoupon().isHasReceive());
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLogout() {
        // On logout, returns the fragment stack to MainFragment.
        popTo(MainFragment.class, false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // lat and lng stay unset, so the next pull-to-refresh asks for the permission again.
        head.setAddress("定位失败");
    }
}
