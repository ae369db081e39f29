package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

import places.Places;

/**
 * Stand-in for AMap's map object (the SDK isn't served; its map is a native renderer). It keeps
 * the camera, the markers, the my-location style and the listeners for the {@link MapView} that
 * draws them. A camera move takes effect at once and is reported to the camera listener
 * (onCameraChange, then onCameraChangeFinish) from the main thread's queue, one report for the
 * moves made together; a drag on the view reports while it moves and finishes when the finger
 * lifts. Turning my location on reads the device's location (the yzb.location setting, see
 * {@link Places}) from the queue, moves the camera there unless the style only shows it, and
 * tells the my-location listener.
 */
public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /** status is 1 when the picture was taken, 0 when the view has no size yet. */
        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final float LOCATION_ACCURACY = 30;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraChangeListener cameraListener;
    private boolean cameraReportPending;

    private final Runnable reportCamera = new Runnable() {
        @Override
        public void run() {
            cameraReportPending = false;
            if (cameraListener != null) {
                cameraListener.onCameraChange(camera);
                cameraListener.onCameraChangeFinish(camera);
            }
        }
    };

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) {
                return;
            }
            double[] point = Places.deviceLocation();
            Location location = new Location("yzb.location");
            location.setLatitude(point[0]);
            location.setLongitude(point[1]);
            location.setAccuracy(LOCATION_ACCURACY);
            location.setTime(System.currentTimeMillis());
            myLocation = location;
            if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(point[0], point[1])));
            }
            view.invalidate();
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)) : camera.zoom;
        camera = new CameraPosition(target, zoom);
        view.invalidate();
        if (!cameraReportPending) {
            cameraReportPending = true;
            handler.post(reportCamera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            handler.post(locate);
        } else {
            myLocation = null;
            view.invalidate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        view.getTouchHandler().setPoiListener(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        view.getTouchHandler().setMapClickListener(listener);
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    /** Draws the map into a bitmap and hands it to the listener from the main thread's queue. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.snapshot();
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, bitmap == null ? 0 : 1);
            }
        });
    }

    /** A drag on the view moved the centre. */
    void dragTo(LatLng target) {
        camera = new CameraPosition(target, camera.zoom);
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    /** The finger that dragged the map lifted. */
    void dragEnded() {
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** The my-location button was tapped. */
    void goToMyLocation() {
        if (myLocation != null) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
        }
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    /** The map's view is gone: nothing more is reported. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        myLocationEnabled = false;
        myLocationListener = null;
        cameraListener = null;
        markers.clear();
    }

    List<MarkerOptions> getMarkers() {
        return markers;
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    Location getMyLocation() {
        return myLocation;
    }
}
