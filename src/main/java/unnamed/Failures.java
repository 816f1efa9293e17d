package unnamed;

public final class Failures {
    private Failures() {
    }

    // Marks a point that no value may reach.
    public static void unreachable() {
        throw new IllegalStateException("Unreachable code was reached");
    }
}
