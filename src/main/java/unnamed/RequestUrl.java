package unnamed;

import okhttp3.HttpUrl;

/**
 * A request's URL; host is the decoded host name, lower case, without port.
 */
public final class RequestUrl {
    public final String host;

    public RequestUrl(HttpUrl url) {
        this.host = url.host();
    }
}
