/*
 * Maps points through a world of 256 × density × 2^zoom pixels, shifted so the camera target held
 * by AMap sits at the view's centre, and recomputes that mapping from the camera on each draw and
 * touch. Finger-up decides what a touch was: a drag once the finger has moved past the system
 * touch slop, a press on the my-location button while it shows, and otherwise a tap passed on to
 * MapTouchHandler.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.col.gesture.MapTouchHandler;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import places.Places;

/**
 * Stand-in for AMap's map view (the SDK isn't served; its map is a native renderer): a plain view
 * that keeps an {@link AMap} and draws, in a Web Mercator projection around the camera, a plain
 * background with a grid, the known places (see {@link Places}) as named dots, the markers, my
 * location with its accuracy circle, and the my-location button when it is on. A drag moves the
 * camera; a tap goes to {@link MapTouchHandler}, which looks for a place under the finger. There
 * is no rendering between onResume and onPause to start or stop; onDestroy ends all reporting.
 */
public class MapView extends View {

    private static final double TILE = 256;
    private static final double EARTH_RADIUS = 6378137;

    private final AMap map;
    private final MapTouchHandler touchHandler;
    private final float density;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private double startCentreX;
    private double startCentreY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        text.setColor(Color.parseColor("#616161"));
        map = new AMap(this);
        touchHandler = new MapTouchHandler(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Takes back the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.restoreCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble("amap.lat"),
                    savedInstanceState.getDouble("amap.lng")), savedInstanceState.getFloat("amap.zoom")));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap.lat", camera.target.latitude);
        outState.putDouble("amap.lng", camera.target.longitude);
        outState.putFloat("amap.zoom", camera.zoom);
    }

    /** The point of the map under a pixel of this view. */
    public LatLng fromScreenLocation(int x, int y) {
        double size = worldSize();
        double worldX = centreX() + x - getWidth() / 2.0;
        double worldY = centreY() + y - getHeight() / 2.0;
        return fromWorld(worldX, worldY, size);
    }

    /** How many metres one pixel spans at the camera's centre. */
    public double metersPerPixel() {
        return Math.cos(Math.toRadians(map.getCameraPosition().target.latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
    }

    MapTouchHandler getTouchHandler() {
        return touchHandler;
    }

    /** The map as a picture, or null while the view has no size. */
    Bitmap snapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private double worldSize() {
        return TILE * density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private double centreX() {
        return worldX(map.getCameraPosition().target.longitude, worldSize());
    }

    private double centreY() {
        return worldY(map.getCameraPosition().target.latitude, worldSize());
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double phi = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * size;
    }

    private static LatLng fromWorld(double x, double y, double size) {
        double longitude = x / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude);
    }

    private float screenX(double longitude) {
        return (float) (worldX(longitude, worldSize()) - centreX() + getWidth() / 2.0);
    }

    private float screenY(double latitude) {
        return (float) (worldY(latitude, worldSize()) - centreY() + getHeight() / 2.0);
    }

    private RectF locationButton() {
        float size = 40 * density;
        float margin = 12 * density;
        return new RectF(getWidth() - margin - size, getHeight() - margin - size, getWidth() - margin, getHeight() - margin);
    }

    private boolean showsLocationButton() {
        return map.getUiSettings().isMyLocationButtonEnabled() && map.getMyLocation() != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#F2EFE9"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#E0DAD0"));
        float step = 128 * density;
        float offsetX = (float) -((centreX() - getWidth() / 2.0) % step);
        float offsetY = (float) -((centreY() - getHeight() / 2.0) % step);
        for (float x = offsetX; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = offsetY; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Places.Place place : Places.all()) {
            float x = screenX(place.lng);
            float y = screenY(place.lat);
            if (x < -100 * density || x > getWidth() + 100 * density || y < 0 || y > getHeight()) {
                continue;
            }
            paint.setColor(Color.parseColor("#9E9E9E"));
            canvas.drawCircle(x, y, 3 * density, paint);
            canvas.drawText(place.name, x + 5 * density, y + text.getTextSize() / 3, text);
        }

        for (MarkerOptions marker : map.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float x = screenX(marker.getPosition().longitude);
            float y = screenY(marker.getPosition().latitude);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() * marker.getAnchorU(), y - icon.getHeight() * marker.getAnchorV(), null);
            } else {
                paint.setColor(Color.parseColor("#F44336"));
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }

        Location location = map.getMyLocation();
        MyLocationStyle style = map.getMyLocationStyle();
        if (location != null && style.isMyLocationShowing()) {
            float x = screenX(location.getLongitude());
            float y = screenY(location.getLatitude());
            float radius = (float) (location.getAccuracy() / metersPerPixel());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            Bitmap icon = style.getMyLocationIcon() == null ? null : style.getMyLocationIcon().getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(Color.parseColor("#0391FF"));
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }

        if (showsLocationButton()) {
            RectF button = locationButton();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(button, 4 * density, 4 * density, paint);
            paint.setColor(Color.parseColor("#424242"));
            canvas.drawCircle(button.centerX(), button.centerY(), 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startCentreX = centreX();
                startCentreY = centreY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.dragTo(fromWorld(startCentreX - dx, startCentreY - dy, worldSize()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                } else if (showsLocationButton() && locationButton().contains(event.getX(), event.getY())) {
                    map.goToMyLocation();
                } else {
                    touchHandler.onTap(event);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
