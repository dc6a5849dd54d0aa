/*
 * Loads a province, city and district tree from JSON and flattens it into an array and lookup maps
 * for a cascading picker, and tracks the current province, city, district and zip code.
 * initProvinceData must run first; until then getProvinceData() returns null and the maps are
 * empty. The current selections default to the first province, its first city and that city's
 * first district, whose code becomes the zip code. The setters overwrite each pick independently
 * and do not check that the picks belong together.
 */
package me.tallaro.android.bydeal.base.entity;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.bydeal.base.util.SpUtils;

public class AddressUtil {
    private AreaModel[] mProvinceData;//保存省份数据
    /**
     * Keyed by AreaModel objects. AreaModel does not override equals or hashCode, so a lookup
     * succeeds only with the very instance that was stored here.
     */
    private Map<AreaModel, AreaModel[]> mCitiesDataMap = new HashMap<>();//保存市数据
    private Map<AreaModel, AreaModel[]> mDistrictDataMap = new HashMap<>();//保存区数据
    private Map<AreaModel, String> mZipCodeDataMap = new HashMap<>();//保存邮编数据
    private String mCurrentZipCode = "";//当前的邮编
    private AreaModel mCurrentProvince;//当前的省
    private AreaModel mCurrentCity;//当前的市
    private AreaModel mCurrentDistrict;//当前的区

    public AreaModel[] getProvinceData() {
        return mProvinceData;
    }

    public Map<AreaModel, AreaModel[]> getCitiesDataMap() {
        return mCitiesDataMap;
    }

    public Map<AreaModel, AreaModel[]> getDistrictDataMap() {
        return mDistrictDataMap;
    }

    public Map<AreaModel, String> getZipCodeDataMap() {
        return mZipCodeDataMap;
    }

    public AreaModel getCurrentProvince() {
        return mCurrentProvince;
    }

    public void setCurrentProvince(AreaModel currentProvince) {
        this.mCurrentProvince = currentProvince;
    }

    public AreaModel getCurrentCity() {
        return mCurrentCity;
    }

    public void setCurrentCity(AreaModel currentCity) {
        this.mCurrentCity = currentCity;
    }

    public AreaModel getCurrentDistrict() {
        return mCurrentDistrict;
    }

    public void setCurrentZipCode(String zipCode) {
        this.mCurrentZipCode = zipCode;
    }

    public void setCurrentDistrict(AreaModel currentDistrict) {
        this.mCurrentDistrict = currentDistrict;
    }

    public String getCurrentZipCode() {
        return mCurrentZipCode;
    }

    public void initProvinceData(Context context) {
        // Cached city data first, bundled asset as fallback
        String cityInfoJson = (String) SpUtils.getValue(context, "city_info_url_key", "");
        // A string cached under "city_info_url_key" wins. If it is empty, the bundled
        // province_data.json asset is read; if that fails, the stack trace is printed and the
        // empty string goes on to Gson.
        if (TextUtils.isEmpty(cityInfoJson)) {
            AssetManager assetManager = context.getAssets();

            InputStream inputStream;
            try {
                inputStream = assetManager.open("province_data.json");
                cityInfoJson = AddressUtil.convertStreamToString(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        List<AreaModel> provinces = new Gson().fromJson(cityInfoJson, new TypeToken<List<AreaModel>>() {
        }.getType());
        // If parsing yields null or an empty list, nothing is set and every field keeps its
        // previous value.
        if (provinces == null || provinces.isEmpty()) return;

        mCurrentProvince = provinces.get(0);
        List<AreaModel> childRen = provinces.get(0).getChildRen();
        if (childRen != null && !childRen.isEmpty()) {
            mCurrentCity = childRen.get(0);
            List<AreaModel> areaModels = childRen.get(0).getChildRen();
            if (!areaModels.isEmpty()) {
                mCurrentDistrict = areaModels.get(0);
                mCurrentZipCode = areaModels.get(0).getCode();
            }
        }
        mProvinceData = new AreaModel[provinces.size()];
        mProvinceData = provinces.toArray(new AreaModel[0]);
        // Example: a province whose 2 cities have 3 and 1 districts adds 1 entry to
        // mCitiesDataMap, 2 to mDistrictDataMap and 4 to mZipCodeDataMap. A province with no
        // cities gets no entry in mCitiesDataMap, so a lookup for it returns null.
        for (int i = 0; i < provinces.size(); i++) {
            mProvinceData[i] = provinces.get(i);
            List<AreaModel> cityAreaModels = provinces.get(i).getChildRen();
            if (cityAreaModels != null && !cityAreaModels.isEmpty()) {
                AreaModel[] cities = cityAreaModels.toArray(new AreaModel[0]);
                for (int j = 0; j < cityAreaModels.size(); j++) {
                    List<AreaModel> districtModels = cityAreaModels.get(j).getChildRen();
                    AreaModel[] districts = districtModels.toArray(new AreaModel[0]);

                    for (int k = 0; k < districtModels.size(); k++) {
                        mZipCodeDataMap.put(districtModels.get(k), districtModels.get(k).getCode());
                    }
                    // A city with no districts still gets an entry, holding a zero-length array.
                    mDistrictDataMap.put(cities[j], districts);
                }
                mCitiesDataMap.put(provinces.get(i), cities);
            }
        }
    }

    /**
     * Appends "\n" after every line, so line endings come out as \n with a trailing newline. It
     * uses the platform default charset, closes the stream in finally, and returns whatever was
     * read before any read error.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
