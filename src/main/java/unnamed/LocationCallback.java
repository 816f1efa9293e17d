package unnamed;

/** Receives the locations of an engine, or the reason there are none. */
public interface LocationCallback {
    void onSuccess(LocationResults result);

    void onFailure(Exception exception);
}
