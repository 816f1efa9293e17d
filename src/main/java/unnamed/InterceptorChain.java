package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Interceptor;

/**
 * One step of OkHttp's interceptor chain: the request as it reached the interceptor, and proceed
 * to send a request on. An I/O failure travels as UncheckedIOException and is turned back into
 * the IOException by the client.
 */
public final class InterceptorChain {
    public final Interceptor.Chain chain;
    public final Request request;

    public InterceptorChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new Request(chain.request());
    }

    public final Response proceed(Request request) {
        try {
            return new Response(chain.proceed(request.request));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
