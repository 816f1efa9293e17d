package unnamed;

/**
 * Sees each request of a built client before it goes out; it passes the request on through the
 * chain and returns the chain's response.
 */
public interface RequestInterceptor {
    Response intercept(InterceptorChain chain);
}
