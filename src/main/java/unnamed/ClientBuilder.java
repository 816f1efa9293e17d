package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a client is built from: its dispatcher and its interceptors, in the order they run.
 */
public final class ClientBuilder {
    public Dispatcher dispatcher;
    public final List interceptors = new ArrayList();
}
