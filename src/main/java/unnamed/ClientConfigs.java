/*
 * Builds HTTP clients from a shared HttpConfig and applies config updates one at a time.
 * buildClient turns a config into a Dispatcher with request limits and a ClientBuilder that
 * carries a header-filter interceptor. updateConfig transforms the current config, builds the
 * client, hands it to clientSink, and only then publishes the new config, reporting the outcome on
 * a MethodChannel result.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

public abstract class ClientConfigs {
    /**
     * The empty negative lookahead fails at every position, so this pattern matches no input.
     */
    public static final Pattern NEVER_MATCH = Pattern.compile("(?!)");

    // Last config whose client was built successfully.
    public static volatile HttpConfig currentConfig = HttpConfig.DEFAULT;

    // Receives each newly built client.
    public static final ClientSink clientSink = new ClientSink();

    /**
     * Builds a client from the given config.
     */
    public static HttpClient buildClient(HttpConfig config) {
        Dispatcher dispatcher = new Dispatcher();
        // The per-host limit starts at 20 and is replaced below only when the config sets
        // maxRequestsPerHost.
        dispatcher.setMaxRequestsPerHost(20);

        Integer maxConcurrent = config.maxRequests;
        if (maxConcurrent != null) {
            int max = maxConcurrent;
            // Zero and negative limits are rejected; a limit of 1 or more is written under the
            // dispatcher's lock.
            if (max < 1) {
                CollectionFactory.throwIllegalArgument(TextUtil.concat(max, "max < 1: "));
                return null;
            }
            synchronized (dispatcher) {
                dispatcher.maxRequests = max;
            }
            Dispatcher.promoteDefault(dispatcher, null, null, 7);
        }

        Integer requestsPerHost = config.maxRequestsPerHost;
        if (requestsPerHost != null) {
            dispatcher.setMaxRequestsPerHost(requestsPerHost);
        }

        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.dispatcher = dispatcher;
        HeaderFilterInterceptor interceptor = new HeaderFilterInterceptor(config);
        ((ArrayList) clientBuilder.interceptors).add(interceptor);
        return new HttpClient(clientBuilder);
    }

    /**
     * Builds a range validation error message.
     */
    public static String rangeMessage(String fieldName, Long value) {
        // For ("size", 0L) this gives "size must be >= 1 (got 0)", and for ("size", 3000000000L)
        // it gives "size must be <= 2147483647 (got 3000000000)". Any value of 1 or more gets the
        // upper-bound text, and a null value throws on unboxing.
        StringBuilder builder = new StringBuilder(fieldName);
        if (value < 1L) {
            builder.append(" must be >= 1 (got ").append(value).append(")");
            return builder.toString();
        }
        builder.append(" must be <= ").append(Integer.MAX_VALUE).append(" (got ").append(value).append(")");
        return builder.toString();
    }

    /**
     * Applies a config update; the config is kept only if the new client was built and delivered.
     */
    public synchronized static void updateConfig(UnaryOperator<HttpConfig> transform, MethodChannel.Result result) {
        // The transform runs outside the try, so any exception it throws goes to the caller and
        // the result is never answered.
        HttpConfig updated = transform.apply(currentConfig);
        HttpClient newClient;
        try {
            newClient = buildClient(updated);
            clientSink.accept(newClient);
        } catch (RuntimeException failure) {
            result.error("HTTP_CLIENT_ERROR", failure.getMessage(), null);
            return;
        }
        currentConfig = updated;
        result.success(null);
    }
}
