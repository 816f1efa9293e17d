package unnamed;

import com.google.gson.Gson;

/**
 * Makes the handler for a type, or null when it does not handle that type.
 */
public interface FactoryContract {
    Handler2 create(Gson context, Key key);
}
