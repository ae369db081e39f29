package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu search's geocode result. Nothing in the app asks the geocoder a question, so
 * no result is ever made.
 */
public class GeoCodeResult {

    private GeoCodeResult() {
    }
}
