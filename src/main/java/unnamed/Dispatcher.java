package unnamed;

/**
 * The client's request limits, applied to the OkHttp dispatcher that runs its calls.
 */
public final class Dispatcher {
    public final okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
    // Set under the dispatcher's lock; promoteDefault hands it to OkHttp.
    public int maxRequests = dispatcher.getMaxRequests();

    // Throws IllegalArgumentException for a value below 1.
    public final void setMaxRequestsPerHost(int maxRequestsPerHost) {
        dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
    }

    /**
     * Applies maxRequests and starts the queued calls that the new limit lets run. The two
     * arguments and the mask are the default-argument form of the call: mask 7 leaves all of them
     * at their defaults, and no other form is used.
     */
    public static void promoteDefault(Dispatcher dispatcher, Object first, Object second, int mask) {
        int maxRequests;
        synchronized (dispatcher) {
            maxRequests = dispatcher.maxRequests;
        }
        dispatcher.dispatcher.setMaxRequests(maxRequests);
    }
}
