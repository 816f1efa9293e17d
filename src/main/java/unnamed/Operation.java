package unnamed;

/**
 * A camera change as the map channel delivers it (moveCamera's argument).
 */
public interface Operation {
}
