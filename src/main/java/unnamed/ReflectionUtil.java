package unnamed;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

/**
 * Descriptions of reflective members and failures, for error messages.
 */
public final class ReflectionUtil {
    /** ObjectsUtil has static members only, so no instance is kept here. */
    public static ObjectsUtil helper;

    private ReflectionUtil() {
    }

    /** The declaring class and the simple names of the parameter types, e.g. "a.B(String, int)". */
    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }

    /**
     * For an exception of the module system's access checks, the pointer to the troubleshooting
     * entry; "" for any other exception.
     */
    public static String causeDetails(Exception e) {
        if (!"java.lang.reflect.InaccessibleObjectException".equals(e.getClass().getName())) {
            return "";
        }
        String message = e.getMessage();
        String anchor = message != null && message.contains("to module com.google.gson") ? "reflection-inaccessible-to-module-gson" : "reflection-inaccessible";
        return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#" + anchor;
    }
}
