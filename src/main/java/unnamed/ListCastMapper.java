package unnamed;

import java.util.List;

/**
 * Passes a task's value on as the list its reply carries; another type fails as a cast does.
 */
public final class ListCastMapper implements ObjectFunction {
    public static final ListCastMapper INSTANCE = new ListCastMapper();

    private ListCastMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return (List) value;
    }
}
