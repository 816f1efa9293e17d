package unnamed;

import java.util.List;

/**
 * Passes a task's value on as the list its reply carries; another type fails as a cast does.
 */
public final class CodecConstantB implements ObjectFunction {
    public static final CodecConstantB INSTANCE = new CodecConstantB();

    private CodecConstantB() {
    }

    @Override
    public Object invoke(Object value) {
        return (List) value;
    }
}
