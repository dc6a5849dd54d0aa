/*
 * Lets the user pick a province, city and district from three cascading wheels and reports the
 * choice through a callback. initData loads province data through AddressUtil and fills the
 * province wheel. updateCities and updateAreas then refill the lower wheels whenever a wheel above
 * them changes, and each step records the current pick on the shared AddressUtil. With isShowAll
 * set, a synthetic 全国 entry is placed first in the province list, and choosing it fills the city
 * and district wheels with a single 全国 row each. Tapping complete passes the recorded province,
 * city and district to the callback.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.AddressUtil;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.wheel.OnWheelChangedListener;
import me.tallaro.base.wheel.WheelView;
import me.tallaro.base.wheel.adapters.ArrayWheelAdapter;

public class SelectAddressDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Default row count for all three wheels while visibleItems is left at 0.
     */
    private final int WHEEL_VIEW_VISIBLE_ITEMS = 7;
    private String left;
    private String right;
    private View rootView;
    private TextView cancel;
    private TextView complete;

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private int visibleItems;
    private AddressUtil addressUtil;
    private SelectAddressCallback callback;

    /**
     * These flags are read while the view is built and the wheels are filled, so set them before
     * show.
     */
    private boolean isShowProvince = true;
    private boolean isShowCity = true;
    private boolean isShowDistrict = true;
    private boolean isShowAll = false;

    /**
     * Holder idiom: the instance is built on the first call to create(), and class initialization
     * makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final SelectAddressDialog instance = new SelectAddressDialog();
    }

    /**
     * Always returns the same instance, so texts, flags and the callback set by one caller stay in
     * place for the next unless they are overwritten.
     */
    public static SelectAddressDialog create() {
        return SingletonHolder.instance;
    }

    public void show(FragmentManager fragmentManager) {
        // Prevents adding the single shared instance a second time while it is already attached.
        if (isAdded()) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, SelectAddressDialog.class.getSimpleName());
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // but the add can be lost if that state is restored.
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
                // The height is the screen height minus the status bar height, for example 1920
                // minus 72 gives 1848. A result of 0 falls back to MATCH_PARENT.
                int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
                if (height == 0)
                    height = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = height;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(wl);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);
        // init must run first, because it finds the wheels and applies the visibility flags that
        // initData and the update methods then rely on.
        init();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The instance outlives its views, so these references are dropped to let the old view
        // tree be freed. onCreateView finds them again on the next show.
        rootView = null;
        cancel = null;
        complete = null;
        mViewProvince = null;
        mViewCity = null;
        mViewDistrict = null;
    }

    public void setLeftText(String left) {
        this.left = left;
    }

    public void setRightText(String right) {
        this.right = right;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public SelectAddressDialog setShowProvince(boolean showProvince) {
        isShowProvince = showProvince;
        return this;
    }

    public SelectAddressDialog setShowCity(boolean showCity) {
        isShowCity = showCity;
        return this;
    }

    public SelectAddressDialog setShowDistrict(boolean showDistrict) {
        isShowDistrict = showDistrict;
        return this;
    }

    public SelectAddressDialog setShowAll(boolean showAll) {
        isShowAll = showAll;
        return this;
    }

    private void init() {
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        complete = (TextView) rootView.findViewById(R.id.complete);
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);

        mViewProvince = (WheelView) rootView.findViewById(R.id.id_province);
        mViewCity = (WheelView) rootView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) rootView.findViewById(R.id.id_district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Custom button texts replace the layout's defaults only when they are non-empty.
        if (!TextUtils.isEmpty(left)) {
            cancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            complete.setText(right);
        }
        // Visibility comes from the flags set before show. updateAreas may later switch the
        // district wheel between VISIBLE, INVISIBLE and GONE.
        mViewProvince.setVisibility(isShowProvince ? View.VISIBLE : View.GONE);
        mViewCity.setVisibility(isShowCity ? View.VISIBLE : View.GONE);
        mViewDistrict.setVisibility(isShowDistrict ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        addressUtil = new AddressUtil();
        addressUtil.initProvinceData(getContext());
        AreaModel[] provinceDatas = addressUtil.getProvinceData();
        // The 全国 entry is prepended to a copy of the array, so the array held by AddressUtil keeps
        // its original indexes. The wheel row is therefore one ahead of the AddressUtil index for
        // every real province.
        if (isShowAll) {
            AreaModel model = new AreaModel();
            model.setName("全国");
            List<AreaModel> list = new ArrayList<AreaModel>(Arrays.asList(provinceDatas));
            list.add(0, model);
            provinceDatas = list.toArray(new AreaModel[list.size()]);
        }

        // With no provinces, the wheels stay empty and no current selection is recorded.
        if (provinceDatas == null || provinceDatas.length <= 0) {
            return;
        }
        if (getContext() == null) return;

        final AreaModel[] provinces = provinceDatas;

        // Null entries show as an empty row.
        ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), provinceDatas) {
            @Override
            public CharSequence getItemText(int index) {
                AreaModel item = provinces[index];
                if (item != null)
                    return item.getName();
                return "";
            }
        };
        adapter.setItemResource(R.layout.view_text_item);
        adapter.setItemTextResource(R.id.text);
        mViewProvince.setViewAdapter(adapter);
        mViewProvince.setVisibleItems(visibleItems == 0 ? WHEEL_VIEW_VISIBLE_ITEMS : visibleItems);
        mViewCity.setVisibleItems(visibleItems == 0 ? WHEEL_VIEW_VISIBLE_ITEMS : visibleItems);
        mViewDistrict.setVisibleItems(visibleItems == 0 ? WHEEL_VIEW_VISIBLE_ITEMS : visibleItems);
        // Fills the city and district wheels for whichever province row is current.
        updateCities();
        updateAreas();
    }


    /**
     * Refills the city wheel for the current province and records that province on addressUtil. It
     * then resets the city wheel to its first row and refills the districts.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        AreaModel[] areas;
        // Row 0 is the 全国 entry only when isShowAll is set. Choosing it gives a one-row city wheel
        // holding a new 全国 model.
        if (pCurrent == 0 && isShowAll) {
            AreaModel model = new AreaModel();
            model.setName("全国");
            areas = new AreaModel[]{model};

            addressUtil.setCurrentProvince(model);
            com.orhanobut.logger.Logger.d(areas);

            if (getContext() == null) return;

            final AreaModel[] cities = areas;
            ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), areas) {
                @Override
                public CharSequence getItemText(int index) {
                    AreaModel item = cities[index];
                    if (null != item) {
                        return item.getName();
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewCity.setViewAdapter(adapter);
            mViewCity.setCurrentItem(0);
            updateAreas();
        } else {
            // Undoes the one-row shift from the prepended entry: wheel row 3 with isShowAll reads
            // province 2.
            AreaModel province = addressUtil.getProvinceData()[isShowAll ? pCurrent - 1 : pCurrent];
            addressUtil.setCurrentProvince(province);
            areas = addressUtil.getCitiesDataMap().get(province);
            com.orhanobut.logger.Logger.d(areas);
            // A province with no city entries stops here, and neither lower wheel is refilled.
            if (areas == null || areas.length <= 0) {
                return;
            }
            if (getContext() == null) return;

            final AreaModel[] cities = areas;
            ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), areas) {
                @Override
                public CharSequence getItemText(int index) {
                    AreaModel item = cities[index];
                    if (null != item) {
                        return item.getName();
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewCity.setViewAdapter(adapter);
            mViewCity.setCurrentItem(0);
            updateAreas();
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        int pProvince = mViewProvince.getCurrentItem();
        AreaModel[] areas;
        // Both upper wheels on row 0 with isShowAll means 全国 is picked, so the district wheel gets
        // a single 全国 row.
        if (pCurrent == 0 && pProvince == 0 && isShowAll) {
            AreaModel model = new AreaModel();
            model.setName("全国");
            addressUtil.setCurrentCity(model);
            areas = new AreaModel[]{model};
            com.orhanobut.logger.Logger.d(areas);

            final AreaModel[] districts = areas;

            ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), areas) {
                @Override
                public CharSequence getItemText(int index) {
                    AreaModel item = districts[index];
                    if (null != item) {
                        return item.getName();
                    }
                    return "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewDistrict.setViewAdapter(adapter);
            mViewDistrict.setCurrentItem(0);
        } else {
            // The city comes from the cities of the province that updateCities recorded, so
            // updateCities must have set it first. pCurrent indexes that array directly because
            // only the province list has an extra row.
            AreaModel city = addressUtil.getCitiesDataMap().get(addressUtil.getCurrentProvince())[pCurrent];
            addressUtil.setCurrentCity(city);

            AreaModel[] source = addressUtil.getDistrictDataMap().get(addressUtil.getCurrentCity());

            // Districts are shown only when the city has some and isShowDistrict allows them.
            if (source != null && source.length > 0 && isShowDistrict) {
                mViewDistrict.setVisibility(View.VISIBLE);

                // The first district becomes the default pick, matching the wheel reset to row 0
                // below.
                AreaModel district = source[0];
                addressUtil.setCurrentDistrict(district);

                areas = addressUtil.getDistrictDataMap().get(city);
                if (areas == null || areas.length <= 0) {
                    return;
                }
                Context context = getContext();
                if (context == null) return;

                final AreaModel[] districts = areas;

                ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(context, areas) {
                    @Override
                    public CharSequence getItemText(int index) {
                        AreaModel item = districts[index];
                        if (null != item) {
                            return item.getName();
                        }
                        return "";
                    }
                };
                adapter.setItemResource(R.layout.view_text_item);
                adapter.setItemTextResource(R.id.text);
                mViewDistrict.setViewAdapter(adapter);
                mViewDistrict.setCurrentItem(0);
            } else {
                // No district is recorded here. INVISIBLE keeps the wheel's space when districts
                // are meant to show but this city has none. GONE removes the wheel when districts
                // are turned off.
                addressUtil.setCurrentDistrict(null);
                mViewDistrict.setVisibility(isShowDistrict ? View.INVISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Each change cascades downward: a province change rebuilds cities and districts, and a
        // city change rebuilds districts.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            int pCiyt = mViewCity.getCurrentItem();
            int pPro = mViewProvince.getCurrentItem();
            if (pCiyt == 0 && pPro == 0 && isShowAll) {
                AreaModel model = new AreaModel();
                model.setName("全国");
                addressUtil.setCurrentDistrict(model);
            } else {
                // newValue is the district row just selected and indexes the current city's
                // districts. The zip code is then looked up for that district, and it is set only
                // here, on a district wheel change.
                addressUtil.setCurrentDistrict(addressUtil.getDistrictDataMap().get(addressUtil.getCurrentCity())[newValue]);
                addressUtil.setCurrentZipCode(addressUtil.getZipCodeDataMap().get(addressUtil.getCurrentDistrict()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the complete button reports a result, while cancel, rl_all and complete all
        // dismiss. The district passed is null when the city has no districts or isShowDistrict is
        // off.
        if (v.getId() == R.id.complete && callback != null) {
            callback.address(addressUtil.getCurrentProvince(), addressUtil.getCurrentCity(), addressUtil.getCurrentDistrict());
        }
        dismiss();
    }


    /**
     * Same effect as setChooseCallback, without chaining.
     */
    public void setCallback(SelectAddressCallback callback) {
        this.callback = callback;
    }

    public SelectAddressDialog setChooseCallback(SelectAddressCallback callback) {
        this.callback = callback;
        return this;
    }


    public interface SelectAddressCallback {
        void address(AreaModel provice, AreaModel city, AreaModel county);
    }
}
