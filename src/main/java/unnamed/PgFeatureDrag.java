/*
 * Immutable value describing one drag event on a map feature: a feature id, a screen point, three
 * geographic points and an event-type string. equals, hashCode and toString cover all six fields,
 * with equality and hashing delegated per field to LocationFeatureList helpers.
 */
package unnamed;

public final class PgFeatureDrag {
    public final Object id;
    public final ScreenPoint point;
    public final GeoPoint origin;
    public final GeoPoint current;
    public final GeoPoint delta;
    public final String eventType;
    
    public PgFeatureDrag(final Object id, final ScreenPoint point, final GeoPoint origin, final GeoPoint current, final GeoPoint delta, final String eventType) {
        this.id = id;
        this.point = point;
        this.origin = origin;
        this.current = current;
        this.delta = delta;
        this.eventType = eventType;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o != null) {
            // Requires the exact class, then takes the same-instance shortcut before comparing
            // fields one by one.
            if (o.getClass().equals(PgFeatureDrag.class)) {
                if (this != o) {
                    final PgFeatureDrag pgFeatureDrag = (PgFeatureDrag)o;
                    if (!LocationFeatureList.equal(this.id, pgFeatureDrag.id) || !LocationFeatureList.equal(this.point, pgFeatureDrag.point) || !LocationFeatureList.equal(this.origin, pgFeatureDrag.origin) || !LocationFeatureList.equal(this.current, pgFeatureDrag.current) || !LocationFeatureList.equal(this.delta, pgFeatureDrag.delta) || !LocationFeatureList.equal(this.eventType, pgFeatureDrag.eventType)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // A 31-multiplier chain seeded by the class hash: h = classHash * 31 + hash(id), then h =
        // h * 31 + hash(field) for point, origin, current, delta and eventType in that order, so
        // objects equal under equals hash alike.
        return LocationFeatureList.hash(this.eventType) + (LocationFeatureList.hash(this.delta) + (LocationFeatureList.hash(this.current) + (LocationFeatureList.hash(this.origin) + (LocationFeatureList.hash(this.point) + (PgFeatureDrag.class.hashCode() * 31 + LocationFeatureList.hash(this.id)) * 31) * 31) * 31) * 31) * 31;
    }
    
    @Override
    public String toString() {
        final Object id = this.id;
        final ScreenPoint point = this.point;
        final GeoPoint origin = this.origin;
        final GeoPoint current = this.current;
        final GeoPoint delta = this.delta;
        final String eventType = this.eventType;
        final StringBuilder sb = new StringBuilder();
        // Produces text such as "PgFeatureDrag(id=7, point=..., origin=..., current=...,
        // delta=..., eventType=...)" with each field's own toString.
        sb.append("PgFeatureDrag(id=");
        sb.append(id);
        sb.append(", point=");
        sb.append(point);
        sb.append(", origin=");
        sb.append(origin);
        sb.append(", current=");
        sb.append(current);
        sb.append(", delta=");
        sb.append(delta);
        sb.append(", eventType=");
        sb.append(eventType);
        sb.append(")");
        return sb.toString();
    }
}
