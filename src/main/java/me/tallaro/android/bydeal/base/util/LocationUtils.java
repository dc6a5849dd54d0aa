/*
 * Runs location updates through one shared AMapLocationClient. The client is created in
 * high-accuracy mode on the first start and discarded by stopLocation.
 */
package me.tallaro.android.bydeal.base.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {
    static AMapLocationClient locationClient;

    public static void startLocation(Context context, boolean onceLocation, AMapLocationListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Options are applied only when the client is created, so onceLocation from later
            // calls is ignored until stopLocation resets the client.
            locationOption.setOnceLocationLatest(onceLocation);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }
        //设置定位回调监听
        locationClient.setLocationListener(listener);
        // Each start replaces the previous listener, so only the latest caller receives results.
        locationClient.startLocation();
    }

    public final static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
    //地球半径（单位为KM）
    private static double earthRadiusKm = 6378.137;

    public static void requestLocation(Context context, boolean onceLocation, AMapLocationListener listener) {
        startLocation(context, onceLocation, listener);
    }
}
