package unnamed;

/**
 * What a full channel buffer does with a new value: wait for room, drop the oldest, or drop the
 * new one.
 */
public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
