package com.amap.api.col.gesture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

import java.util.List;

import places.Places;

/**
 * Stand-in for AMap's tap handling (the SDK isn't served): a tap on the {@link MapView} runs a
 * {@link PoiTapTask} from the main thread's queue. The task asks {@link #findPoiAt} for the known
 * place (see {@link Places}) drawn within 24 dp of the finger; a place found while a POI listener
 * is set comes back here as message 20 and goes to that listener, any other tap to
 * {@link #handleTapWithoutPoi}, which tells the map-click listener the point tapped.
 */
public final class MapTouchHandler {

    private static final int MSG_POI = 20;
    private static final int MSG_MAP_CLICK = 21;
    private static final float TOUCH_RADIUS_DP = 24;

    private final MapView view;
    AMap.OnPOIClickListener poiListener;
    private AMap.OnMapClickListener mapClickListener;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_POI && poiListener != null) {
                poiListener.onPOIClick((Poi) message.obj);
            } else if (message.what == MSG_MAP_CLICK && mapClickListener != null) {
                mapClickListener.onMapClick((LatLng) message.obj);
            }
        }
    };

    public MapTouchHandler(MapView view) {
        this.view = view;
    }

    public void setPoiListener(AMap.OnPOIClickListener listener) {
        this.poiListener = listener;
    }

    public void setMapClickListener(AMap.OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** A finger went down and up on the map without moving it. */
    public void onTap(MotionEvent event) {
        final MotionEvent copy = MotionEvent.obtain(event);
        handler.post(new Runnable() {
            @Override
            public void run() {
                new PoiTapTask(MapTouchHandler.this, copy).run();
                copy.recycle();
            }
        });
    }

    /** The known place nearest to the pixel, if one lies within the touch radius, else null. */
    static Poi findPoiAt(MapTouchHandler owner, int x, int y) {
        LatLng point = owner.view.fromScreenLocation(x, y);
        double reach = TOUCH_RADIUS_DP * owner.view.getResources().getDisplayMetrics().density * owner.view.metersPerPixel();
        List<Places.Place> near = Places.near(point.latitude, point.longitude, reach);
        if (near.isEmpty()) {
            return null;
        }
        Places.Place place = near.get(0);
        return new Poi(place.name, new LatLng(place.lat, place.lng), "poi" + Places.all().indexOf(place));
    }

    static void handleTapWithoutPoi(MapTouchHandler owner, MotionEvent event) {
        Message message = Message.obtain();
        message.what = MSG_MAP_CLICK;
        message.obj = owner.view.fromScreenLocation((int) event.getX(), (int) event.getY());
        owner.handler.sendMessage(message);
    }
}
