/*
 * Wraps a location client. initLocation creates the client with GPS on, a fixed coordinate type,
 * full address info and a 1000 ms scan span, and registers the inner listener; startLocation and
 * stop then start and stop updates. Each fix reaches onReceiveLocation, which forwards it to the
 * callback set through setCallBack, so setCallBack has to be called before startLocation.
 * getInstance returns a new helper on every call and ignores both its context and the static
 * helper field.
 */
package com.base.library.help;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    public static LocationHelper helper;
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationClient mLocClient;
    private LocationCallBack locationCallBack;


    private LocationHelper() {
    }

    /**
     * 初始化定位
     */
    public LocationHelper initLocation(Context context) {
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        return this;
    }

    public void startLocation() {
        // Calls made before initLocation or after closeLocation do nothing, because mLocClient is
        // null.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    public static LocationHelper getInstance(Context context) {
        return new LocationHelper();
    }

    /**
     * 停止定位服务
     */
    public void stop() {
        if (mLocClient != null) {
            mLocClient.stop();
        }

    }

    public LocationHelper setCallBack(LocationCallBack callBack) {
        this.locationCallBack = callBack;
        return this;
    }

    public void closeLocation() {
        // Only clears references; ending updates is stop's job, so stop should be called before
        // this.
        mLocClient = null;
        helper = null;
        myListener = null;
    }

    public interface LocationCallBack {
        void callBackFailed();

        void callBackSuccend(BDLocation location);
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is reported as a failure; any non-null fix is passed on as a success
            // without further checks.
            if (location == null) {
                locationCallBack.callBackFailed();
            } else {

                locationCallBack.callBackSuccend(location);

            }
        }
    }
}
