package unnamed;

/** A function of one argument. */
public interface ObjectFunction {
    Object invoke(Object obj);
}
