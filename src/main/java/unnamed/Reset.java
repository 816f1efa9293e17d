package unnamed;

/**
 * Carries no fields; every Reset equals every other.
 */
public final class Reset implements Handle {
    @Override
    public boolean equals(Object o) {
        return o instanceof Reset;
    }

    @Override
    public int hashCode() {
        return Reset.class.getName().hashCode();
    }
}
