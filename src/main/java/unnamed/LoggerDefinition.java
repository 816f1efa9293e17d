package unnamed;

/**
 * Where MapLibre's log lines go; org.maplibre.android.log.Logger holds the one in use.
 */
public interface LoggerDefinition {
    void e(String tag, String msg);
}
