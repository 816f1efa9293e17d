package unnamed;

/**
 * An outgoing HTTP request, kept as OkHttp's request.
 */
public final class Request {
    public final okhttp3.Request request;
    public final RequestUrl url;

    public Request(okhttp3.Request request) {
        this.request = request;
        this.url = new RequestUrl(request.url());
    }

    public Request(HeadersBuilder builder) {
        this(builder.builder.build());
    }

    // A builder that starts from this request's URL, method, headers and body.
    public final HeadersBuilder newBuilder() {
        return new HeadersBuilder(request.newBuilder());
    }
}
