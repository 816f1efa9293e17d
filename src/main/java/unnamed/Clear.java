package unnamed;

/**
 * Carries no fields; every Clear equals every other.
 */
public final class Clear implements Handle {
    @Override
    public boolean equals(Object o) {
        return o instanceof Clear;
    }

    @Override
    public int hashCode() {
        return Clear.class.getName().hashCode();
    }
}
