/*
 * The place picker of the coupon pages. It lists the place handed in by the caller, or else the
 * place of a fresh AMap location fix, and the places that the platform Geocoder finds for a typed
 * name. A tap on a place ends the page with RESULT_OK and the place as a PoisAddressEntity under
 * "address" (location written as "longitude,latitude").
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.entity.wallet.PoisAddressEntity;
import me.tallaro.android.bydeal.base.util.LocationUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.CouponConstant;

/**
 * Both loading paths, locate and search, show the loading indicator and dismiss it in each
 * callback, on success or failure. Each result replaces the whole list.
 */
public class SelectAddressFrag extends BaseFragment {

    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    /**
     * Created in init before showPlaces can run; showPlaces replaces its data wholesale.
     */
    private BaseQuickAdapter<PoisAddressEntity, BaseViewHolder> mAdapter;

    public static SelectAddressFrag newInstance() {
        return newInstance(null);
    }

    public static SelectAddressFrag newInstance(PoisAddressEntity current) {
        Bundle args = new Bundle();
        // A null place is stored too; init then finds none and falls back to a location fix.
        args.putParcelable(CouponConstant.Extra.ADDRESS, current);
        SelectAddressFrag fragment = new SelectAddressFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_select_address;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.coupon_select_address_title);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new BaseQuickAdapter<PoisAddressEntity, BaseViewHolder>(R.layout.item_select_address) {
            @Override
            protected void convert(BaseViewHolder helper, PoisAddressEntity item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_address, item.getAddress());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // choose returns early on a null item.
                choose(mAdapter.getItem(position));
            }
        });
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAddress.setAdapter(mAdapter);

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup, and returning true consumes
                // it. The text is trimmed, so input of only spaces becomes empty and search
                // ignores it. Other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // Arguments are absent when the fragment is built without newInstance. Absent arguments
        // and a null place both lead to locate.
        PoisAddressEntity current = getArguments() == null ? null
                : (PoisAddressEntity) getArguments().getParcelable(CouponConstant.Extra.ADDRESS);
        if (current != null) {
            showPlaces(single(current));
        } else {
            locate();
        }
    }

    private void choose(PoisAddressEntity place) {
        if (place == null) {
            return;
        }
        // The chosen place goes back under the same key the caller uses to pass a place in.
        Bundle bundle = new Bundle();
        bundle.putParcelable(CouponConstant.Extra.ADDRESS, place);
        // The result is set before pop() so that it is in place when the page leaves.
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    private void showPlaces(List<PoisAddressEntity> places) {
        // An empty list clears any places shown before.
        mAdapter.setNewData(places);
    }

    private static List<PoisAddressEntity> single(PoisAddressEntity place) {
        List<PoisAddressEntity> list = new ArrayList<>();
        list.add(place);
        return list;
    }

    /** One AMap fix; a fix with a city becomes the only place in the list. */
    private void locate() {
        showLoading();
        LocationUtils.startLocation(getContext(), true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The loading indicator is dismissed and the location client stopped before the
                // attach check, so both happen even after the page has gone. Stopping here makes
                // this the only callback used.
                dismissLoading();
                LocationUtils.stopLocation();
                // The toast, getString and the list update below need an attached page.
                if (!isAttach()) {
                    return;
                }
                // Failure means no fix, an error code other than success, or a fix without a city.
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS || TextUtils.isEmpty(location.getCity())) {
                    ToastUtils.showToast(getContext(), getString(R.string.coupon_locate_failed));
                    return;
                }
                PoisAddressEntity place = new PoisAddressEntity();
                // The POI name is preferred; a fix without one is named by its street address.
                place.setName(TextUtils.isEmpty(location.getPoiName()) ? location.getAddress() : location.getPoiName());
                place.setAddress(location.getAddress());
                // Longitude comes first: a fix at latitude 39.9, longitude 116.4 is written as
                // "116.4,39.9".
                place.setLocation(location.getLongitude() + "," + location.getLatitude());
                place.setPname(location.getProvince());
                place.setCityname(location.getCity());
                place.setAdname(location.getDistrict());
                showPlaces(single(place));
            }
        });
    }

    /** Looks the typed name up with the platform Geocoder off the main thread. */
    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // When the device has no geocoding backend, no lookup is attempted and the user sees the
        // not-found message.
        if (!Geocoder.isPresent()) {
            ToastUtils.showToast(getContext(), getString(R.string.coupon_address_not_found));
            return;
        }
        hideSoftInput();
        showLoading();
        Disposable d = Observable.fromCallable(new Callable<List<PoisAddressEntity>>() {
            @Override
            public List<PoisAddressEntity> call() throws Exception {
                // Runs on an io thread through subscribeOn, because getFromLocationName blocks. It
                // asks for up to 20 matches, and any exception it throws reaches the error
                // consumer below.
                List<Address> found = new Geocoder(mContext, Locale.CHINA).getFromLocationName(keyword, 20);
                List<PoisAddressEntity> places = new ArrayList<>();
                if (found != null) {
                    for (Address a : found) {
                        // Entries that lack either coordinate are dropped, because the location
                        // string needs both.
                        if (!a.hasLatitude() || !a.hasLongitude()) {
                            continue;
                        }
                        PoisAddressEntity place = new PoisAddressEntity();
                        // getMaxAddressLineIndex is -1 when the address has no lines, so the first
                        // address line is read only when one exists.
                        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                        // Fallbacks: the typed keyword names a place with no feature name, the
                        // name stands in for a missing address line, and the admin area stands in
                        // for a missing locality. Example: keyword "museum" with no feature name
                        // and no lines gives "museum" as both name and address.
                        place.setName(TextUtils.isEmpty(a.getFeatureName()) ? keyword : a.getFeatureName());
                        place.setAddress(TextUtils.isEmpty(line) ? place.getName() : line);
                        place.setLocation(a.getLongitude() + "," + a.getLatitude());
                        place.setPname(a.getAdminArea());
                        place.setCityname(TextUtils.isEmpty(a.getLocality()) ? a.getAdminArea() : a.getLocality());
                        place.setAdname(a.getSubLocality());
                        places.add(place);
                    }
                }
                return places;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PoisAddressEntity>>() {
                    @Override
                    public void accept(List<PoisAddressEntity> places) {
                        dismissLoading();
                        // An empty result still goes to showPlaces, so earlier places are cleared
                        // and the not-found toast is shown.
                        if (places.isEmpty()) {
                            ToastUtils.showToast(getContext(), getString(R.string.coupon_address_not_found));
                        }
                        showPlaces(places);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On failure the list shown before stays as it is.
                        dismissLoading();
                        ToastUtils.showToast(getContext(), getString(R.string.coupon_address_not_found));
                    }
                });
        addSubscription(d);
    }
}
