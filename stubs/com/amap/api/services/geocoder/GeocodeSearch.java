package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import places.Places;

/**
 * Stand-in for AMap's geocoding service (the SDK isn't served; the search is a remote service).
 * A reverse geocode answers from the known places (see {@link Places}): the places within the
 * query's radius, nearest first, and the city of the nearest place if it lies within 50 km (else
 * an empty city). The answer comes with code 1000 (success) from the main thread's queue.
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int SUCCESS = 1000;
    private static final double CITY_REACH = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place place : Places.near(point.getLatitude(), point.getLongitude(), query.getRadius())) {
            pois.add(new PoiItem(new LatLonPoint(place.lat, place.lng), place.name, place.address,
                    place.province, place.city, place.district));
        }
        Places.Place nearest = Places.nearest(point.getLatitude(), point.getLongitude());
        String city = nearest != null
                && Places.distance(point.getLatitude(), point.getLongitude(), nearest.lat, nearest.lng) <= CITY_REACH
                ? nearest.city : "";
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(city, pois));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}
