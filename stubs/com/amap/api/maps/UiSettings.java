package com.amap.api.maps;

/**
 * Stand-in for AMap's controls on the map: whether the button that goes back to my location shows
 * (in the bottom right corner, while my location is on).
 */
public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
