/*
 * Serves as a mutable holder pairing a PendingCallback with a value.
 */
package unnamed;

public final class PendingValue {
    public PendingCallback callbackHolder;
    public Object value;
}
