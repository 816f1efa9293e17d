package unnamed;

/**
 * A ValueCollector kept by a collecting continuation.
 */
public interface Collector extends ValueCollector {
}
