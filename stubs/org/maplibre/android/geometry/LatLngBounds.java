// Stand-in for MapLibre Native's LatLngBounds: a latitude and longitude box.
package org.maplibre.android.geometry;

import java.util.ArrayList;

public final class LatLngBounds {
    public final double latitudeNorth;
    public final double longitudeEast;
    public final double latitudeSouth;
    public final double longitudeWest;

    public LatLngBounds(double latitudeNorth, double longitudeEast, double latitudeSouth, double longitudeWest) {
        this.latitudeNorth = latitudeNorth;
        this.longitudeEast = longitudeEast;
        this.latitudeSouth = latitudeSouth;
        this.longitudeWest = longitudeWest;
    }

    // Collects points and builds the smallest bounds holding them all.
    public static final class Builder {
        /**
         * Points go straight into this public list, because this builder lacks the include methods
         * that MapLibre's LatLngBounds.Builder offers.
         */
        public final ArrayList latLngList = new ArrayList();

        public LatLngBounds build() {
            if (latLngList.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + latLngList.size() + " items");
            }
            double north = -90.0d;
            double south = 90.0d;
            double east = -180.0d;
            double west = 180.0d;
            for (Object item : latLngList) {
                LatLng latLng = (LatLng) item;
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }
}
