package unnamed;

/**
 * Where an operation sends its result or its error.
 */
public interface ResultHandle {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
