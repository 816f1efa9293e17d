package unnamed;

/**
 * A source handed to a player through a file: its config holds the streams the bytes are read
 * from and written to (SharedHolder kind 7).
 */
public final class PlayerSource {
    public final ConfigHolder config;

    public PlayerSource(ConfigHolder config) {
        this.config = config;
    }
}
