/*
 * Header for a city picker. It shows the GPS-located city and a three-column grid of hot cities,
 * and both report a chosen AreaModel through CityClickCallback. The constructor loads province,
 * city and district tables into an AddressUtil. requestGps later matches the location result
 * against those tables by substring. The current-location row only reacts once requestGps has
 * found a city, because that match is what sets mGpsArea. Hot cities come from setHotCityList,
 * which hides the whole hot section when the list is empty.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.AddressUtil;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.LocationUtils;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class CityHeaderView extends AutoConstraintLayout {

    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.hot_view)
    View hotView;

    /**
     * Grid adapter whose data list is the list last given to setHotCityList. Clicks index into
     * that list.
     */
    private BaseQuickAdapter<AreaModel, BaseViewHolder> baseQuickAdapter;
    /**
     * City AreaModel matched by requestGps. It stays null until a match occurs, which keeps the
     * location row from reacting.
     */
    private AreaModel mGpsArea;
    private CityClickCallback callback;

    private String mProvinceName;
    private String mProvinceCode;

    private String mCityName;
    private String mCityCode;

    private String mAreaName;
    private String mAreaCode;

    private AddressUtil util;

    public CityHeaderView(Context context) {
        this(context, null);
    }

    public CityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_city_header, this);
        ButterKnife.bind(this);
        tvCurrentLocation.setText("正在定位中...");
        // The lookup tables must be loaded here, before requestGps walks them.
        util = new AddressUtil();
        util.initProvinceData(context);

        baseQuickAdapter = new BaseQuickAdapter<AreaModel, BaseViewHolder>(R.layout.item_hot_city) {
            @Override
            protected void convert(BaseViewHolder helper, AreaModel item) {
                helper.setText(R.id.tv_hot_city, CityFragment.formatCity(item.getName()));
            }
        };
        // Vertical scrolling is turned off so the grid adds no scroll of its own inside the
        // header.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets right and bottom gaps of AutoLayoutUtils.dp(20).
                outRect.right = AutoLayoutUtils.dp(20);
                outRect.bottom = AutoLayoutUtils.dp(20);
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) callback.onCityClick(baseQuickAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);

    }


    public void setHotCityList(List<AreaModel> hotCityList) {
        // A null or empty list hides the section and leaves the adapter data unchanged.
        if (CollectionUtils.isEmpty(hotCityList)){
            hotView.setVisibility(GONE);
        }else {
            // The recyclerView check guards against calls made after the binding cleared the
            // field.
            if (recyclerView != null) baseQuickAdapter.setNewData(hotCityList);
            hotView.setVisibility(VISIBLE);
        }
    }

    public void setCallback(CityClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts location with a listener. The first non-null result stops location, so only that fix
     * is matched.
     */
    public void requestGps() {
        LocationUtils.startLocation(getContext(), true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation mapLocation) {
                if (mapLocation == null){
                    return;
                }
                LocationUtils.stopLocation();
                // A result with an empty city leaves the label on its "locating" text.
                if (!TextUtils.isEmpty(mapLocation.getCity())) {
                    String province = mapLocation.getProvince();
                    for (AreaModel areaModel : util.getProvinceData()) {
                        // Names match when either one contains the other, which lets short and
                        // full forms of the same name match. Every matching entry overwrites the
                        // fields, so the last match in table order wins.
                        if (areaModel.getName().contains(province) || province.contains(areaModel.getName())) {
                            mProvinceName = areaModel.getName();
                            mProvinceCode = areaModel.getCode();

                            String city = mapLocation.getCity();
                            AreaModel[] cityModels = util.getCitiesDataMap().get(areaModel);
                            for (AreaModel cityModel : cityModels) {
                                if (cityModel.getName().contains(city) || city.contains(cityModel.getName())) {
                                    mCityName = cityModel.getName();
                                    mCityCode = cityModel.getCode();
                                    // mGpsArea holds the matched city, not the district, so a tap
                                    // on the location row reports the city.
                                    mGpsArea = cityModel;

                                    AreaModel[] districtModels = util.getDistrictDataMap().get(cityModel);
                                    String district = mapLocation.getDistrict();
                                    for (AreaModel model : districtModels) {
                                        if (model.getName().contains(district) || district.contains(model.getName())) {
                                            mAreaName = model.getName();
                                            mAreaCode = model.getCode();
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // If no city matched, the label shows the formatted value of an earlier or
                    // still-null mCityName. The null check covers results that arrive after
                    // unbind.
                    if (tvCurrentLocation != null) tvCurrentLocation.setText(CityFragment.formatCity(mCityName));
                }
            }
        });
    }


    @OnClick(R.id.tv_current_location)
    public void onClick() {
        if(mGpsArea != null && callback != null) callback.onCityClick(mGpsArea);
    }


    /**
     * Implemented by the host to receive either a tapped hot city or the located city.
     */
    public interface CityClickCallback {
        void onCityClick(AreaModel city);
    }
}
