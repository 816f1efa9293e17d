// Stand-in for MapLibre Native's light Position: radial coordinate, azimuthal and polar angles.
package org.maplibre.android.style.light;

public final class Position {
    public final float radialCoordinate;
    public final float azimuthalAngle;
    public final float polarAngle;

    public Position(float radialCoordinate, float azimuthalAngle, float polarAngle) {
        this.radialCoordinate = radialCoordinate;
        this.azimuthalAngle = azimuthalAngle;
        this.polarAngle = polarAngle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Position)) {
            return false;
        }
        Position other = (Position) o;
        return Float.compare(radialCoordinate, other.radialCoordinate) == 0 && Float.compare(azimuthalAngle, other.azimuthalAngle) == 0 && Float.compare(polarAngle, other.polarAngle) == 0;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(radialCoordinate) * 31 + Float.hashCode(azimuthalAngle)) * 31 + Float.hashCode(polarAngle);
    }

    @Override
    public String toString() {
        return "Position{radialCoordinate=" + radialCoordinate + ", azimuthalAngle=" + azimuthalAngle + ", polarAngle=" + polarAngle + "}";
    }
}
