// Stand-in for MapLibre Native's ImageSource: a bitmap drawn into four corners.
package org.maplibre.android.style.sources;

import android.graphics.Bitmap;

import org.maplibre.android.geometry.LatLngQuad;

public final class ImageSource extends Source {
    public LatLngQuad coordinates;
    public Bitmap bitmap;
    public String url;

    public ImageSource(String id, LatLngQuad coordinates, Bitmap bitmap) {
        super(id);
        this.coordinates = coordinates;
        this.bitmap = bitmap;
    }

    public ImageSource(String id, LatLngQuad coordinates, String url) {
        super(id);
        this.coordinates = coordinates;
        this.url = url;
    }

    public void nativeSetCoordinates(LatLngQuad coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Stores the bitmap only, while MapLibre's native method passes it to the renderer to draw.
     */
    public void nativeSetImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }
}
