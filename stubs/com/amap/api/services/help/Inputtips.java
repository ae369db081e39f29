package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import places.Places;

/**
 * Stand-in for AMap's input tips (the SDK isn't served; the search is a remote service): the known
 * places (see {@link Places}) whose name, address or district holds the text typed, limited to
 * the query's city when it asks so and names one. The tips (none for blank text) come with code
 * 1000 from the main thread's queue.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final int SUCCESS = 1000;

    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String city = query.getCityLimit() ? query.getCity() : null;
        final List<Tip> tips = new ArrayList<>();
        for (Places.Place place : Places.search(query.getKeyword(), city)) {
            String district = place.province.equals(place.city) ? place.city + place.district
                    : place.province + place.city + place.district;
            tips.add(new Tip(place.name, place.address, district, new LatLonPoint(place.lat, place.lng)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, SUCCESS);
                }
            }
        });
    }
}
