/*
 * An immutable latitude and longitude pair, compared and hashed by exact value.
 */
package unnamed;

/**
 * A geographic position on the map channels, latitude first.
 */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) o;
        // Double.compare counts NaN equal to NaN but 0.0 unequal to -0.0, matching
        // Double.hashCode, so equal points hash alike.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Works out to 31 * hash(latitude) + hash(longitude); starting from 0 makes the first step
        // just hash(latitude).
        result = result * 31 + Double.hashCode(latitude);
        result = result * 31 + Double.hashCode(longitude);
        return result;
    }
}
