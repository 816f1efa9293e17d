package unnamed;

/**
 * The map's UI settings (the map's field b). The code reads none of them, so it holds no values.
 */
public final class MapSettings {
}
