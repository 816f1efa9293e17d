package unnamed;

import java.io.UncheckedIOException;
import java.util.Iterator;

import okhttp3.OkHttpClient;

/**
 * A built HTTP client: an OkHttp client that runs on the builder's dispatcher and passes every
 * request through the builder's interceptors.
 */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(ClientBuilder builder) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().dispatcher(builder.dispatcher.dispatcher);
        Iterator iterator = builder.interceptors.iterator();
        while (iterator.hasNext()) {
            RequestInterceptor interceptor = (RequestInterceptor) iterator.next();
            okBuilder.addInterceptor(chain -> {
                try {
                    return interceptor.intercept(new InterceptorChain(chain)).response;
                } catch (UncheckedIOException e) {
                    throw e.getCause();
                }
            });
        }
        this.client = okBuilder.build();
    }
}
