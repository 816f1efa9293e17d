// Stand-in for MapLibre Native's Transform: the map's camera and view size. A camera change takes
// its position at once (nothing is drawn); an animated change reports completion on the main
// looper after its duration, unless another camera change or cancelTransitions comes first, which
// cancels it.
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class Transform {
    public static final double MIN_ZOOM = 0.0d;
    public static final double MAX_ZOOM = 25.5d;
    public static final double MAX_TILT = 60.0d;

    public int width;
    public int height;
    public float pixelRatio = 1.0f;
    public CameraPosition position = new CameraPosition(new LatLng(0.0d, 0.0d), 0.0d, 0.0d, 0.0d);
    public MapLibreMap.CancelableCallback pendingCallback;
    public Runnable pendingFinish;
    public Handler handler;

    public void setSize(int width, int height, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.pixelRatio = pixelRatio;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }

    public void moveCamera(CameraPosition target, MapLibreMap.CancelableCallback callback) {
        cancelTransitions();
        position = limit(target);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraPosition target, int durationMs, MapLibreMap.CancelableCallback callback) {
        cancelTransitions();
        position = limit(target);
        if (callback != null) {
            final MapLibreMap.CancelableCallback listener = callback;
            pendingCallback = listener;
            pendingFinish = new Runnable() {
                @Override
                public void run() {
                    if (pendingCallback == listener) {
                        pendingCallback = null;
                        pendingFinish = null;
                        listener.onFinish();
                    }
                }
            };
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(pendingFinish, Math.max(0, durationMs));
        }
    }

    public void cancelTransitions() {
        MapLibreMap.CancelableCallback callback = pendingCallback;
        if (callback != null) {
            handler.removeCallbacks(pendingFinish);
            pendingCallback = null;
            pendingFinish = null;
            callback.onCancel();
        }
    }

    // Zoom and tilt within the map's range, bearing in [0, 360), the target on the Mercator world.
    public static CameraPosition limit(CameraPosition camera) {
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom));
        double tilt = Math.max(0.0d, Math.min(MAX_TILT, camera.tilt));
        double bearing = (camera.bearing % 360.0d + 360.0d) % 360.0d;
        double latitude = Math.max(-Projection.MAX_LATITUDE, Math.min(Projection.MAX_LATITUDE, camera.target.getLatitude()));
        LatLng target = new LatLng(latitude, Projection.wrapLongitude(camera.target.getLongitude()));
        return new CameraPosition(target, zoom, tilt, bearing);
    }
}
