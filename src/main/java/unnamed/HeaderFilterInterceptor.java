/*
 * Rewrites each outgoing request's headers from an HttpConfig, then passes the request down the
 * interceptor chain. Global headers are applied to every request. The match headers are applied as
 * well when the host matches a configured pattern or when no patterns exist. Both sets go into one
 * builder, and the match headers are applied after the global ones.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Applies the headers of an {@link HttpConfig} before forwarding the request.
 */
public final class HeaderFilterInterceptor implements RequestInterceptor {
    public final HttpConfig rules;

    public HeaderFilterInterceptor(HttpConfig rules) {
        this.rules = rules;
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        Request request = chain.request;
        HttpConfig rules = this.rules;
        HeadersBuilder builder = request.newBuilder();

        // Apply global header rules
        HttpConfig.applyHeaders(builder, rules.globalHeaders);

        // Apply URL-specific header overrides
        Map matchHeaders = rules.matchHeaders;
        // An empty match map skips the host lookup and all pattern checks.
        if (!matchHeaders.isEmpty()) {
            String host = ((RequestUrl) request.url).host;
            List matchUrls = rules.urlPatterns;
            // without patterns every URL matches
            boolean urlMatches = true;
            if (!matchUrls.isEmpty()) {
                urlMatches = false;
                Iterator iterator = matchUrls.iterator();
                while (iterator.hasNext()) {
                    // find() matches anywhere in the host, so a pattern need not cover the whole
                    // name; the first hit ends the scan.
                    if (((Pattern) iterator.next()).matcher(host).find()) {
                        urlMatches = true;
                        break;
                    }
                }
            }
            if (urlMatches) {
                HttpConfig.applyHeaders(builder, matchHeaders);
            }
        }
        // The rebuilt request, not the original, goes on to the next interceptor.
        return chain.proceed(new Request(builder));
    }
}
