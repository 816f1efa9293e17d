package unnamed;

/**
 * What a full channel buffer does with a new value: wait for room, or drop the oldest.
 */
public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST
}
