// Stand-in for MapLibre Native's Projection: Web Mercator between LatLng and screen pixels for the
// map's camera and view size (512-pixel tiles scaled by the pixel ratio, the camera 1.5 view
// heights above the centre when tilted).
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class Projection {
    public static final double TILE_SIZE = 512.0d;
    public static final double MAX_LATITUDE = 85.051128779806592d;

    public final Transform transform;

    public Projection(Transform transform) {
        this.transform = transform;
    }

    public static double worldSize(double zoom, float pixelRatio) {
        return TILE_SIZE * pixelRatio * Math.pow(2.0d, zoom);
    }

    public static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0d) / 360.0d * worldSize;
    }

    public static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI)) * worldSize;
    }

    public static double longitudeOf(double x, double worldSize) {
        return x / worldSize * 360.0d - 180.0d;
    }

    public static double latitudeOf(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0d * Math.PI * y / worldSize)));
    }

    public static double wrapLongitude(double longitude) {
        double wrapped = ((longitude + 180.0d) % 360.0d + 360.0d) % 360.0d - 180.0d;
        // Keeps 180 as 180 rather than turning it into -180.
        return wrapped == -180.0d && longitude > 0.0d ? 180.0d : wrapped;
    }

    // Screen pixels of a LatLng; the copy of the world nearest the camera target is used.
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = transform.getCameraPosition();
        double worldSize = worldSize(camera.zoom, transform.pixelRatio);
        double centerLongitude = camera.target.getLongitude();
        double deltaLongitude = wrapLongitude(latLng.getLongitude() - centerLongitude);
        double dx = worldX(centerLongitude + deltaLongitude, worldSize) - worldX(centerLongitude, worldSize);
        double dy = worldY(latLng.getLatitude(), worldSize) - worldY(camera.target.getLatitude(), worldSize);
        double[] ground = rotate(dx, dy, -camera.bearing);
        double[] screen = tiltForward(ground[0], ground[1], camera.tilt);
        return new PointF((float) (transform.width / 2.0d + screen[0]), (float) (transform.height / 2.0d + screen[1]));
    }

    // The LatLng under a screen point (the inverse of f).
    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = transform.getCameraPosition();
        double worldSize = worldSize(camera.zoom, transform.pixelRatio);
        double[] ground = tiltBack(point.x - transform.width / 2.0d, point.y - transform.height / 2.0d, camera.tilt);
        double[] offset = rotate(ground[0], ground[1], camera.bearing);
        double x = worldX(camera.target.getLongitude(), worldSize) + offset[0];
        double y = worldY(camera.target.getLatitude(), worldSize) + offset[1];
        return new LatLng(latitudeOf(Math.max(0.0d, Math.min(worldSize, y)), worldSize), wrapLongitude(longitudeOf(x, worldSize)));
    }

    // Turns an offset clockwise on screen by the given degrees (y grows downwards).
    public static double[] rotate(double x, double y, double degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        return new double[] {x * cos - y * sin, x * sin + y * cos};
    }

    // Ground offset from the centre to its screen offset under the tilt.
    public double[] tiltForward(double x, double y, double tilt) {
        double distance = 1.5d * transform.height;
        if (tilt == 0.0d || distance <= 0.0d) {
            return new double[] {x, y};
        }
        double radians = Math.toRadians(tilt);
        double depth = distance - y * Math.sin(radians);
        return new double[] {distance * x / depth, distance * y * Math.cos(radians) / depth};
    }

    // Screen offset from the centre back to its ground offset under the tilt.
    public double[] tiltBack(double x, double y, double tilt) {
        double distance = 1.5d * transform.height;
        if (tilt == 0.0d || distance <= 0.0d) {
            return new double[] {x, y};
        }
        double radians = Math.toRadians(tilt);
        double groundY = y * distance / (distance * Math.cos(radians) + y * Math.sin(radians));
        return new double[] {x * (distance - groundY * Math.sin(radians)) / distance, groundY};
    }
}
