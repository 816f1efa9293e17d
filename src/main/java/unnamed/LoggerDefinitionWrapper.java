package unnamed;

import java.lang.reflect.Field;

import org.maplibre.android.log.Logger;
import org.maplibre.android.log.LoggerDefinition;

/**
 * Hands each MapLibre log line to the definition it replaced, with the session's tag in front of
 * the message.
 */
public final class LoggerDefinitionWrapper implements LoggerDefinition {
    public final LoggerDefinition delegate;
    public final String tag;

    public LoggerDefinitionWrapper(LoggerSession session, LoggerDefinition delegate, String tag) {
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public void e(String tag, String msg) {
        delegate.e(tag, "[" + this.tag + "] " + msg);
    }

    // One of Logger's private static fields, made readable; null when it cannot be had.
    public static Field loggerField(String name) {
        try {
            Field field = Logger.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
