package unnamed;

public final class TypeSupport {
    // Whether the java.sql date and time types are there to adapt.
    public static final boolean AVAILABLE = available();

    private TypeSupport() {
    }

    private static boolean available() {
        try {
            Class.forName("java.sql.Date");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
