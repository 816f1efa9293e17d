package unnamed;

/**
 * Turns a task's value into the type its reply carries; kind names the call. A value of another
 * type fails as a cast does.
 */
public final class Converter implements ObjectFunction {
    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 6:
            case 19:
                return (Boolean) value;
            case 9:
                return (byte[]) value;
            case 23:
                return (java.util.List) value;
            default:
                // 16, 22, 25
                return (String) value;
        }
    }
}
