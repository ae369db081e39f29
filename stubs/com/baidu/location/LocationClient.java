package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import places.Places;

/**
 * Stand-in for Baidu's location client (the SDK isn't served; the location comes from a device).
 * start() reads the device's location from the yzb.location setting (see {@link Places}) and
 * hands it to the listeners from the main thread's queue, with the nearest known place's city and
 * address when the options ask for the address; with a scan span of 1000 ms or more it does so
 * again every span until stop(). The setting holds one coordinate system for every stand-in, so
 * the coordinate type asked for is kept as it is.
 */
public class LocationClient {

    private static final double ADDRESS_REACH = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation currentLocation() {
        double[] point = Places.deviceLocation();
        String city = null;
        String address = null;
        if ("all".equals(option.addrType)) {
            Places.Place nearest = Places.nearest(point[0], point[1]);
            if (nearest != null && Places.distance(point[0], point[1], nearest.lat, nearest.lng) <= ADDRESS_REACH) {
                city = nearest.city;
                address = nearest.province.equals(nearest.city)
                        ? nearest.city + nearest.district + nearest.address
                        : nearest.province + nearest.city + nearest.district + nearest.address;
            }
        }
        return new BDLocation(point[0], point[1], city, address);
    }
}
