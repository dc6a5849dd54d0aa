/*
 * Shows a paged list of nearby discount coupons that can be filtered by position, industry and
 * distance, with a header view that holds the filter controls and the total count. Each filter
 * path stores its value in a field and then calls autoRefresh. The industry and distance dialogs
 * are built on first use from server data and then reused. requestData sends the current fields
 * together with mPage to searchCoupons. The position comes either from a GPS fix, which needs
 * location permission first, or from an address returned by SelectAddressFrag. A row's received
 * state is updated after a successful receive call and whenever a DiscountCouponHolder event
 * arrives on EventBus.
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

public class DiscountCouponFrag extends BaseRVFragment {

    /**
     * Created in addHead during initData. The result, location, dialog and permission callbacks
     * all write to it without a null check, except one in requestGps.
     */
    private HeadDiscountCouponView head;

    /**
     * Distance options loaded with the "expand" classify key. Together with typeDialog, it decides
     * whether couponDistance fetches them again or reuses the dialog.
     */
    private List<ClassifyEntity> mDatas;

    /**
     * Built from the last GPS fix that had a non-empty city, and handed to SelectAddressFrag as
     * its starting address. It stays null until such a fix arrives.
     */
    private PoisAddressEntity currAddress;

    /**
     * Kept as a string and sent as is to searchCoupons. While lat or lng is empty, pull-to-refresh
     * goes through the permission and GPS path instead of loading.
     */
    private String lat;

    private String lng;

    /**
     * First-level industry marker picked in the industry dialog. It is null until a pick is made,
     * and it is always set together with secondMaker.
     */
    private String tagsMaker;

    private String secondMaker;// 二级行业

    private SelectSingleRowDialog typeDialog;
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;

    /**
     * Refilled in place by clearing it and adding all items, so the dialog is always shown this
     * same list instance. While it is empty, showIndustryDialog fetches it again.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList<>();

    /**
     * 行业列表下拉选择
     */
    private IndustryRowDialog mIndustryDialog;

    /**
     * Holds the codeValue of the chosen distance option. It is null until the user picks one.
     */
    private String distance;//距离
    static final int REQUEST_LOCATION = 1;

    public static DiscountCouponFrag newInstance() {
        Bundle args = new Bundle();
        DiscountCouponFrag fragment = new DiscountCouponFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_discount_title);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<DiscountCouponEntity, BaseViewHolder>(R.layout.compt_discount_coupon) {
            @Override
            protected void convert(final BaseViewHolder holder, final DiscountCouponEntity item) {
                DiscountCouponCompt itemView = (DiscountCouponCompt) holder.itemView;
                // The header view shifts adapter positions by its count. For example, adapter
                // position 3 with one header gives data index 2.
                itemView.setData(holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount(), item);
                itemView.setCallback(new DiscountCouponCompt.OnClickCallback() {
                    @Override
                    public void onReceive() {
                        // The index is worked out again at tap time rather than taken from bind
                        // time, so the current adapter position is used.
                        getCoupon(item.getUuid(), holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when it has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The empty view is half the screen height so it fits below the header, which stays
        // visible when the list is empty.
        mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_coupon_nothing).
                setEmptyContent(getString(R.string.coupon_discount_empty)).show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()) / 2));
        // The header must exist before location starts, because the location and permission
        // callbacks write the address into it.
        addHead();
        requestPermissionBeforePost();
    }

    @SuppressWarnings("unused") // 通过注解，该方法会在每次申请的权限通过后执行
    @AfterPermissionGranted(REQUEST_LOCATION)
    private void requestPermissionBeforePost() {
        // Only fine location is checked. Once granted, this method runs again through the
        // annotation and starts GPS.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestGps();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_phone_state),
                    REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void addHead() {
        head = new HeadDiscountCouponView(getContext());
        head.setRedPacketExplain(View.VISIBLE);
        head.setCallback(headCallback);
        // Keeps the header shown together with the empty view, so the filters can still be used
        // when no coupons match.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.addHeaderView(head);
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        // With no coordinates yet, the method asks for permission or a fix instead of loading.
        // requestGps calls autoRefresh once a usable fix arrives.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            requestPermissionBeforePost();
        } else {
            requestData();
        }
    }

    private void requestData() {
        // The page size is fixed at 10. Filters the user has not picked are passed as null.
        RepoProvider.getInstance().getProfileRepo().searchCoupons(tagsMaker, secondMaker, lng, lat, distance, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((DiscountCouponAllEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // Shows the server message, then reports the failed page to the base list
                        // handling.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void handleResult(DiscountCouponAllEntity entity) {
                        // A null result returns without calling loadMoreSuccess or loadMoreFail.
                        if (null == entity) {
                            return;
                        }
                        // The header shows the total count from the response, not the size of the
                        // current page.
                        head.setCouponDiscountAll(entity.getTotal());
                        loadMoreSuccess(entity.getResult());
                    }
                });
    }

    /**
     * 距离
     */
    private void couponDistance() {
        // Options are fetched when either the dialog or the cached list is missing. getData then
        // builds the dialog and shows it.
        if (typeDialog == null || CollectionUtils.isEmpty(mDatas)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mDatas);
        }
    }

    /**
     * Sends header taps to navigation, to the address picker, or to the industry and distance
     * dialogs.
     */
    private HeadDiscountCouponView.OnClickCallback headCallback = new HeadDiscountCouponView.OnClickCallback() {
        @Override
        public void onSelectAddress() {
            // Request code 1 is not checked by onFragmentResult, which handles any result that is
            // RESULT_OK.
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

    private void getData() {
        // The loading indicator is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("expand")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleClassifys((List<ClassifyEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void handleClassifys(List<ClassifyEntity> list) {
                        // On an empty list no dialog is built, so the next distance tap fetches
                        // the options again.
                        if (CollectionUtils.isEmpty(list)) {
                            return;
                        }
                        mDatas = list;
                        typeDialog = SelectSingleRowDialog.create()
                                .setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                                    @Override
                                    public void choose(ClassifyEntity entity) {
                                        if (entity == null) {
                                            return;
                                        }
                                        // The option's code becomes the search distance, and its
                                        // title is shown in the header.
                                        distance = entity.getCodeValue();
                                        head.setDistance(entity.getTitle());
                                        autoRefresh();
                                    }
                                });
                        typeDialog.setRightText(getString(R.string.confirm));
                        typeDialog.show(getChildFragmentManager(), list);
                    }
                });
    }

    public void requestGps() {
        showLoading();
        LocationUtils.startLocation(getContext(), true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                dismissLoading();
                if (null == amapLocation) {
                    return;
                }

                // A non-zero error code shows the location-failure text, but processing of the
                // callback continues.
                if (AMapLocation.LOCATION_SUCCESS != amapLocation.getErrorCode()) {
                    head.setAddress("定位失败");
                }

                // Location is stopped after the first callback, so later movement does not reload
                // the list.
                LocationUtils.stopLocation();

                // A fix without a city is ignored, and lat and lng keep their earlier values.
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    currAddress = new PoisAddressEntity();
                    // The value is stored as "lng,lat", which is the order onFragmentResult
                    // splits. For example, "120.1,30.2" gives lng "120.1" and lat "30.2".
                    currAddress.setLocation(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    currAddress.setAddress(amapLocation.getAddress());
                    currAddress.setPname(amapLocation.getProvince());
                    currAddress.setCityname(amapLocation.getCity());
                    currAddress.setAdname(amapLocation.getDistrict());
                    currAddress.setName(amapLocation.getAddress());
                    lng = String.valueOf(amapLocation.getLongitude());
                    lat = String.valueOf(amapLocation.getLatitude());
                    autoRefresh();

                    if (null != head) {
                        head.setAddress(amapLocation.getAddress());
                    }
                }
            }
        });
    }

    /**
     * 获取行业列表
     */
    private void getIndustryList() {
        RepoProvider.getInstance().getBizRepo().getIndustryList()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleIndustries((List<IndustryListEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void handleIndustries(List<IndustryListEntity> list) {
                        // An empty or null response keeps the previously loaded industries, but
                        // the dialog is still shown.
                        if (!CollectionUtils.isEmpty(list)) {
                            mIndustryDatas.clear();
                            mIndustryDatas.addAll(list);
                        }
                        // The dialog and its callback are created only once and reused on later
                        // fetches.
                        if (mIndustryDialog == null) {
                            mIndustryDialog = new IndustryRowDialog();
                            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                                @Override
                                public void choose(IndustryListEntity firstAllClass,
                                                   IndustryListEntity.ChildsBean secondAllClassList) {
                                    // A pick counts only when both the first-level and
                                    // second-level entries are present. The header shows the
                                    // second-level title.
                                    if (firstAllClass == null || secondAllClassList == null) {
                                        return;
                                    }
                                    tagsMaker = firstAllClass.getMarker();
                                    secondMaker = secondAllClassList.getMarker();
                                    head.setCouponIndustry(secondAllClassList.getTitle());
                                    autoRefresh();
                                }
                            });
                        }

                        // Unlike the distance dialog, this one is shown with getFragmentManager
                        // rather than the child manager.
                        mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
                    }
                });
    }

    private void showIndustryDialog() {
        // A refetch happens when the dialog has never been built or the cached industries are
        // empty. getIndustryList then shows the dialog itself.
        if (null == mIndustryDialog || CollectionUtils.isEmpty(mIndustryDatas)) {
            getIndustryList();
        } else {
            mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
        }
    }

    /**
     * The position is the data index, already corrected for the header, and it is used later to
     * mark that row.
     */
    private void getCoupon(String uuid, final int position) {
        showLoading();
        RepoProvider.getInstance().getProfileRepo().receiveCoupon(uuid)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleReceive((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    // When the result is true, marks the row at the stored position as received,
                    // redraws the list and shows a success toast.
                    protected void handleReceive(Boolean result) {
                        if (!Boolean.TRUE.equals(result)) {
                            return;
                        }
                        ((DiscountCouponEntity) mAdapter.getData().get(position)).setHasReceive(true);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getContext(), getString(R.string.coupon_get_success));
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only RESULT_OK is handled, and the chosen address is read from the "address" key.
        if (resultCode == RESULT_OK) {
            final PoisAddressEntity poisAddressEntity = data.getParcelable("address");
            if (poisAddressEntity != null) {
                // A location without a comma leaves the coordinates unchanged, but the name is
                // still shown below.
                if (!TextUtils.isEmpty(poisAddressEntity.getLocation())
                        && poisAddressEntity.getLocation().contains(",")) {
                    String[] spLocation = poisAddressEntity.getLocation().split(",");
                    lng = spLocation[0];
                    lat = spLocation[1];
                    autoRefresh();
                }
                head.setAddress(poisAddressEntity.getName());
            }
        }
    }

    /**
     * The list is matched by uuid, and the row takes the event coupon's received flag. Rows with
     * an empty uuid are skipped, and only the first match is updated.
     */
    @Subscribe
    public void onScubscribe(DiscountCouponHolder holder) {
        if (null == holder || null == holder.getCoupon()) {
            return;
        }
        // 找到对应item，改变领取状态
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
        // This pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLogout() {
        // On logout, fragments are popped back to MainFragment, which itself stays.
        popTo(MainFragment.class, false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // After a denial the header shows the location-failure text, and lat and lng stay empty.
        head.setAddress("定位失败");
    }

}
