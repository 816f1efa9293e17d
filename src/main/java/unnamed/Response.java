package unnamed;

/**
 * A received HTTP response, kept as OkHttp's response.
 */
public final class Response {
    public final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }
}
