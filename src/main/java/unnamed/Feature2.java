package unnamed;

/** An API feature a client asks the service for: a name and the version it needs. */
public final class Feature2 {
    public final String name;
    public final long version;

    public Feature2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
