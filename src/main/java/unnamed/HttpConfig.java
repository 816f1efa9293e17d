package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The map's HTTP settings: headers for every request, headers for requests whose host matches one
 * of urlPatterns (all hosts when there is none), and the dispatcher's two request limits (null
 * keeps the client's default).
 */
public final class HttpConfig {
    public static final HttpConfig DEFAULT = new HttpConfig(Collections.emptyMap(), Collections.emptyMap(), Collections.emptyList(), null, null);

    public final Map globalHeaders;
    public final Map matchHeaders;
    public final List urlPatterns;
    public final Integer maxRequests;
    public final Integer maxRequestsPerHost;

    public HttpConfig(Map globalHeaders, Map matchHeaders, List urlPatterns, Integer maxRequests, Integer maxRequestsPerHost) {
        this.globalHeaders = globalHeaders;
        this.matchHeaders = matchHeaders;
        this.urlPatterns = urlPatterns;
        this.maxRequests = maxRequests;
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    // Each header replaces any earlier value of the same name, so a later call wins.
    public static void applyHeaders(HeadersBuilder builder, Map headers) {
        Iterator iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.header((String) entry.getKey(), (String) entry.getValue());
        }
    }
}
