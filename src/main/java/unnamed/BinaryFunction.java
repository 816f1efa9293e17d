package unnamed;

/** A function of two arguments. */
public interface BinaryFunction {
    Object invoke(Object p0, Object p1);
}
