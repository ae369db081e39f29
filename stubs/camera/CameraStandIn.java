package camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the phone's camera, a device that can't be had here. The scanner screen
 * (CaptureActivity) opens it while it is in front and closes it when it leaves; show hands the
 * open scanner one picture, as a camera frame would, and a test or the start calls it with an
 * image that holds a code. The frame reaches the scanner on the main thread.
 */
public final class CameraStandIn {

    /** What the open camera hands its frames to. */
    public interface FrameReceiver {
        void onFrame(Bitmap frame);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FrameReceiver receiver;

    private CameraStandIn() {
    }

    /** Opens the camera for receiver; an earlier receiver no longer gets frames. */
    public static synchronized void open(FrameReceiver frameReceiver) {
        receiver = frameReceiver;
    }

    /** Closes the camera, if receiver is the one it is open for. */
    public static synchronized void close(FrameReceiver frameReceiver) {
        if (receiver == frameReceiver) {
            receiver = null;
        }
    }

    public static synchronized boolean isOpen() {
        return receiver != null;
    }

    /**
     * Hands frame to the open scanner. Returns false, and hands nothing, when no scanner has the
     * camera open or frame is null.
     */
    public static boolean show(final Bitmap frame) {
        final FrameReceiver target;
        synchronized (CameraStandIn.class) {
            target = receiver;
        }
        if (target == null || frame == null) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onFrame(frame);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.onFrame(frame);
                }
            });
        }
        return true;
    }
}
