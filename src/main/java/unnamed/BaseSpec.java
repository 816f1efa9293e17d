package unnamed;

import java.util.ArrayList;

/**
 * An ordered list of rules; strict is true unless a caller clears it.
 */
public class BaseSpec {
    public boolean strict = true;
    public final ArrayList rules = new ArrayList();

    public BaseSpec add(Object rule) {
        rules.add(rule);
        return this;
    }
}
