package unnamed;

import okhttp3.HttpUrl;

/**
 * A request's URL; host is the decoded host name, lower case, without port.
 */
public final class RequestUrl {
    public final HttpUrl url;
    public final String host;

    public RequestUrl(HttpUrl url) {
        this.url = url;
        this.host = url.host();
    }
}
