package unnamed;

/**
 * Handles a back press.
 */
public interface BackPressedCallback {
}
