/*
 * A geographic box given by its southwest and northeast corners; two boxes are equal when both
 * corners are equal.
 */
package unnamed;

import java.util.Objects;

public final class GeoBounds {
    public final GeoPoint southwest;
    public final GeoPoint northeast;

    public GeoBounds(GeoPoint southwest, GeoPoint northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoBounds)) {
            return false;
        }
        GeoBounds other = (GeoBounds) o;
        // Either corner may be null; Objects.equals counts two null corners as equal.
        return Objects.equals(southwest, other.southwest) && Objects.equals(northeast, other.northeast);
    }

    @Override
    public int hashCode() {
        // Works out to 31 * hash(southwest) + hash(northeast), with a null corner counted as 0.
        int result = 0;
        result = result * 31 + Objects.hashCode(southwest);
        result = result * 31 + Objects.hashCode(northeast);
        return result;
    }
}
