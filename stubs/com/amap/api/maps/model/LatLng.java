package com.amap.api.maps.model;

/**
 * Stand-in for AMap's point on the map (the SDK isn't served): a latitude and a longitude in
 * degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
