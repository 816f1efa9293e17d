package unnamed;

/** No intent could be built to bind the service; result tells why. */
public final class ServiceBindException extends Exception {
    public final ConnectionResult result;

    public ServiceBindException(ConnectionResult result) {
        super(result.message);
        this.result = result;
    }
}
