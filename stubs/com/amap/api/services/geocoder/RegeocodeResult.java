package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's reverse-geocode result: the answer found.
 */
public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
