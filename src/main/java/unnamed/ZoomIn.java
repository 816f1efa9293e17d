package unnamed;

/**
 * Carries no fields; every ZoomIn equals every other.
 */
public final class ZoomIn implements CameraChange {
    @Override
    public boolean equals(Object o) {
        return o instanceof ZoomIn;
    }

    @Override
    public int hashCode() {
        return ZoomIn.class.getName().hashCode();
    }
}
