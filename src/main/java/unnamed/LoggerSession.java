/*
 * Temporarily swaps the MapLibre logger for a wrapper that carries a tag, and restores the saved
 * logger definition and verbosity on close, so it fits try-with-resources use.
 */
package unnamed;

import java.lang.reflect.Field;

import org.maplibre.android.log.Logger;
import org.maplibre.android.log.LoggerDefinition;

public final class LoggerSession implements AutoCloseable {
    public final LoggerDefinition loggerDefinition;
    public final int verbosity;
    public String tag;

    @Override
    public final void close() {
        if (this.loggerDefinition != null) {
            Logger.setLoggerDefinition(this.loggerDefinition);
            Logger.setVerbosity(this.verbosity);
        }
    }

    public LoggerSession(String tag) {
        Field definitionField = MapController.loggerDefinitionField;
        LoggerDefinition previousDefinition = null;
        int verbosity = 0;
        if (definitionField != null) {
            Field verbosityField = MapController.verbosityField;
            if (verbosityField != null) {
                try {
                    LoggerDefinition current = (LoggerDefinition) definitionField.get(null);
                    // previousDefinition is set only after both reads succeed, so a failure in
                    // either read leaves the session inactive and makes close a no-op.
                    verbosity = verbosityField.getInt(null);
                    previousDefinition = current;
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        this.loggerDefinition = previousDefinition;
        this.verbosity = verbosity;
        if (this.loggerDefinition != null) {
            Logger.setLoggerDefinition(new LoggerDefinitionWrapper(this, this.loggerDefinition, tag));
            // Math.min keeps the verbosity no higher than Logger.ERROR while the wrapper is
            // installed; the saved value comes back on close.
            Logger.setVerbosity(Math.min(this.verbosity, Logger.ERROR));
        }
    }
}
