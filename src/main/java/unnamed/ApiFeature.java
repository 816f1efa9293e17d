package unnamed;

/**
 * An API feature: a name and a version. A client asks for the versions it needs; the connected
 * service reports those it supports.
 */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
