package unnamed;

import java.lang.reflect.Field;

/**
 * Gives the JSON name of a field.
 */
public interface NamingStrategy {
    String translateName(Field field);
}
