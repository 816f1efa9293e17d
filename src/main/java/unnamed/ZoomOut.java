package unnamed;

/**
 * Carries no fields; every ZoomOut equals every other.
 */
public final class ZoomOut implements CameraChange {
    @Override
    public boolean equals(Object o) {
        return o instanceof ZoomOut;
    }

    @Override
    public int hashCode() {
        return ZoomOut.class.getName().hashCode();
    }
}
