package unnamed;

/**
 * The source a FlaggedItem came from.
 */
public interface ItemSource {
}
