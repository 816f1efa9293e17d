package unnamed;

/**
 * Makes a new instance, e.g. the empty collection a JSON array is read into.
 */
public interface InstanceConstructor {
    Object construct();
}
