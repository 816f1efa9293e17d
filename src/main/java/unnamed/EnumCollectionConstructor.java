package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Creates the empty enum collection of a generic type: kind 0 an EnumSet, 1 an EnumMap, each of
 * the enum class given as the first type argument.
 */
public final class EnumCollectionConstructor implements ObjectConstructor {
    public final Type type;
    public final int kind;

    public EnumCollectionConstructor(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final Object construct() {
        Type type = this.type;
        Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        switch (this.kind) {
            case 0:
                if (elementType instanceof Class) {
                    return EnumSet.noneOf((Class) elementType);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type);
            default:
                if (elementType instanceof Class) {
                    return new EnumMap((Class) elementType);
                }
                throw new JsonIOException("Invalid EnumMap type: " + type);
        }
    }
}
