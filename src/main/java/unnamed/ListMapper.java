package unnamed;

import java.util.List;

/**
 * Passes a task's value on as the list its reply carries.
 */
public final class ListMapper implements ObjectFunction {
    public static final ListMapper INSTANCE = new ListMapper();

    private ListMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return (List) value;
    }
}
