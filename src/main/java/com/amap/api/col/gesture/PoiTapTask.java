/*
 * Runs off the touch path to resolve a tap to a POI: when a POI listener is set and a POI lies
 * under the tap, the POI is posted to the owner's handler as message 20; otherwise the tap goes to
 * the owner's no-POI handling.
 */
package com.amap.api.col.gesture;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class PoiTapTask implements Runnable {
    private final MapTouchHandler owner;
    private final MotionEvent event;

    PoiTapTask(MapTouchHandler handler, MotionEvent motionEvent) {
        this.owner = handler;
        this.event = motionEvent;
    }

    @Override
    public final void run() {
        try {
            Message message = Message.obtain();
            // Coordinates are truncated to whole pixels, and the lookup runs even when no listener
            // is set.
            Poi poi = MapTouchHandler.findPoiAt(this.owner, (int) this.event.getX(), (int) this.event.getY());
            if (this.owner.poiListener == null) {
                MapTouchHandler.handleTapWithoutPoi(this.owner, this.event);
            } else if (poi != null) {
                // Hand the tapped POI to the owner's handler
                message.what = 20;
                message.obj = poi;
                this.owner.handler.sendMessage(message);
            } else {
                MapTouchHandler.handleTapWithoutPoi(this.owner, this.event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
