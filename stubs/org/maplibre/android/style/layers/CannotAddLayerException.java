// Stand-in for MapLibre Native's CannotAddLayerException: a layer the style cannot take.
package org.maplibre.android.style.layers;

public final class CannotAddLayerException extends RuntimeException {
    public CannotAddLayerException(String message) {
        super(message);
    }
}
