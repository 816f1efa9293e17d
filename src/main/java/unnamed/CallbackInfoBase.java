package unnamed;

/**
 * Base of the records that tell which callback an owner registered.
 */
public abstract class CallbackInfoBase {
}
