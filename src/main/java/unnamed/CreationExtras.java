package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra values handed to whatever creates a view model, by key.
 */
public abstract class CreationExtras {
    public final Map map = new LinkedHashMap();

    public Object get(Object key) {
        return map.get(key);
    }
}
