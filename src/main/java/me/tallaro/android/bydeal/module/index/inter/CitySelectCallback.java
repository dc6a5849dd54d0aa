/*
 * Abstract Parcelable callback that receives the chosen AreaModel; the base writes nothing to a
 * Parcel and reports no special contents.
 */
package me.tallaro.android.bydeal.module.index.inter;

import android.os.Parcel;
import android.os.Parcelable;

import me.tallaro.android.bydeal.base.entity.AreaModel;

/**
 *描述: 城市选择回调
 */

public abstract class CitySelectCallback implements Parcelable {

    public abstract void onAreaSelected(AreaModel areaModel);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
