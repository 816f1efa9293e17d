package unnamed;

/**
 * Marks an iterator that supports remove.
 */
public interface IteratorMarker {
}
