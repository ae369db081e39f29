package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's geocoder (the SDK isn't served; the search is a remote service): it keeps
 * the listener its answers would go to. The app makes one and listens, but asks nothing.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }
}
