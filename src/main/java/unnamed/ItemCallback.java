package unnamed;

/**
 * The callback a FlaggedItem carries.
 */
public interface ItemCallback {
}
