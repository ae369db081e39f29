package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's geocode (address to point) result. The app asks only for reverse geocodes,
 * so no such result is ever made.
 */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
