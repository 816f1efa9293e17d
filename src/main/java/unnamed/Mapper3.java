package unnamed;

import java.util.List;

/**
 * Passes a task's value on as the list its reply carries.
 */
public final class Mapper3 implements ObjectFunction {
    public static final Mapper3 INSTANCE = new Mapper3();

    private Mapper3() {
    }

    @Override
    public Object invoke(Object value) {
        return (List) value;
    }
}
