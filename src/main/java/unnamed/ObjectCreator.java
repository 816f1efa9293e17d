package unnamed;

/**
 * An InstanceConstructor picked for a type by SharedHolder.create.
 */
public interface ObjectCreator extends InstanceConstructor {
}
