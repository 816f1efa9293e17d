/*
 * Builds a new HttpConfig from the one passed to apply, without changing that input. It replaces
 * either the match headers and header patterns or the two request limits with the values captured
 * at construction.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Operation 0 replaces the headers and header filters. Any other value replaces both request
 * limits and keeps the remaining fields.
 */
public final class HttpRequestTransformer implements UnaryOperator {
    public final Object first;
    public final Object second;
    public final int operation;

    public HttpRequestTransformer(int operation, Object first, Object second) {
        this.operation = operation;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object o) {
        Pattern pattern;
        int operation = this.operation;
        Object second = this.second;
        Object first = this.first;
        int index;
        switch (operation) {
            case 0:
                // first must be a Map and second a List of String filters; a null list throws
                // NullPointerException at size().
                Map map = (Map) first;
                List list = (List) second;
                HttpConfig config = (HttpConfig) o;
                // A null config fails with NullPointerException here, before any pattern is
                // compiled.
                config.getClass();
                ArrayList arrayList = new ArrayList();
                index = 0;
                // Example: filters ["^X-", "("] yield [^X-, NEVER_MATCH]; an invalid filter is
                // logged and replaced, so the list keeps one pattern per filter in input order.
                while (index < list.size()) {
                    String filter = (String) list.get(index);
                    try {
                        pattern = Pattern.compile(filter);
                    } catch (PatternSyntaxException e) {
                        Log.w("MapLibreHttpRequestUtil", "The header filter " + filter + " is not a valid pattern: " + e.getMessage());
                        pattern = ClientConfigs.NEVER_MATCH;
                    }
                    arrayList.add(pattern);
                    index++;
                }
                // The header map is copied into a LinkedHashMap, keeping its iteration order, and
                // then wrapped as unmodifiable; globalHeaders and both limits come from the input
                // config.
                return new HttpConfig(config.globalHeaders, Collections.unmodifiableMap(new LinkedHashMap(map)), Collections.unmodifiableList(arrayList), config.maxRequests, config.maxRequestsPerHost);
            default:
                Long maxRequests = (Long) first;
                Long maxRequestsPerHost = (Long) second;
                HttpConfig baseConfig = (HttpConfig) o;
                Integer perHostLimit = null;
                // intValue truncates: 3_000_000_000L becomes -1294967296. A null limit stays null
                // instead of keeping the base value.
                Integer requestLimit = maxRequests == null ? null : Integer.valueOf(maxRequests.intValue());
                if (maxRequestsPerHost != null) {
                    perHostLimit = Integer.valueOf(maxRequestsPerHost.intValue());
                }
                // Global headers, match headers and patterns are carried over from the input
                // config unchanged.
                return new HttpConfig(baseConfig.globalHeaders, baseConfig.matchHeaders, baseConfig.urlPatterns, requestLimit, perHostLimit);
        }
    }
}
