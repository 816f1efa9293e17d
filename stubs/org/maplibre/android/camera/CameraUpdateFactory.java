// Stand-in for MapLibre Native's CameraUpdateFactory: the camera changes, each resolved against the
// map's current camera, view size and projection when applied.
package org.maplibre.android.camera;

import android.graphics.PointF;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.maps.Transform;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final double zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
            }
        };
    }

    // The bounds centred in the padded view at the greatest zoom that shows them whole, with
    // bearing 0 and tilt 0; the padding is in screen pixels.
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final double paddingLeft, final double paddingTop, final double paddingRight, final double paddingBottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                return cameraForBounds(map.transform, bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        };
    }

    public static CameraPosition cameraForBounds(Transform transform, LatLngBounds bounds, double paddingLeft, double paddingTop, double paddingRight, double paddingBottom) {
        double baseSize = Projection.worldSize(0.0d, transform.pixelRatio);
        double west = Projection.worldX(bounds.longitudeWest, baseSize);
        double east = Projection.worldX(bounds.longitudeEast, baseSize);
        double north = Projection.worldY(bounds.latitudeNorth, baseSize);
        double south = Projection.worldY(bounds.latitudeSouth, baseSize);
        double scale = Math.min((transform.width - paddingLeft - paddingRight) / (east - west), (transform.height - paddingTop - paddingBottom) / (south - north));
        double zoom = scale > 0.0d ? Math.max(Transform.MIN_ZOOM, Math.min(Transform.MAX_ZOOM, Math.log(scale) / Math.log(2.0d))) : Transform.MIN_ZOOM;
        double worldSize = Projection.worldSize(zoom, transform.pixelRatio);
        double factor = worldSize / baseSize;
        // The box centre sits at the centre of the padded area, not of the whole view.
        double centerX = (west + east) / 2.0d * factor - (paddingLeft - paddingRight) / 2.0d;
        double centerY = (north + south) / 2.0d * factor - (paddingTop - paddingBottom) / 2.0d;
        LatLng target = new LatLng(Projection.latitudeOf(centerY, worldSize), Projection.longitudeOf(centerX, worldSize));
        return new CameraPosition(target, zoom, 0.0d, 0.0d);
    }

    // Moves the camera so the point x, y pixels from the view centre becomes the centre.
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                LatLng target = map.projection.fromScreenLocation(new PointF(map.transform.width / 2.0f + x, map.transform.height / 2.0f + y));
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            }
        };
    }

    // Zooms by amount; with a focus, the point under it stays where it is on screen.
    public static CameraUpdate zoomBy(final double amount, final PointF focus) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                double zoom = Math.max(Transform.MIN_ZOOM, Math.min(Transform.MAX_ZOOM, camera.zoom + amount));
                if (focus == null) {
                    return new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
                }
                LatLng anchor = map.projection.fromScreenLocation(focus);
                double worldSize = Projection.worldSize(zoom, map.transform.pixelRatio);
                double[] ground = map.projection.tiltBack(focus.x - map.transform.width / 2.0d, focus.y - map.transform.height / 2.0d, camera.tilt);
                double[] offset = Projection.rotate(ground[0], ground[1], camera.bearing);
                double centerX = Projection.worldX(anchor.getLongitude(), worldSize) - offset[0];
                double centerY = Projection.worldY(anchor.getLatitude(), worldSize) - offset[1];
                LatLng target = new LatLng(Projection.latitudeOf(centerY, worldSize), Projection.longitudeOf(centerX, worldSize));
                return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1.0d, null);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1.0d, null);
    }

    public static CameraUpdate zoomTo(final double zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                return new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate bearingTo(final double bearing) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                return new CameraPosition(camera.target, camera.zoom, camera.tilt, bearing);
            }
        };
    }

    public static CameraUpdate tiltTo(final double tilt) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapLibreMap map) {
                CameraPosition camera = map.transform.getCameraPosition();
                return new CameraPosition(camera.target, camera.zoom, tilt, camera.bearing);
            }
        };
    }
}
