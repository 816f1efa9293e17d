// Stand-in for MapLibre Native's CannotAddSourceException: a source the style cannot take.
package org.maplibre.android.style.sources;

public final class CannotAddSourceException extends RuntimeException {
    public CannotAddSourceException(String message) {
        super(message);
    }
}
