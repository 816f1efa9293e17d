package unnamed;

/**
 * Builds a changed copy of a request.
 */
public final class HeadersBuilder {
    public final okhttp3.Request.Builder builder;

    public HeadersBuilder(okhttp3.Request.Builder builder) {
        this.builder = builder;
    }

    // Sets the header, replacing every value it had.
    public final HeadersBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }
}
