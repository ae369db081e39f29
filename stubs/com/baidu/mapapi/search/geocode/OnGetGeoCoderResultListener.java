package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu search's geocoder listener: given the answer to a geocode or a reverse
 * geocode.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
